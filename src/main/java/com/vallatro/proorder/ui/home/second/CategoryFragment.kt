package com.vallatro.proorder.ui.home.second

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.ui.home.first.CategoryItemBinder
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.toast

/**
 * The category tab: the current group's categories, reloaded whenever the group changes. A tap routes as the
 * home grid does: isgpmode 1 opens the shop on that category, otherwise the shops selling it.
 */
class CategoryFragment : BaseFragment() {
    private lateinit var binding: FragmentShopCategoryBinding
    private val adapter = SimpleAdapter(emptyList()).addHolderInfo(
        HolderInfo(HomeModel.CategoryItem::class.java, R.layout.holder_category, CategoryItemBinder, ::clickSetup)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShopCategoryBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.rvCategory.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvCategory.adapter = adapter
        return binding.root
    }

    override fun subscribeUi() {
        AddressRepository.instance.getGroupIdResult().switchMap { MainRepository.getInstance().categoryList().asLiveData() }
            .observe(viewLifecycleOwner) { res ->
                res.data?.let { adapter.setList(it.dataarray) }
                if (res.resStatus == ResStatus.ERROR) toast(res.message.orEmpty())
            }
    }

    private fun clickSetup(h: SimpleHolder<HomeModel.CategoryItem>) = h.itemView.setOnClickListener {
        val item = h.data ?: return@setOnClickListener
        if (item.isgpmode == 1) {
            startActivity(Intent(requireContext(), ShopActivity::class.java)
                .putExtra("groupId", item.groupid).putExtra("categoryId", item.categoryId))
        } else rootNavController().navigate(MainFragmentDirections.toShopViewPagerFragment(item.categoryId, item.categoryName))
    }
}
