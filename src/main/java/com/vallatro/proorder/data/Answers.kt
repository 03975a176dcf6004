package com.vallatro.proorder.data

import com.vallatro.proorder.data.models2.BannerItem
import com.vallatro.proorder.data.models2.GroupAssoc
import com.vallatro.proorder.data.models2.InvalidCartItem

/** Group lookup answer: the group and the place (address) at the coordinates used. */
data class GroupIdInfo(val groupid: String, val address: String, val longitude: String, val latitude: String, val aassoc: GroupAssoc?)

/** Key info of a group for a place: isps 1 = within its delivery distance, 0 = beyond it. */
data class KeyInfo(val groupid: String?, val isgpmode: Int, val isps: Int)

data class RangeResult(val inrange: Int)

/** The cart: valid and invalid rows, count = all pieces, selcount/summoney = the selected ones. */
data class CartInfo(val list: List<CartItem>, val invalid: List<InvalidCartItem>, val count: Int, val selcount: Int, val summoney: String)

data class ShopHome(val banner: List<BannerItem>, val classify: List<ClassifyItem>, val quality: List<GoodsInfo>, val newlist: List<GoodsInfo>)

data class GoodsDetail(val banner: List<DetailBannerItem>, val content: DetailContent)

/** An order; status 0 paid, 1 refunded (some goods), goods are its rows. */
data class OrderInfo(val sid: String, val summoney: String, val status: Int, val createtime: String, val goods: List<CartItem>)

data class RefundInfo(val refundno: String)

data class LoginInfo(val token: String)

data class VersionInfo(val versionCode: Int, val versionName: String)
