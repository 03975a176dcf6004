package com.vallatro.proorder.ui.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.vallatro.proorder.R
import com.vallatro.proorder.data.ShopInfo
import com.vallatro.proorder.data.models2.ResStatus
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.data.repositories.asResource
import com.vallatro.proorder.databinding.FragmentShopViewpagerBinding
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.ui.home.ClassificationGoodsAdapter
import com.vallatro.proorder.ui.home.third.TotalCartActivity
import com.vallatro.proorder.ui.search.SearchActivity
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import kotlinx.coroutines.launch

/**
 * The shops of the current group selling one category (arguments categoryId, categoryName): a tab per shop,
 * whose page shows that shop's goods of the category; a goods tap opens it in its shop.
 */
class ShopViewPagerFragment : BaseFragment() {
    private lateinit var binding: FragmentShopViewpagerBinding
    private val repo = MainRepository.getInstance()
    private val categoryId by lazy { requireArguments().getString("categoryId").orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShopViewpagerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle(requireArguments().getString("categoryName").orEmpty()) { rootNavController().navigateUp() }
        binding.search.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        binding.cart.setOnClickListener { startActivity(Intent(requireContext(), TotalCartActivity::class.java)) }
        repo.cart.observe(viewLifecycleOwner) { binding.cartNum.text = it.count.toString() }
        viewLifecycleOwner.lifecycleScope.launch {
            val shops = asResource { repo.categoryShops(categoryId) }
            if (shops.resStatus == ResStatus.ERROR) toast(shops.message.orEmpty())
            binding.vp.adapter = ShopPages(shops.data.orEmpty())
            binding.tabLayout.setupWithViewPager(binding.vp)
        }
    }

    private inner class ShopPages(private val shops: List<ShopInfo>) : PagerAdapter() {
        override fun getCount() = shops.size

        override fun getPageTitle(position: Int) = shops[position].dispname

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val shop = shops[position]
            val goods = ClassificationGoodsAdapter(R.layout.item_recommend)
            goods.setOnItemClickListener { _, _, i ->
                startActivity(Intent(requireContext(), ShopActivity::class.java)
                    .putExtra("groupId", shop.groupid).putExtra("goodsId", goods.data[i].odsid))
            }
            val page = RecyclerView(container.context).apply {
                layoutManager = GridLayoutManager(context, 2)
                adapter = goods
            }
            container.addView(page)
            viewLifecycleOwner.lifecycleScope.launch {
                goods.setNewData(asResource { repo.shopGoods(shop.groupid, "all", 1, LIMIT, categoryId) }.data)
            }
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    }

    private companion object {
        /** One request holds all goods of one shop in one category. */
        const val LIMIT = 100
    }
}
