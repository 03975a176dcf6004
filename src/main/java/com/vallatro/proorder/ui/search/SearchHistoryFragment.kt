/*
 * Search entry page: the keyboard's search action, or a tap on a cached keyword chip, navigates to
 * the global search result with that keyword as "keywords". GlobalSearchResultFragmentArgs reads
 * that argument back. Cancel closes the whole activity.
 */
package com.vallatro.proorder.ui.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import com.vallatro.proorder.R
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentSearchHistoryBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.toast

class SearchHistoryFragment : BindingFragment<FragmentSearchHistoryBinding>(FragmentSearchHistoryBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.setOnClickListener { requireActivity().finish() }
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            if (v.text.isEmpty()) toast("请输入关键字") else search(v.text.toString())
            // The search action is consumed even when the field is empty and only a toast is
            // shown.
            true
        }
        // One chip per cached keyword, added in the order the repository returns them.
        MainRepository.getInstance().getCacheKeywords().forEach { kw ->
            binding.keywords.addView(Chip(requireContext()).apply {
                text = kw
                setOnClickListener { search(kw) }
            })
        }
    }

    private fun search(kw: String) = findNavController().navigate(R.id.toGlobalSearchResult, bundleOf("keywords" to kw))
}
