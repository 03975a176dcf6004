/*
 * Holds one shop group's home screen state and loads it through fetch. The home answer is kept
 * private, and its classify, quality and new lists are derived from it by map. The banner is
 * posted on its own so that failures can post one too. The like goods are paged with the shared
 * Refresh counter: getHomeData resets it to 1 before asking, and every finished page, failed or
 * not, advances it. Coupons are fetched once at creation and posted as a one-shot Event, and the
 * cart count follows the repository's cart.
 */
package com.vallatro.proorder.ui.shop.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.vallatro.proorder.data.BannerItem
import com.vallatro.proorder.data.CartInfo
import com.vallatro.proorder.data.CouponInfo
import com.vallatro.proorder.data.GoodsInfo
import com.vallatro.proorder.data.PopupCouponsArrayWrap
import com.vallatro.proorder.data.ShopHome
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.event.Event
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.utilities.fetch
import com.vallatro.proorder.vms.BaseViewModel

class ShopHomeViewModel(private val groupId: String, private val mainRepo: MainRepository) : BaseViewModel() {
    /**
     * page is the next like page to request, starting at 1. limit is the page size for every
     * request.
     */
    class Refresh(var page: Int = 1, val limit: Int = MainRepository.PAGE)

    val refresh = Refresh()
    private val home = MutableLiveData<ShopHome>()
    val bannerList = MutableLiveData<List<BannerItem>>()
    val classifyList = home.map { it.classify }
    val qualityList = home.map { it.quality }
    val newList = home.map { it.newlist }
    val likeBindList = MutableLiveData<List<GoodsInfo>>()
    val likeAddList = MutableLiveData<Event<List<GoodsInfo>>>()
    val needHideLikePage = MutableLiveData<Boolean>()
    val couponList = MutableLiveData<Event<PopupCouponsArrayWrap<CouponInfo>?>>()
    val cartCount = mainRepo.cart.map { it.count }

    /**
     * Runs once per view model instance, so the coupon popup data is not fetched again on refresh.
     */
    init {
        fetch<XWC<PopupCouponsArrayWrap<CouponInfo>>> {
            it.request { mainRepo.coupons(groupId) }
            it.success { a -> couponList.value = Event(a.data) }
        }
    }

    /** A failed home load posts an empty banner, which still ends pull-to-refresh. */
    fun getHomeData() {
        fetch<XWC<ShopHome>> {
            it.request { mainRepo.shopHome(groupId) }
            // If the answer has no data, the !! throws inside fetch's try block. It then takes the
            // exception path and posts an empty banner.
            it.success { a -> a.data!!.let { h -> home.value = h; bannerList.value = h.banner } }
            it.error { bannerList.value = emptyList() }
            it.exception { bannerList.value = emptyList() }
        }
        // Reset before getLikeData reads it, so a refresh always starts the like list again from
        // page 1.
        refresh.page = 1
        getLikeData()
        // The query is sent only for its effect on the cart; its success does nothing here.
        actionCart(CartAction.Query) {}
    }

    /** Page 1 replaces the list (an empty one hides it), later pages are appended; a failed page counts as empty. */
    fun getLikeData() {
        // The page is captured now, so the result is applied as the page that was asked for. For
        // example, finishing page 2 appends to the list and sets the next page to 3.
        val page = refresh.page
        val done = { list: List<GoodsInfo> ->
            refresh.page = page + 1
            if (page == 1) {
                needHideLikePage.value = list.isEmpty()
                likeBindList.value = list
            } else likeAddList.value = Event(list)
        }
        fetch<XWC<List<GoodsInfo>>> {
            // The like list is asked for with "like" and the shared page size.
            it.request { mainRepo.shopGoods(groupId, "like", page, refresh.limit) }
            it.success { a -> done(a.data.orEmpty()) }
            it.error { done(emptyList()) }
            it.exception { done(emptyList()) }
        }
    }

    /**
     * function runs only on an OK answer; a failed one is still posted to failure by fetch.
     */
    fun actionCart(action: CartAction, function: () -> Unit) = fetch<XWC<CartInfo>> {
        it.request { mainRepo.cart(action) }
        it.success { function() }
    }
}

/**
 * The groupId is read from the fragment's arguments when the view model is created, which throws
 * if they or the key are absent.
 */
class ShopHomeViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ShopHomeViewModel(ShopHomeFragmentArgs.fromBundle(fragment.requireArguments()).groupId, MainRepository.getInstance()) as T
}
