/*
 * Shows one category's shops as tabbed pages, each page a two-column grid of that shop's goods in
 * the category. On view creation it wires the title, the cart and search buttons and the cart
 * badge, then starts a cart query. It loads the category's shops in the view lifecycle scope, and
 * only after they arrive does it set the pager adapter and link the tabs. An error result is
 * toasted, and the pager is still built from whatever data came back, with null becoming no pages.
 * Each page loads its own goods in a separate coroutine when the pager creates it.
 */
package com.vallatro.proorder.ui.shop

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.vallatro.proorder.R
import com.vallatro.proorder.data.ShopInfo
import com.vallatro.proorder.data.models2.ResStatus
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.data.repositories.asResource
import com.vallatro.proorder.databinding.FragmentShopViewpagerBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.ui.home.ClassificationGoodsAdapter
import com.vallatro.proorder.ui.home.third.CartTotalViewModel
import com.vallatro.proorder.ui.home.third.TotalCartActivity
import com.vallatro.proorder.ui.search.SearchActivity
import com.vallatro.proorder.utilities.addToCartAnimation
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.utilities.windowBox
import kotlinx.coroutines.launch

class ShopViewPagerFragment : BindingFragment<FragmentShopViewpagerBinding>(FragmentShopViewpagerBinding::inflate) {
    private val repo = MainRepository.getInstance()
    private val cartVm: CartTotalViewModel by viewModels()
    /**
     * Lazy, so the arguments are read on first use; requireArguments throws when the fragment has
     * none, and a missing key becomes an empty string.
     */
    private val categoryId by lazy { requireArguments().getString("categoryId").orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle(requireArguments().getString("categoryName").orEmpty())
        binding.cart.setOnClickListener { startActivity(Intent(requireContext(), TotalCartActivity::class.java)) }
        binding.search.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        // The badge follows the repository's cart for as long as the view lives, so any later cart
        // change also updates it here.
        repo.cart.observe(viewLifecycleOwner) { binding.cartNum.text = it.count.toString() }
        cartVm.action(CartAction.Query)
        // Both requests and the tab wiring run in the view's lifecycle scope, so they stop when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val shops = asResource { repo.categoryShops(categoryId) }
            if (shops.resStatus == ResStatus.ERROR) toast(shops.message.orEmpty())
            binding.vp.adapter = ShopPages(shops.data.orEmpty())
            // The tabs are linked only after the adapter is set, so their titles come from
            // getPageTitle.
            binding.tabLayout.setupWithViewPager(binding.vp)
        }
    }

    /**
     * Each page is a RecyclerView that also serves as its own key object. That is why
     * isViewFromObject compares by identity and destroyItem casts the key back to a View to remove
     * it.
     */
    private inner class ShopPages(private val shops: List<ShopInfo>) : PagerAdapter() {
        override fun getCount() = shops.size
        override fun getPageTitle(position: Int) = shops[position].dispname
        override fun isViewFromObject(view: View, obj: Any) = view === obj
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

        /**
         * Builds the page, attaches it to the container and returns it as the key. Nothing is
         * cached, so a page that is destroyed and shown again reloads its goods.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val shop = shops[position]
            val goods = ClassificationGoodsAdapter(R.layout.item_recommend)
            val page = RecyclerView(container.context).apply {
                layoutManager = GridLayoutManager(context, 2)
                adapter = goods
            }
            container.addView(page)
            // The clicked goods are read from the adapter's current data at click time, so the id
            // matches what is on screen after setNewData.
            goods.setOnItemClickListener { _, _, p ->
                startActivity(Intent(requireContext(), ShopActivity::class.java).putExtra("groupId", shop.groupid).putExtra("goodsId", goods.data[p].odsid))
            }
            // The given image is flown inside the activity's content view to the cart button. Its
            // window box is measured at tap time, so scrolling or layout changes are taken into
            // account.
            addToCartOnCarTap(goods) { requireActivity().findViewById<ViewGroup>(android.R.id.content).addToCartAnimation(it, binding.cart.windowBox()) }
            // This coroutine belongs to the view lifecycle, not to the page, so it keeps running
            // even if destroyItem removes the page first.
            viewLifecycleOwner.lifecycleScope.launch {
                // 100: all of one shop's goods of the category in one page
                goods.setNewData(asResource { repo.shopGoods(shop.groupid, "all", 1, 100, categoryId) }.data)
            }
            return page
        }
    }
}
