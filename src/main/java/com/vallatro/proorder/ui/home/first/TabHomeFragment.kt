/*
 * Drives the home tab: a ten-column grid RecyclerView shows the view model's header list, and each
 * HomeModel subtype is tied to a layout plus init and bind callbacks through HolderInfo entries
 * registered on one SimpleAdapter. Navigation, cart and view-model access are handed to holder
 * helpers through a single Host object, which also carries mutable layout-manager, adapter and
 * pager state that those helpers share. After the view exists, subscribeUi observes the view model
 * to refresh the list, the page-state overlay, dialogs and a loading popup. A needLocation event
 * starts a chain: location permission, then a GPS check, then an AMap fix that becomes an address
 * query back into the view model.
 */
package com.vallatro.proorder.ui.home.first

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallatro.lib.recyclerview.HolderInfo
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.lib.recyclerview.SimplePagingAdapter
import com.vallatro.proorder.R
import com.vallatro.proorder.custom.MyBannerRecyclerView
import com.vallatro.proorder.custom.banner.BannerLayoutManager
import com.vallatro.proorder.custom.banner.BaseBannerAdapter
import com.vallatro.proorder.custom.banner.CirclePagerIndicator
import com.vallatro.proorder.custom.dialog.CommonDialog
import com.vallatro.proorder.custom.dialog.CouponDialog
import com.vallatro.proorder.custom.dialog.DialogDelegate
import com.vallatro.proorder.data.GoodsInfo
import com.vallatro.proorder.data.event.EventObserver
import com.vallatro.proorder.data.location.AmLocation
import com.vallatro.proorder.data.location.checkGpsIsOpen
import com.vallatro.proorder.data.models2.BannerItem
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.data.models2.PageState
import com.vallatro.proorder.data.models2.RecommendShopItem
import com.vallatro.proorder.data.models2.ResStatus
import com.vallatro.proorder.data.repositories.AddressRepository
import com.vallatro.proorder.databinding.FragmentTabHomeBinding
import com.vallatro.proorder.ui.MainFragmentDirections
import com.vallatro.proorder.ui.WebViewActivity
import com.vallatro.proorder.ui.address.AddressActivity
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.ui.search.SearchActivity
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.ScreenAdaptUtil
import com.vallatro.proorder.utilities.init
import com.vallatro.proorder.utilities.statusbar.StatusbarUtil
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.utilities.xpermission.PermissionListener
import com.vallatro.proorder.utilities.xpermission.Permissions
import com.vallatro.proorder.utilities.xpermission.XPermission
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import java.io.Serializable

/**
 * Property initializers run top to bottom when the fragment is constructed, so several holders and
 * adapters refer to later properties only inside lambdas, which read them when the holder is
 * created or bound.
 */
class TabHomeFragment : BaseFragment() {

    private lateinit var binding: FragmentTabHomeBinding
    lateinit var rootView: ViewGroup
    /**
     * 搜索栏移动的距离
     */
    private var rvScrolledDy = 0

    /**
     * Banner layout manager from the most recently created banner holder, so a recreated holder
     * can resume at the same item.
     */
    private var lastBannerLm: BannerLayoutManager? = null

    /**
     * The factory calls requireContext, so this dialog must first be read while the fragment is
     * attached; the coupon observer below is where it is read.
     */
    private val couponDialog: CouponDialog by DialogDelegate(true, true) {
        CouponDialog.with(requireContext())
    }
    /**
     * Uses layout pop_beyond_distance with two text ids; it is shown only when the showDialog
     * event carries true.
     */
    private val beyondDistanceDialog: CommonDialog by DialogDelegate(true) {
        CommonDialog.init(
            requireContext(),
            R.layout.pop_beyond_distance,
            R.id.tv_one,
            R.id.tv_two
        )
    }

    /**
     * 控制加载状态的出现与隐藏
     */
    private var pageStateGone = false


    /**
     * Scoped to the activity, so every fragment in the same activity that asks this way gets the
     * same TabHomeViewModel instance.
     */
    internal val tabHomeViewModel: TabHomeViewModel by activityViewModels { tabHomeViewModelFactory() }


    internal val addToCart: (ImageView, String, String) -> Unit =
        addToCartHandler()

    /**
     * Opens ShopActivity with groupId and goodsId extras; banner type 1 and Host both route
     * through this lambda.
     */
    internal val toGoodsDetailPage: (String, String) -> Unit = { groupId, odSid ->
        startWithExtras<ShopActivity>(
            listOf("groupId" to groupId, "goodsId" to odSid)
        )
    }

    /**
     * Puts only groupId. The two-argument toShopPage function below also adds showType; a call
     * with two arguments resolves to that function.
     */
    private val toShopPage: (String) -> Unit = { groupId->
        startWithExtras<ShopActivity>(arrayListOf("groupId" to groupId))
    }





    /**
     * viewModel and viewLifeCycleOwner are lambdas so that holders read them only when invoked;
     * viewLifecycleOwner throws if read before the view exists, which a plain value captured at
     * construction would do.
     */
    internal val host = Host(
        toShopPage = toShopPage,
        addToCart = addToCart,
        toGoodsDetailPage = toGoodsDetailPage,
        viewModel = {
            tabHomeViewModel
        },
        viewLifeCycleOwner = {
            viewLifecycleOwner
        }
    )

    private val searchBarHolder = HolderInfo(
        HomeModel.SearchBar::class.java,
        R.layout.holder_home_search_bar,
        type = R.layout.holder_home_search_bar
    )
    /**
     * Banner holder: initHolder gives each created holder a fresh BannerLayoutManager and the
     * shared bannerAdapter; bindHolder pushes data and starts playback.
     */
    private val bannerHolder = HolderInfo(
        HomeModel.Banner::class.java,
        R.layout.holder_banner_total,
        initHolder = { h ->
            val bannerRV = h.find(R.id.banner) as? MyBannerRecyclerView
            val bannerLm = BannerLayoutManager(requireContext(), bannerRV)
            lastBannerLm?.let {
                // Restores the previous manager's first visible position, so recreating the banner
                // holder does not jump back to the first slide.
                bannerLm.restorePos(it.findFirstVisibleItemPosition())
            }
            lastBannerLm = bannerLm
            bannerRV?.layoutManager = bannerLm
            bannerRV?.adapter = bannerAdapter
        },
        bindHolder = { h, data, _ ->
            val list = data.list
            if(list.isNotEmpty()){
                // An empty list skips everything here, leaving any earlier banner data and
                // playback as they were.
                bannerAdapter.setNewData(list)
                val bannerRV = h.find(R.id.banner) as? MyBannerRecyclerView
                // Depends on initHolder having installed a BannerLayoutManager on this same view.
                val bannerLayoutManager = bannerRV?.layoutManager as BannerLayoutManager
                bannerLayoutManager.bannerPlay(list.size, true)
                val indicator = h.find(R.id.indicator) as? CirclePagerIndicator
                // The indicator is bound to the same manager that plays the banner.
                indicator?.bind(bannerLayoutManager)
            }
        }
    )

    /**
     * Category items take 2 of the 10 grid spans (see getSpanSize), giving five per row.
     */
    private val categoryHolder = HolderInfo(
        HomeModel.CategoryItem::class.java,
        R.layout.holder_category,
        initHolder = CategoryClickBinder(this),
        bindHolder = CategoryItemBinder
    )


    private val titleHolder = HolderInfo(
        HomeModel.Title::class.java,
        R.layout.holder_title,
        bindHolder = titleHolderBind,
        initHolder = titleHolderInit(host)
    )


    /**
     * Discount items take 5 of 10 spans, so two per row; their side gaps come from the item
     * decoration in onViewCreated.
     */
    private val discountHolder = HolderInfo(
        HomeModel.DiscountItem::class.java,
        R.layout.item_header_discount_item,
        bindHolder = DiscountHolderBinder,
        initHolder = DiscountClickSetup(this)
    )

    /**
     * The item view itself is a RecyclerView; every created recommend holder is given the one
     * shared recommendAdapter.
     */
    private val recommendShopHolder = HolderInfo(
        HomeModel.Recommend::class.java,
        R.layout.item_header_recommend,
        initHolder = { h ->
            (h.itemView as RecyclerView).adapter = recommendAdapter
        },
        bindHolder = recommendShopHolderBind
    )

    private val newHolder = HolderInfo(
        HomeModel.NewList::class.java,
        R.layout.holder_new_rv,
        initHolder = NewListHolderInit(this),
        bindHolder = NewListBinder
    )


    private val betterHolder = HolderInfo(
        HomeModel.BetterList::class.java,
        R.layout.holder_supreme_rv,
        initHolder = BetterHolder(this),
        bindHolder = BetterListBinder
    )
    /**
     * 给底部布局设置固定的高度(列表高度减去52dp)
     */
    private val bottomLayout: () -> LinearLayout = {
        val bottomLayout =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.holder_home_bottom_rv, binding.rv, false)
        (bottomLayout as LinearLayout).layoutParams =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                binding.rv.height - ScreenAdaptUtil.dp2px(requireActivity(), 52.0f)
            )

        val list =
            (binding.rv.adapter as SimpleAdapter).list.firstOrNull { it is HomeModel.PagingCategoryList }
        val inner = TabHomeViewPagerInner(childFragmentManager, bottomLayout, list as HomeModel.PagingCategoryList, host)

        binding.nestedContainer.setChildScrollableView(BottomScrollableView(inner))

        bottomLayout
    }

    /**
     * Its view is built by bottomLayout rather than inflated by the adapter. That lambda sizes the
     * view to the list's height minus 52dp (a 1800px list at 3x density gets 1800 - 156 = 1644px),
     * so the list must already be laid out. It also expects a PagingCategoryList already in the
     * adapter list, wraps it in TabHomeViewPagerInner and registers it as the nested container's
     * child scrollable view.
     */
    private val bottomRvHolder = HolderInfo(
        HomeModel.PagingCategoryList::class.java,
        R.layout.holder_home_bottom_rv,
        bindHolder = BottomRvBinder,
        customLayout = bottomLayout
    )



    /**
     * Mutable maps and fields here (layoutManagers, adapters, pagerAdapter, vpPos) are shared
     * state for whichever holder helpers receive this Host; the fragment itself only builds it.
     */
    data class Host(
        val toShopPage:(String)->Unit,
        val addToCart:(ImageView, String, String)->Unit,
        val toGoodsDetailPage:(String, String)->Unit,
        var layoutManagers: HashMap<Int, GridLayoutManager> = HashMap(),
        val viewModel: ()-> TabHomeViewModel,
        val viewLifeCycleOwner:()->LifecycleOwner,
        val adapters: HashMap<Int, SimplePagingAdapter<GoodsInfo>> = HashMap(),
        var pagerAdapter: FragmentPagerAdapter? = null,
        var vpPos: Int = 0
    )

    private val bannerAdapter = BannerAdapter().apply {
        setOnItemClickListener(object : BaseBannerAdapter.OnItemClickListener<BannerItem> {
            // sbtype selects the landing page; any value other than 1, 2 or 3 falls through the
            // when and the click does nothing.
            override fun onItemClick(item: BannerItem, view: View?, pos: Int) {
                //落地页类型（1商品详情，2分类列表，3网站（WebView））
                when (item.sbtype) {
                    1 -> toGoodsDetailPage.invoke(item.groupid,item.godsid)
                    // Category list: the same ShopActivity, but with categoryId taken from gclsid
                    // instead of a goods id.
                    2 -> startWithExtras<ShopActivity>(
                        listOf("groupId" to item.groupid, "categoryId" to item.gclsid)
                    )
                    3 -> {
                        WebViewActivity.loadUrl(requireContext(),
                            item.sbgourl,item.sbname)
                    }
                }
            }
        })
    }


        /**
         * One adapter instance shared by all recommend holders; the click setup gets the fragment
         * and the binder fills each shop item.
         */
        private val recommendAdapter =  SimpleAdapter(listOf()).addHolderInfo(
            HolderInfo(
                RecommendShopItem::class.java,
                R.layout.item_header_recommend_item,
                initHolder = RecommendShopClickSetup(this),
                bindHolder = RecommendShopBinder
            )
        )



    /**
     * The registration order follows the page layout. The grid's span lookup and the discount
     * decoration both look items up in this adapter by position.
     */
    private val homeAdapter = SimpleAdapter(listOf())
        .addHolderInfo(searchBarHolder)
        .addHolderInfo(bannerHolder)
        .addHolderInfo(categoryHolder)
        .addHolderInfo(discountHolder)
        .addHolderInfo(recommendShopHolder)
        .addHolderInfo(titleHolder)
        .addHolderInfo(newHolder)
        .addHolderInfo(betterHolder)
        .addHolderInfo(bottomRvHolder)
        .apply {
            // HomeAdapterUnsupportedHandler is the adapter's onBindError handler.
            onBindError = HomeAdapterUnsupportedHandler
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; binding is lateinit and is read by
        // onViewCreated, the observers and bottomLayout, so all of them depend on this running
        // first.
        binding = FragmentTabHomeBinding.inflate(inflater, container,false).apply {
            lifecycleOwner = this@TabHomeFragment
        }

       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusbarUtil.setTitlePadding(requireContext(),binding.nestedContainer)
        // Keeps the activity's content view in a public field.
        rootView = requireActivity().findViewById(android.R.id.content)
        //根布局焦点获取
        binding.nestedContainer.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
        //初始化刷新组件
        binding.refreshLayout.init(requireContext(),R.layout.refresh_header_home){
            // Pull-to-refresh asks the view model to reload; the spinner is stopped by the
            // headerState observer once the state is no longer LOADING.
            tabHomeViewModel.refreshHomeData(true)
        }

        binding.rv.apply {
            addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // rvScrolledDy is a running total of vertical scroll, which the search bar
                    // offset and the refresh gate both read.
                    rvScrolledDy+=dy
                    // At the very top the total is forced back to 0, so accumulated rounding or
                    // layout jumps cannot leave a stale offset.
                    if(!binding.rv.canScrollVertically(-1)){
                            rvScrolledDy = 0
                    }
                    // Moves the search bar up by the scrolled amount but no further than 34dp. At
                    // 3x density the cap is 102px: a total of 40 gives -40, a total of 250 gives
                    // -102.
                    binding.search.translationY = -rvScrolledDy.coerceAtMost(ScreenAdaptUtil.dp2px(requireActivity(),34f)).toFloat()
                }
            })
        }


        binding.refreshLayout.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View?): Boolean {
                // Pull-to-refresh is allowed only while the tracked offset is at or below 0, that
                // is, with the list at its top.
                return rvScrolledDy <=0
            }

            override fun canLoadMore(content: View?): Boolean {
                // Load-more is always disabled; paging is left to the bottom list.
                return false
            }
        })


        binding.rv.apply {
            //recyclerview 网格数量为10

            layoutManager = GridLayoutManager(requireContext(), 10).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Spans out of 10: categories 2 (five per row), discounts 5 (two per
                            // row), everything else, including positions with no info, the full
                            // width.
                            return when (homeAdapter.getInfoByPosition(position)?.dataClass) {
                                HomeModel.CategoryItem::class.java -> 2
                                HomeModel.DiscountItem::class.java -> 5
                                else -> 10
                            }
                        }
                    }
            }

            adapter = homeAdapter
            addItemDecoration(
                object: RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val adapterPosition = parent.getChildAdapterPosition(view)
                        // A view being removed can report RecyclerView.NO_POSITION (-1), which
                        // would index out of bounds below.
                        if (adapterPosition < 0) return
                        val item = homeAdapter.list[adapterPosition] as? HomeModel.DiscountItem
                        item?.apply {
                            // Even selfIndex is treated as the left column: 12dp outer edge and
                            // 2.5dp inner edge; odd is mirrored. Two neighbours leave a 5dp gap,
                            // which holds only if the discount run starts on a fresh row with
                            // index 0.
                            if(selfIndex %2 == 0){
                                outRect.left = ScreenAdaptUtil.dp2px(requireActivity(),12f)
                                outRect.right = ScreenAdaptUtil.dp2px(requireActivity(),2.5f)
                            }else{
                                outRect.left = ScreenAdaptUtil.dp2px(requireActivity(),2.5f)
                                outRect.right = ScreenAdaptUtil.dp2px(requireActivity(),12f)
                            }
                        }
                    }
                }
            )
        }

        // Opens the address picker in HOME_PICK mode; the location button below does the same.
        binding.toHomePick.setOnClickListener {
            rootNavController().navigate(
                MainFragmentDirections.actionMainFragmentToAddressActivity(
                    AddressActivity.Type.HOME_PICK
                )
            )
        }

        binding.search.setOnClickListener {
            val addressKeyInfo = AddressRepository.instance.keyInfoResult.value
            // With no address key info loaded yet, the click does nothing.
            addressKeyInfo?.apply {
               if(this.isgpmode == 0){
                       // Mode 0 opens plain search with no extras. Any other mode opens the shop
                       // with showType 3 and an empty groupId when none is known.
                       startWithExtras<SearchActivity>(null)
               }else{
                   val groupid = addressKeyInfo.groupid
                   toShopPage(groupid?:"", 3)
               }
            }
        }

        binding.retry.setOnClickListener {
            // Retry restarts the flow from getAddressGroupIdFirst rather than refreshing the
            // header only.
            tabHomeViewModel.getAddressGroupIdFirst()
        }

        binding.location.setOnClickListener {
            rootNavController().navigate(
                MainFragmentDirections.actionMainFragmentToAddressActivity(
                    AddressActivity.Type.HOME_PICK
                )
            )
        }

        binding.nestedContainer.setParentScrollableView {
            // The outer list is the parent scrollable view; the child is the bottom pager
            // registered from bottomLayout.
            return@setParentScrollableView binding.rv
        }

    }

    override fun subscribeUi() {
        super.subscribeUi()
        tabHomeViewModel.needLocation.observe(viewLifecycleOwner,EventObserver{
            // Only a true event starts the permission, GPS and location chain.
            if(it) {
                checkPermission()
            }
        })


        tabHomeViewModel.headerSource.observe(viewLifecycleOwner) {
            // A result without data leaves the current list in place.
            it.data?.let(homeAdapter::setList)
        }

        tabHomeViewModel.topAddress.observe(viewLifecycleOwner) {
            binding.address.text = it
        }

        tabHomeViewModel.headerState.observe(viewLifecycleOwner) {
            if (it != ResStatus.LOADING) {
                // Any non-loading state (success or error) stops the refresh spinner.
                binding.refreshLayout.finishRefresh()
            }
        }

        tabHomeViewModel.pageState.observe(viewLifecycleOwner) {
            binding.loading.isVisible = it is PageState.Loading
            // pageStateGone latches on the first Success and is a fragment field. After that, the
            // overlay stays hidden for this fragment instance even if Loading or Error comes
            // later. Example: Loading shows it, Success hides it and sets the latch, and a later
            // Error keeps it hidden.
            binding.pageState.isVisible = if (it !is PageState.Success && !pageStateGone) {
                true
            } else {
                pageStateGone = true
                false
            }

            // The location button appears only for an error whose hint text equals the
            // location_error string.
            binding.location.isVisible =it is PageState.Error && it.hint == StringUtils.getString(R.string.location_error)
            binding.retry.isVisible = it is PageState.Error
            binding.hint.text = when (it) {
                is PageState.Initial -> "努力加载中..."
                is PageState.Error -> it.hint
                is PageState.Loading -> "努力加载中..."
                else -> ""
            }
            binding.ivState.isVisible = it is PageState.Error
        }

        tabHomeViewModel.showDialog.observe(viewLifecycleOwner,EventObserver{
           if(it){
               beyondDistanceDialog.show()
           }
        })

        // Shows the coupon dialog only when isshow is 1 and it is not already open, so repeated
        // events do not stack dialogs.
        tabHomeViewModel.getCouponInfo().observe(viewLifecycleOwner,EventObserver{
            if (it != null && it.isshow == 1) {
               if(!couponDialog.isShow){
                   couponDialog.with(
                       it.spctname,
                       it.dataarray
                   ) .show()
               }

            }
        })

        tabHomeViewModel.cartStatus.observe(viewLifecycleOwner,EventObserver{
            // first is the request status that drives loadingPop; second is an optional message,
            // shown as a toast whenever it is present.
            when(it.first){
                ResStatus.LOADING -> loadingPop.show()
                ResStatus.SUCCESS ->loadingPop.dismiss()
                ResStatus.ERROR ->loadingPop.dismiss()
                else->{}
            }
            it.second?.let(::toast)
        })

    }

    /**
     * On success the GPS check follows. Returning from settings re-runs the whole request. Both
     * refusal callbacks are empty, so a refusal simply ends the chain.
     */
    private fun checkPermission() {
            //权限应用权限申请工具
            XPermission(this).apply {
                permissions(*Permissions.LOCATION)
                    .force(true)
                    .request(object : PermissionListener {
                        override fun onSucceed() {
                            checkGps()
                        }

                        override fun onRefusedPermission(permissions: Array<String>) {}

                        override fun onRefusedSetting() {

                        }

                        override fun onSettingResult() {
                            checkPermission()
                        }
                    })
            }
        }


    private fun checkGps() {
        // Below Android O (API 26) the GPS check is skipped and location is requested anyway.
        // Otherwise a disabled GPS sets locationState to false instead.
        if (checkGpsIsOpen() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
           registerLocation()
        }else{
            tabHomeViewModel.locationState.value = false
        }
    }

    private fun registerLocation() {
        // A new AmLocation tied to the fragment's lifecycle is created on every call; its results
        // are observed with the view's lifecycle owner.
        val amapLocation = AmLocation(lifecycle)
        amapLocation.locationResult.observe(viewLifecycleOwner,object :Observer<AMapLocation>{
            override fun onChanged(t: AMapLocation) {
                // An errorCode of 0 is a successful AMap fix. It becomes an address query with
                // coordinates as strings, aoiName as chenall, adCode as gdcode and clientMode 1.
                if(t.errorCode == 0){
                    tabHomeViewModel.getAddressGroupId(
                        AddressRepository.AddressGroupIdQuery(
                            longitude = t.longitude.toString(),
                            latitude = t.latitude.toString(),
                            chenall = t.aoiName,
                            clientMode = 1,
                            gdcode = t.adCode,
                            province = t.province,
                            city = t.city,
                            district = t.district
                        )
                    )
                }else{
                    // A failed fix reports locationState false, the same signal as GPS being off.
                    tabHomeViewModel.locationState.value = false
                }
            }
        })
    }

    /**
     * Lazily computes and caches, for the fragment's lifetime, the window position and size of the
     * third child (index 2) of the bottom navigation's first child as [x, y, width, height]. If
     * first read before layout, it caches zeros.
     */
    internal val endLoc: IntArray by lazy {
        requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav).getChildAt(0)
            .let {
                (it as ViewGroup).getChildAt(2)
            }.let {
                val fl = IntArray(2)
                it.getLocationInWindow(fl)
                intArrayOf(fl[0], fl[1], it.width, it.height)
            }
    }



    /**
     * Two-argument form that also passes showType, for example 3 from the search bar.
     */
    internal fun toShopPage(groupid:String,showType: Int){
        startWithExtras<ShopActivity>(
            arrayListOf(
                "groupId" to groupid,
                "showType" to showType
            )
        )
        }

    /**
     * 打开页面T, 并把pairs按值的类型放入intent的extra中
     */
    private inline fun <reified T : Activity> startWithExtras(pairs: List<Pair<String, Any?>?>?) {
        // Extras are typed by the first matching branch. String comes before CharSequence and
        // Parcelable before Serializable; arrays of objects are put as Serializable. Null pairs,
        // null values and unmatched types are dropped. Example: "groupId" to "12" becomes a String
        // extra, and "showType" to 3 becomes an Int extra.
        if (activity != null) {
            var intent: Intent? = null
            val context = activity
            if (context != null) {
                intent = Intent(context, T::class.java)
                if (pairs != null) {
                    for (pair in pairs) {
                        if (pair != null) {
                            val name = pair.first
                            when (val value = pair.second) {
                                is Int -> intent.putExtra(name, value)
                                is Byte -> intent.putExtra(name, value)
                                is Char -> intent.putExtra(name, value)
                                is Short -> intent.putExtra(name, value)
                                is Boolean -> intent.putExtra(name, value)
                                is Long -> intent.putExtra(name, value)
                                is Float -> intent.putExtra(name, value)
                                is Double -> intent.putExtra(name, value)
                                is String -> intent.putExtra(name, value)
                                is CharSequence -> intent.putExtra(name, value)
                                is Parcelable -> intent.putExtra(name, value)
                                is Array<*> -> intent.putExtra(name, value as Serializable)
                                is ArrayList<*> -> intent.putExtra(name, value)
                                is Serializable -> intent.putExtra(name, value)
                                is BooleanArray -> intent.putExtra(name, value)
                                is ByteArray -> intent.putExtra(name, value)
                                is ShortArray -> intent.putExtra(name, value)
                                is CharArray -> intent.putExtra(name, value)
                                is IntArray -> intent.putExtra(name, value)
                                is LongArray -> intent.putExtra(name, value)
                                is FloatArray -> intent.putExtra(name, value)
                                is DoubleArray -> intent.putExtra(name, value)
                                is Bundle -> intent.putExtra(name, value)
                                is Intent -> intent.putExtra(name, value)
                                else -> {}
                            }
                        }
                    }
                }
            }
            // Only reached when activity was non-null at the outer check.
            startActivity(intent)
        }
    }

}
