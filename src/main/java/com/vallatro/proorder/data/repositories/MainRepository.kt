/*
 * Wraps ApiClient.api calls for goods, shops, the cart, orders, refunds, the update check and
 * search. Several calls use the group id that AddressRepository holds, and it is read again on
 * every call, so a new group lookup takes effect without rebuilding this object. Every cart
 * request goes through cart(), which copies the CartInfo of each successful answer into the cart
 * LiveData; actionTotalCart wraps that call in LOADING and then a result state. Search keywords
 * are saved in SPUtils as a JSON array under KEYWORDS. The single instance is created lazily, and
 * because LiveData is written through value, callers must be on the main thread.
 */
package com.vallatro.proorder.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.vallatro.lib.repository.Listing
import com.vallatro.lib.repository.pagedListing
import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.CartInfo
import com.vallatro.proorder.data.GoodsInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.models2.CategoryArray
import com.vallatro.proorder.data.models2.GlobalSearchResult
import com.vallatro.proorder.data.models2.ResStatus
import com.vallatro.proorder.data.models2.Resource
import com.vallatro.proorder.data.net.ApiClient
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.ui.home.second.CategoryListCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

/** Goods, shops, cart, orders and search. Call on the main thread. */
class MainRepository private constructor() {
    /**
     * A getter rather than a stored field, so each request uses whatever ApiClient.api returns at
     * that moment.
     */
    private val api get() = ApiClient.api
    /**
     * This is an empty string while AddressRepository has no group yet, so requests that use it
     * are still sent, with "" as the group.
     */
    private val groupId get() = AddressRepository.instance.groupId.orEmpty()

    /**
     * Delegates to UserRepository, which treats a non-empty stored token as signed in.
     */
    val isLogin: Boolean get() = UserRepository.instance.isLogin

    /**
     * Only cart() writes this, and only for answers that are ok and carry data, so a failed answer
     * leaves the previous cart on screen.
     */
    private val _cart = MutableLiveData<CartInfo>()

    /** The cart of the latest cart answer. */
    val cart: LiveData<CartInfo> = _cart

    /** Remembers a keyword, newest first, once each. */
    fun cacheKeywords(kw: String) {
        // The new keyword goes first and any earlier copy of it is dropped. Example: with
        // ["tea","milk"] stored, caching "milk" gives ["milk","tea"], and caching "rice" then
        // gives ["rice","milk","tea"]. The list is not trimmed.
        val list = listOf(kw) + getCacheKeywords().filter { it != kw }
        // The whole list is written back as a single JSON string, replacing the previous value.
        SPUtils.getInstance().put(KEYWORDS, Gson().toJson(list))
    }

    /**
     * The "[]" default means a first read, before anything has been saved, returns an empty list.
     */
    fun getCacheKeywords(): List<String> =
        Gson().fromJson(SPUtils.getInstance().getString(KEYWORDS, "[]"), Array<String>::class.java).toList()

    /** orderType: 0 default, 1 sales, 2 price up, 3 price down. */
    fun globalGoodsSearchListing(keyword: String, orderType: Int, groupId: String): Listing<GlobalSearchResult> =
        pagedListing(PAGE) { page ->
            runBlocking { api.search(keyword, orderType, groupId, page, PAGE) }.listOrThrow()
        }

    /**
     * The answer is returned unchanged, so callers still see failures; only its side effect on
     * _cart depends on answer.ok and non-null data.
     */
    suspend fun cart(action: CartAction): XWC<CartInfo> =
        api.cart(action).also { answer -> answer.data?.takeIf { answer.ok }?.let { _cart.value = it } }

    /** Posts LOADING then the cart's (valid rows, invalid rows) or the error; true on success. */
    suspend fun actionTotalCart(action: CartAction, result: MutableLiveData<Resource<Pair<List<Any>, List<Any>>>>): Boolean {
        // LOADING is posted before the request so the observer can show progress while the cart
        // call suspends.
        result.value = Resource.loading()
        // asResource turns any thrown exception except cancellation into ERROR, so r is either
        // SUCCESS or ERROR. On success, cart() has already updated the cart LiveData.
        val r = asResource { cart(action) }
        // The status and message are kept as they are, and the data becomes (valid list, invalid
        // list). On ERROR the data is null.
        result.value = Resource(r.resStatus, r.data?.let { Pair(it.list, it.invalid) }, r.message)
        // The caller gets true only for SUCCESS, which matches what was just posted.
        return r.resStatus == ResStatus.SUCCESS
    }

    /**
     * Takes an explicit group id instead of the current one.
     */
    suspend fun shopHome(groupId: String) = api.shopHome(groupId)

    /** type: quality, new, like or all; clsid "" for every category, keyword "" for any goods. */
    suspend fun shopGoods(groupId: String, type: String, page: Int, limit: Int, clsid: String = "", keyword: String = ""): XWC<List<GoodsInfo>> =
        api.shopGoods(groupId, type, clsid, page, limit, keyword)

    /**
     * Fetches the coupons of the given group.
     */
    suspend fun coupons(groupId: String) = api.coupons(groupId)

    /**
     * Fetches one product's detail by its id.
     */
    suspend fun goodsDetail(odsid: String) = api.goodsDetail(odsid)

    /**
     * Looks shops up near the point; keywords may be null.
     */
    suspend fun shops(longitude: String, latitude: String, keywords: String?) = api.shops(longitude, latitude, keywords)

    /** The category tab's list, through CategoryListCollector. */
    @Suppress("UNCHECKED_CAST")
    fun categoryList(): Flow<Resource<CategoryArray>> {
        // Typed as Any? so that CategoryListCollector, which receives these values, can also emit
        // values of other types.
        val source = flow<Any?> {
            // LOADING is emitted first, before the request starts.
            emit(Resource.loading<CategoryArray>())
            // asResource turns a failed or throwing answer into an ERROR resource here rather than
            // an exception.
            emit(asResource { api.categories(groupId) })
        }
        // The outer flow collects the source through a CategoryListCollector, handing it the outer
        // collector and this repository, so the collector decides what reaches the caller. The
        // cast is unchecked, so element types are not verified at this point.
        return flow<Any?> { source.collect(CategoryListCollector(this, this@MainRepository)) } as Flow<Resource<CategoryArray>>
    }

    /**
     * Scoped to the current group of AddressRepository.
     */
    suspend fun categoryShops(categoryId: String) = api.categoryShops(groupId, categoryId)

    /** A discount zone: one Total per shop with its Items (copied so each diffId is set). */
    suspend fun discount(discountSid: String) = api.discount(discountSid).let { a ->
        a.copy(data = a.data?.map { t -> t.copy(dataarray = t.dataarray.map { it.copy() }) })
    }

    /**
     * When there is no address, an empty Any() is sent as the body instead of null.
     */
    suspend fun createOrder(address: AddressItem?) = api.createOrder(address ?: Any())

    /**
     * Fetches the signed-in user's orders.
     */
    suspend fun orders() = api.orders()

    /**
     * The body is a map with the keys sid, odsids and money; odsids is sent as a list.
     */
    suspend fun refund(sid: String, odsids: List<String>, money: String) =
        api.refund(mapOf("sid" to sid, "odsids" to odsids, "money" to money))

    /**
     * Asks the server for version information.
     */
    suspend fun checkUpdate() = api.version()

    companion object {
        // The number of rows requested per page by globalGoodsSearchListing.
        const val PAGE = 10
        // The SPUtils key under which cacheKeywords stores its JSON array.
        const val KEYWORDS = "search_keywords"
        // Created on first access; Kotlin's default lazy is synchronized, so only one instance is
        // ever made.
        private val repository by lazy { MainRepository() }

        // Exposed as a static method so Java code can call MainRepository.getInstance().
        @JvmStatic
        fun getInstance() = repository
    }
}
