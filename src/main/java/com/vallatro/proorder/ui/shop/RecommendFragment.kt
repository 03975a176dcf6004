package com.vallatro.proorder.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentRecommendBinding
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.utilities.initTitle

/** The shop's goods by "type": 1 quality, 2 new, 3 a keyword search within the shop. */
class RecommendFragment : BaseFragment() {
    private val acVm by shopViewModel()
    private lateinit var binding: FragmentRecommendBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = requireArguments().getInt("type")
        initTitle(listOf("精品推荐", "新品推荐", "搜索")[type - 1]) { findNavController().navigateUp() }
        binding.llSearch.isVisible = type == 3
        var keyword = ""
        val pages = GoodsPages(this, binding.rvGoods, acVm.groupId) { page, limit ->
            MainRepository.getInstance().shopGoods(acVm.groupId, listOf("quality", "new", "all")[type - 1], page, limit, keyword = keyword)
        }
        val search = { keyword = binding.etKeyword.text.toString().trim(); pages.reload() }
        binding.tvSearch.setOnClickListener { search() }
        binding.etKeyword.setOnEditorActionListener { _, id, _ -> (id == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() } }
        pages.reload()
    }
}
