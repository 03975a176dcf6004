/*
 * Declares the endpoints as suspend functions for group lookup, home, search, cart, shop pages,
 * goods, categories, discounts, addresses, orders, account and version. Query parameters go into
 * the URL, and object or map bodies are written as JSON by the Gson converter.
 */
package com.vallatro.proorder.data.net

import com.vallatro.proorder.data.*
import com.vallatro.proorder.data.models2.CategoryArray
import com.vallatro.proorder.data.models2.Discount
import com.vallatro.proorder.data.models2.GlobalSearchResult
import com.vallatro.proorder.data.models2.TabHomeHeader
import com.vallatro.proorder.data.repositories.AddressRepository
import retrofit2.http.*

/** The shop's HTTP API: JSON over GET/POST, every answer in an XWC envelope; the token header signs the user in. */
interface ShopApi {
    // Posts an address query and gets back the group serving that point, along with the place
    // found at those coordinates.
    @POST("group/id")
    suspend fun groupId(@Body query: AddressRepository.AddressGroupIdQuery): XWC<GroupIdInfo>

    // Returns whether the point lies within the group's delivery distance as isps.
    @GET("group/keyinfo")
    suspend fun keyInfo(@Query("groupid") groupId: String, @Query("longitude") lon: String, @Query("latitude") lat: String): XWC<KeyInfo>

    @GET("home/header")
    suspend fun header(@Query("groupid") groupId: String): XWC<TabHomeHeader>

    @GET("coupons")
    suspend fun coupons(@Query("groupid") groupId: String): XWC<PopupCouponsArrayWrap<CouponInfo>>

    // page and limit step through the goods of one recommendation tab.
    @GET("home/recommend")
    suspend fun recommend(@Query("groupid") groupId: String, @Query("tjcsid") tjcsid: String, @Query("page") page: Int, @Query("limit") limit: Int): XWC<List<GoodsInfo>>

    @GET("search")
    suspend fun search(@Query("keyword") keyword: String, @Query("ordertype") orderType: Int, @Query("groupid") groupId: String, @Query("page") page: Int, @Query("limit") limit: Int): XWC<List<GlobalSearchResult>>

    /** body: a CartAction (Any, so Gson writes the subclass's fields). */
    @POST("cart")
    suspend fun cart(@Body action: Any): XWC<CartInfo>

    @GET("shop/home")
    suspend fun shopHome(@Query("groupid") groupId: String): XWC<ShopHome>

    /** type: quality, new, like or all; clsid and keyword narrow it. */
    @GET("shop/goods")
    suspend fun shopGoods(@Query("groupid") groupId: String, @Query("type") type: String, @Query("clsid") clsid: String, @Query("page") page: Int, @Query("limit") limit: Int, @Query("keyword") keyword: String): XWC<List<GoodsInfo>>

    @GET("goods/detail")
    suspend fun goodsDetail(@Query("odsid") odsid: String): XWC<GoodsDetail>

    // keywords may be null, and Retrofit leaves a null query parameter out of the URL.
    @GET("shops")
    suspend fun shops(@Query("longitude") lon: String, @Query("latitude") lat: String, @Query("keywords") keywords: String?): XWC<List<ShopInfo>>

    @GET("category/list")
    suspend fun categories(@Query("groupid") groupId: String): XWC<CategoryArray>

    @GET("category/shops")
    suspend fun categoryShops(@Query("groupid") groupId: String, @Query("categoryid") categoryId: String): XWC<List<ShopInfo>>

    @GET("discount")
    suspend fun discount(@Query("discountsid") discountSid: String): XWC<List<Discount.Total>>

    @GET("address/list")
    suspend fun addresses(@Query("groupid") groupId: String): XWC<List<AddressItem>>

    // An item with an empty addsid has not been saved yet. The answer carries an AddressItem.
    @POST("address/save")
    suspend fun saveAddress(@Body item: AddressItem): XWC<AddressItem>

    // Returns whether the point is served as inrange, 1 or 0.
    @GET("address/range")
    suspend fun range(@Query("longitude") lon: String, @Query("latitude") lat: String): XWC<RangeResult>

    // Typed as Any like the cart body, so Gson writes the runtime class of whatever is passed.
    @POST("order/create")
    suspend fun createOrder(@Body address: Any): XWC<OrderNoInfo>

    // Takes no arguments; the user is identified only by the token header.
    @GET("order/list")
    suspend fun orders(): XWC<List<OrderInfo>>

    // @JvmSuppressWildcards keeps the value type as plain Object in the signature, since Retrofit
    // rejects wildcard parameter types.
    @POST("order/refund")
    suspend fun refund(@Body body: Map<String, @JvmSuppressWildcards Any>): XWC<RefundInfo>

    @POST("user/login")
    suspend fun login(@Body body: Map<String, String>): XWC<LoginInfo>

    // Logout and unregister both send only the token header and get a string back as data.
    @POST("user/logout")
    suspend fun logout(): XWC<String>

    @POST("user/unregister")
    suspend fun unregister(): XWC<String>

    @GET("app/version")
    suspend fun version(): XWC<VersionInfo>
}
