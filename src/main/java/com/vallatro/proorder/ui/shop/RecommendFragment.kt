/*
 * Builds the goods list through GoodsPages with a loader that maps type to a request kind and
 * reads the current keyword on every load. groupId comes from the activity's intent, not from the
 * fragment arguments.
 */
package com.vallatro.proorder.ui.shop

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentRecommendBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.initTitle

/** The shop's goods by "type": 1 quality, 2 new, 3 a keyword search within the shop. */
class RecommendFragment : BindingFragment<FragmentRecommendBinding>(FragmentRecommendBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = requireArguments().getInt("type")
        // type must be 1, 2 or 3, because it indexes both lists as type - 1.
        initTitle(listOf("精品推荐", "新品推荐", "搜索")[type - 1])
        binding.llSearch.isVisible = type == 3
        var keyword = ""
        val groupId = requireActivity().intent.getStringExtra("groupId").orEmpty()
        val pages = GoodsPages(this, binding.rvGoods, groupId) { page, limit ->
            MainRepository.getInstance().shopGoods(groupId, listOf("quality", "new", "all")[type - 1], page, limit, keyword = keyword)
        }
        // Stores the trimmed text as the keyword and restarts from page 1.
        binding.tvSearch.setOnClickListener { keyword = binding.etKeyword.text.toString().trim(); pages.reload() }
        pages.reload()
    }
}
