package com.vallatro.proorder.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.chip.Chip
import com.vallatro.proorder.R
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentSearchHistoryBinding
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.utilities.statusbar.StatusbarUtil
import com.vallatro.proorder.utilities.toast

/** The keyword box and the cached keywords, newest first; a keyword opens its global search result. */
class SearchHistoryFragment : BaseFragment() {
    private lateinit var binding: FragmentSearchHistoryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusbarUtil.setTitlePadding(requireContext(), binding.topNav)
        binding.cancel.setOnClickListener { requireActivity().finish() }
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            if (v.text.isEmpty()) toast("请输入关键字") else search(v.text.toString())
            true
        }
        MainRepository.getInstance().getCacheKeywords().forEach { kw ->
            binding.keywords.addView(Chip(requireContext()).apply {
                text = kw
                setOnClickListener { search(kw) }
            })
        }
    }

    private fun search(kw: String) {
        KeyboardUtils.hideSoftInput(requireActivity())
        findNavController().navigate(R.id.toGlobalSearchResult, GlobalSearchResultFragmentArgs(kw).toBundle())
    }
}
