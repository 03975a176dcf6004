/*
 * Builds a shop storefront screen with a rotating banner, a category grid, two product rows and a
 * paged "like" list, all filled from ShopHomeViewModel's LiveData. onCreate starts the first
 * home-data load, onCreateView inflates the binding and attaches the top-bar Callback, and
 * onViewCreated builds each adapter with its click handlers. subscribeUi pushes each LiveData into
 * its adapter. Item taps navigate with a goods or category id plus args.groupId. Cart buttons
 * check login first, then ask the view model to add the item and play an animation toward the
 * activity-scoped ShopViewModel's endLoc.
 */
package com.vallatro.proorder.ui.shop.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.custom.banner.BannerLayoutManager
import com.vallatro.proorder.custom.banner.BaseBannerAdapter
import com.vallatro.proorder.custom.dialog.CouponDialog
import com.vallatro.proorder.custom.dialog.DialogDelegate
import com.vallatro.proorder.data.BannerItem
import com.vallatro.proorder.data.ClassifyItem
import com.vallatro.proorder.data.GoodsInfo
import com.vallatro.proorder.data.event.EventObserver
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentShopHomeBinding
import com.vallatro.proorder.ui.WebViewActivity
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.ui.home.third.TotalCartActivity
import com.vallatro.proorder.ui.login.LoginActivity
import com.vallatro.proorder.ui.shop.ShopViewModel
import com.vallatro.proorder.utilities.addToCartAnimation
import com.vallatro.proorder.utilities.init
import com.vallatro.proorder.utilities.statusbar.StatusbarUtil

class ShopHomeFragment : BaseFragment() {
    /**
     * args.groupId is passed into every goods and category navigation below and into the
     * ShopViewModel factory.
     */
    private val args: ShopHomeFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so any fragment of the same activity that asks for it gets this same
     * instance; the factory, and so this fragment's groupId, is used only if no instance exists
     * yet.
     */
    private val acVm: ShopViewModel by activityViewModels {
        ShopViewModel.Factory(args.groupId)
    }
    private val shopHomeViewModel: ShopHomeViewModel by viewModels {
        ShopHomeViewModelFactory(this)
    }
    private lateinit var binding: FragmentShopHomeBinding
    private lateinit var bannerAdapter: BaseBannerAdapter<BannerItem>
    private lateinit var bannerLayoutManager: BannerLayoutManager
    private lateinit var classifyAdapter: BaseQuickAdapter<ClassifyItem, BaseViewHolder>
    private lateinit var qualityAdapter: BaseQuickAdapter<GoodsInfo, BaseViewHolder>
    private lateinit var newAdapter: BaseQuickAdapter<GoodsInfo, BaseViewHolder>
    private lateinit var likeAdapter: BaseQuickAdapter<GoodsInfo, BaseViewHolder>
    private lateinit var rootView: ViewGroup
    /**
     * The dialog is built lazily with requireContext(), so its first access must come after the
     * fragment is attached; here that is in the coupon observer.
     */
    private val couponDialog: CouponDialog by DialogDelegate(true,true){
        CouponDialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShopHomeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // The layout calls back through cb for its cart and search controls.
        binding.cb = object : Callback {
            override fun toTotalCart() {
                // The null check skips the launch if the fragment is no longer attached to an
                // activity.
                if (activity != null) {
                    startActivity(Intent(activity, TotalCartActivity::class.java))
                }
            }

            override fun toSearchPage() {
                // The recommend page receives 3 here, while the two "more" links below pass 1 and
                // 2.
                findNavController().navigate(
                    ShopHomeFragmentDirections.actionShopHomeFragmentToRecommendFragment2(
                        3
                    )
                )
            }

        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusbarUtil.setTitlePadding(requireContext(), binding.topNav)
        // Hands the cart icon to the shared ShopViewModel; addToCart later animates toward
        // acVm.endLoc.
        acVm.cartIconAt(binding.ivCart)
        // The activity's content frame is kept so addToCart draws its animation there rather than
        // inside this fragment's own views.
        rootView = requireActivity().findViewById(android.R.id.content)
        // Both section headers expose the same title and more_container ids; the nullable lookups
        // leave a header untouched if a view is absent.
        binding.titleBetter.findViewById<TextView?>(R.id.title)?.text =
            "\u7cbe\u54c1\u63a8\u8350"
        binding.titleBetter.findViewById<LinearLayout?>(R.id.more_container)?.setOnClickListener {
            findNavController().navigate(
                ShopHomeFragmentDirections.actionShopHomeFragmentToRecommendFragment2(
                    1
                )
            )
        }
        binding.titleNew.findViewById<TextView?>(R.id.title)?.text = "\u65b0\u54c1\u63a8\u8350"
        binding.titleNew.findViewById<LinearLayout?>(R.id.more_container)?.setOnClickListener {
            findNavController().navigate(
                ShopHomeFragmentDirections.actionShopHomeFragmentToRecommendFragment2(
                    2
                )
            )
        }
        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        // Banner taps branch on sbtype: 1 opens goods detail by godsid, 2 opens a category by
        // gclsid, 3 opens sbgourl in a web page titled sbname; any other value does nothing.
        bannerAdapter = BannerAdapter().apply {
            setOnItemClickListener { item, _, _ ->
                when (item.sbtype) {
                    1 -> findNavController().navigate(
                        ShopHomeFragmentDirections.toGoodsDetail(
                            item.godsid,
                            args.groupId
                        )
                    )
                    2 -> findNavController().navigate(
                        ShopHomeFragmentDirections.toGoodsCategoryPage(
                            item.gclsid,
                            args.groupId
                        )
                    )
                    3 -> WebViewActivity.loadUrl(requireContext(), item.sbgourl, item.sbname)
                }
            }
        }
        binding.banner.run {
            adapter = this@ShopHomeFragment.bannerAdapter
            // The layout manager is kept in a field because initBanner starts autoplay and binds
            // the indicator through it.
            bannerLayoutManager =
                BannerLayoutManager(this@ShopHomeFragment.requireContext(), this)
            layoutManager = bannerLayoutManager
        }

        classifyAdapter = ClassifyAdapter(R.layout.item_classify).apply {
            setOnItemClickListener { _, _, position ->
                val item = classifyAdapter.data[position]
                findNavController().navigate(
                    ShopHomeFragmentDirections.toGoodsCategoryPage(
                        item.clsid,
                        args.groupId
                    )
                )
            }
        }
        binding.rvClassify.run {
            isNestedScrollingEnabled = false
            adapter = classifyAdapter
        }

        qualityAdapter = QualityAdapter(R.layout.item_quality).apply {
            setOnItemClickListener { _, _, position ->
                findNavController().navigate(
                    ShopHomeFragmentDirections.toGoodsDetail(
                        qualityAdapter.data[position].odsid, args.groupId
                    )
                )
            }
            // Only the R.id.car child reacts; a logged-out user is sent to LoginActivity and
            // nothing is added.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.car) {
                    if (!MainRepository.getInstance().isLogin) {
                        if (activity != null) {
                            startActivity(Intent(activity, LoginActivity::class.java))
                        }
                    } else {
                        val odsid = qualityAdapter.data[position].odsid
                        // the goods image is the first child of the clicked view's parent
                        addToCart(
                            (view.parent as ViewGroup).getChildAt(0) as ImageView,
                            odsid
                        )
                    }
                }
            }
        }
        binding.rvQuality.run {
            adapter = qualityAdapter
        }

        newAdapter = NewAdapter(R.layout.item_new).apply {
            setOnItemClickListener { _, _, position ->
                findNavController().navigate(
                    ShopHomeFragmentDirections.toGoodsDetail(
                        newAdapter.data[position].odsid,
                        args.groupId
                    )
                )
            }
            // Follows the same login check and cart flow as the quality list, reading odsid from
            // newAdapter instead.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.car) {
                    if (!MainRepository.getInstance().isLogin) {
                        if (activity != null) {
                            startActivity(Intent(activity, LoginActivity::class.java))
                        }
                    } else {
                        val odsid = newAdapter.data[position].odsid
                        addToCart(
                            (view.parent as ViewGroup).getChildAt(0) as ImageView,
                            odsid
                        )
                    }
                }
            }
        }
        binding.rvNew.run {
            adapter = newAdapter
        }
        // Pull-to-refresh reloads home data; the spinner is stopped in subscribeUi when bannerList
        // emits.
        binding.refreshLayout.init(requireContext()) {
            shopHomeViewModel.getHomeData()
        }
        likeAdapter = LikeAdapter(R.layout.item_recommend).apply {
            // Load-more is bound to rv_like inside categoryContainer; each trigger calls
            // getLikeData, and the next page arrives through likeAddList.
            setOnLoadMoreListener({
                shopHomeViewModel.getLikeData()
            }, binding.categoryContainer.findViewById(R.id.rv_like))
            setOnItemClickListener { _, _, position ->
                findNavController().navigate(
                    ShopHomeFragmentDirections.toGoodsDetail(
                        likeAdapter.data[position].odsid,
                        args.groupId
                    )
                )
            }
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.car) {
                    if (!MainRepository.getInstance().isLogin) {
                        if (activity != null) {
                            startActivity(Intent(activity, LoginActivity::class.java))
                        }
                    }else{
                        addToCart(
                            (view.parent as ViewGroup).getChildAt(0) as ImageView,
                            likeAdapter.data[position].odsid
                        )
                    }
                }
            }
        }
        binding.categoryContainer.findViewById<RecyclerView>(R.id.rv_like).apply {
            adapter = likeAdapter
            addItemDecoration(LikeItemDecoration())
        }
    }

    private fun addToCart(img: ImageView, odsid: String) {
        // The animation is passed as the callback, so it runs only when actionCart invokes it, not
        // at tap time.
        shopHomeViewModel.actionCart(CartAction.Add(odsid)) {
            rootView.addToCartAnimation(img, acVm.endLoc)
        }
    }

    /**
     * Implemented inline in onCreateView and bound to the layout as cb.
     */
    interface Callback {
        fun toSearchPage()

        fun toTotalCart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate rather than onViewCreated means a recreated view, for example after
        // returning from the back stack, does not refetch. Plain LiveData replays its latest value
        // to the new observers instead.
        shopHomeViewModel.getHomeData()
    }

    override fun subscribeUi() {
        with(shopHomeViewModel) {
            // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed
            // and re-added on the next subscribeUi.
            bannerList.observe(viewLifecycleOwner, {
                // A bannerList emission is what ends a pull-to-refresh, even when the list is
                // empty.
                binding.refreshLayout.finishRefresh()
                initBanner(it)
            })
            classifyList.observe(viewLifecycleOwner, {
                classifyAdapter.setNewData(it)
            })
            qualityList.observe(viewLifecycleOwner, {
                qualityAdapter.setNewData(it)
            })
            newList.observe(viewLifecycleOwner, {
                newAdapter.setNewData(it)
            })
            likeBindList.observe(viewLifecycleOwner, {
                likeAdapter.setNewData(it)
                // A full page means more may follow. With a limit of 10, 10 items call
                // loadMoreComplete and keep paging, while 7 items call loadMoreEnd and stop
                // further load-more triggers.
                if (it.size == refresh.limit) {
                    likeAdapter.loadMoreComplete()
                } else {
                    likeAdapter.loadMoreEnd()
                }
            })
            // Appended pages arrive as one-time events and are added after the existing items; the
            // same page-size rule decides whether paging continues.
            likeAddList.observe(viewLifecycleOwner, EventObserver {
                likeAdapter.addData(it)
                if (it.size == refresh.limit) {
                    likeAdapter.loadMoreComplete()
                } else {
                    likeAdapter.loadMoreEnd()
                }
            })
            needHideLikePage.observe(viewLifecycleOwner, {
                // This only hides the like section; a false value never shows it again.
                if (it) {
                    binding.categoryContainer.visibility = View.GONE
                }
            })
            couponList.observe(viewLifecycleOwner, EventObserver{ it ->
                if (it != null && it.isshow == 1) {
                    couponDialog.with(it.spctname, it.dataarray).show()
                }
            })
            cartCount.observe(viewLifecycleOwner, {
                // The count is shown as plain text.
                binding.num.text = it.toString()
            })
        }
    }

    private fun initBanner(it: List<BannerItem>) {
        // An empty list returns early, so the previous banners stay and autoplay and the indicator
        // are not reset.
        if (it.isEmpty()) return
        bannerAdapter.setNewData(it)
        // Autoplay is started with the new item count after the data is set.
        bannerLayoutManager.bannerPlay(it.size, true)
        // The indicator is bound to the layout manager after playback starts with the current
        // count.
        binding.indicator.bind(bannerLayoutManager)
    }
}
