package com.vallatro.proorder.ui.shop

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.vallatro.proorder.R
import com.vallatro.proorder.data.GoodsInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentGoodsCategoryBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.ui.home.ClassificationGoodsAdapter
import com.vallatro.proorder.ui.shop.home.ShopHomeFragmentDirections
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import kotlinx.coroutines.launch
import java.io.IOException

class GoodsCategoryFragment : BindingFragment<FragmentGoodsCategoryBinding>(FragmentGoodsCategoryBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("分类商品")
        val groupId = requireArguments().getString("groupId").orEmpty()
        val clsid = requireArguments().getString("clsid").orEmpty()
        GoodsPages(this, binding.rvGoods, groupId) { page, limit ->
            MainRepository.getInstance().shopGoods(groupId, "all", page, limit, clsid)
        }.reload()
    }
}

/** Goods pages in [rv]: only a full page lets the next one load; a row opens its goods detail. */
internal class GoodsPages(
    private val fragment: Fragment, rv: RecyclerView, groupId: String,
    private val load: suspend (page: Int, limit: Int) -> XWC<List<GoodsInfo>>
) {
    private val adapter = ClassificationGoodsAdapter(R.layout.item_recommend)
    private var page = 1

    init {
        adapter.setOnLoadMoreListener({ next() }, rv)
        adapter.setOnItemClickListener { _, _, position ->
            fragment.findNavController().navigate(ShopHomeFragmentDirections.toGoodsDetail(adapter.data[position].odsid, groupId))
        }
        rv.adapter = adapter
    }

    fun reload() {
        page = 1
        next()
    }

    private fun next() {
        val p = page
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val answer = try { load(p, MainRepository.PAGE) } catch (e: IOException) { null }
            if (answer?.ok != true) toast(answer?.msg ?: fragment.getString(R.string.unknown_error))
            val list = answer?.data.takeIf { answer?.ok == true }.orEmpty()
            page = p + 1
            if (p == 1) adapter.setNewData(list) else adapter.addData(list)
            if (list.size == MainRepository.PAGE) adapter.loadMoreComplete() else adapter.loadMoreEnd()
        }
    }
}
