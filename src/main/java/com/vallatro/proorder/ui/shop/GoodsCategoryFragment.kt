/*
 * Loads a shop's goods page by page into a list, and wires each row to its detail page and its
 * cart icon. GoodsCategoryFragment reads groupId and clsid from its arguments and gives GoodsPages
 * a loader for that category; RecommendFragment reuses GoodsPages with its own loader. GoodsPages
 * keeps the next page number, replaces the list on page 1 and appends after that. The size of each
 * page decides whether more can load. addToCartOnCarTap sends cart adds through
 * CartTotalViewModel.
 */
package com.vallatro.proorder.ui.shop

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.vallatro.proorder.R
import com.vallatro.proorder.data.GoodsInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentGoodsCategoryBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.ui.home.ClassificationGoodsAdapter
import com.vallatro.proorder.ui.home.third.CartTotalViewModel
import com.vallatro.proorder.ui.login.LoginActivity
import com.vallatro.proorder.ui.shop.home.ShopHomeFragmentDirections
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import kotlinx.coroutines.launch
import java.io.IOException

class GoodsCategoryFragment : BindingFragment<FragmentGoodsCategoryBinding>(FragmentGoodsCategoryBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("分类商品")
        // Missing arguments become empty strings.
        val groupId = requireArguments().getString("groupId").orEmpty()
        val clsid = requireArguments().getString("clsid").orEmpty()
        GoodsPages(this, binding.rvGoods, groupId) { page, limit ->
            MainRepository.getInstance().shopGoods(groupId, "all", page, limit, clsid)
        }.reload()
    }
}

/** A row's cart icon: signed out opens login and adds nothing; signed in adds the goods, then [added] gets the row's image. */
internal fun Fragment.addToCartOnCarTap(adapter: ClassificationGoodsAdapter, added: (ImageView) -> Unit = {}) =
    adapter.setOnItemChildClickListener { _, view, position ->
        if (view.id != R.id.car) return@setOnItemChildClickListener
        if (!MainRepository.getInstance().isLogin) return@setOnItemChildClickListener startActivity(Intent(requireContext(), LoginActivity::class.java))
        // The view model is looked up at tap time, scoped to this fragment, so repeated taps reuse
        // one instance.
        val cart: CartTotalViewModel by viewModels()
        // On success, added gets the first child of the icon's parent view, cast to ImageView.
        cart.action(CartAction.Add(adapter.data[position].odsid)) { added((view.parent as ViewGroup).getChildAt(0) as ImageView) }
    }

/** Goods pages in [rv]: only a full page lets the next one load; a row opens its goods detail, its cart icon adds it. */
internal class GoodsPages(
    private val fragment: Fragment, rv: RecyclerView, groupId: String,
    private val load: suspend (page: Int, limit: Int) -> XWC<List<GoodsInfo>>
) {
    private val adapter = ClassificationGoodsAdapter(R.layout.item_recommend)
    /**
     * The page the next call to next will request, starting at 1.
     */
    private var page = 1

    init {
        // The adapter calls next when the list is scrolled to its end while loading is still open.
        adapter.setOnLoadMoreListener({ next() }, rv)
        adapter.setOnItemClickListener { _, _, position ->
            fragment.findNavController().navigate(ShopHomeFragmentDirections.toGoodsDetail(adapter.data[position].odsid, groupId))
        }
        fragment.addToCartOnCarTap(adapter)
        rv.adapter = adapter
    }

    fun reload() {
        // Going back to 1 makes the next result replace the list instead of appending to it.
        page = 1
        next()
    }

    private fun next() {
        // The page is captured before launching, so the result is placed and counted for the page
        // it was requested for.
        val p = page
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // An IOException becomes a null answer, which is handled as a failure.
            val answer = try { load(p, MainRepository.PAGE) } catch (e: IOException) { null }
            if (answer?.ok != true) toast(answer?.msg ?: fragment.getString(R.string.unknown_error))
            // A failed answer yields an empty list: a failed page 1 clears the rows, and a failed
            // later page adds none.
            val list = answer?.data.takeIf { answer?.ok == true }.orEmpty()
            // The counter moves on even after a failure.
            page = p + 1
            if (p == 1) adapter.setNewData(list) else adapter.addData(list)
            // A page exactly PAGE long keeps loading open; a shorter one, including the empty list
            // after a failure, ends it.
            if (list.size == MainRepository.PAGE) adapter.loadMoreComplete() else adapter.loadMoreEnd()
        }
    }
}
