/*
 * Shows the shop categories in a four-column grid and reloads them whenever AddressRepository's
 * group id result emits. subscribeUi maps each group id to a fresh categoryList stream from
 * MainRepository. Each result fills the adapter when it carries data, and shows a toast when its
 * status is ERROR. A tapped category either opens ShopActivity with groupId and categoryId extras,
 * or navigates the root controller to the shop pager; the item's isgpmode decides which.
 */
package com.vallatro.proorder.ui.home.second

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import com.vallatro.lib.recyclerview.HolderInfo
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.data.models2.ResStatus
import com.vallatro.proorder.data.repositories.AddressRepository
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentShopCategoryBinding
import com.vallatro.proorder.ui.MainFragmentDirections
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.ui.home.first.CategoryItemBinder
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.toast

class CategoryFragment : BindingFragment<FragmentShopCategoryBinding>(FragmentShopCategoryBinding::inflate) {
    /**
     * Only one row type is registered: CategoryItem rows use holder_category, CategoryItemBinder
     * binds them, and clickSetup gives them their click listener.
     */
    private val adapter = SimpleAdapter(emptyList()).addHolderInfo(
        HolderInfo(HomeModel.CategoryItem::class.java, R.layout.holder_category, CategoryItemBinder, ::clickSetup)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvCategory.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvCategory.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun subscribeUi() {
        // switchMap stops observing the previous group's category stream when a new group id
        // arrives, so only the latest group's result reaches the grid.
        AddressRepository.instance.getGroupIdResult().switchMap { MainRepository.getInstance().categoryList().asLiveData() }
            .observe(viewLifecycleOwner) { res ->
                res.data?.let { adapter.setList(it.dataarray) }
                if (res.resStatus == ResStatus.ERROR) toast(res.message.orEmpty())
            }
    }

    private fun clickSetup(h: SimpleHolder<HomeModel.CategoryItem>) = h.itemView.setOnClickListener {
        // A holder with no bound item ignores the tap.
        val item = h.data ?: return@setOnClickListener
        // isgpmode 1 opens the category in a separate ShopActivity for its group; any other value,
        // such as 0, stays in the root navigation graph.
        if (item.isgpmode == 1) {
            startActivity(Intent(requireContext(), ShopActivity::class.java)
                .putExtra("groupId", item.groupid).putExtra("categoryId", item.categoryId))
        } else rootNavController().navigate(MainFragmentDirections.toShopViewPagerFragment(item.categoryId, item.categoryName))
    }
}
