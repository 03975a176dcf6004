/*
 * Builds the navigation actions out of the shop home screen. Each action pairs an action id with
 * its named arguments through directions, so the receiving screen reads them under these exact
 * keys.
 */
package com.vallatro.proorder.ui.shop.home

import com.vallatro.proorder.R
import com.vallatro.proorder.ui.directions

object ShopHomeFragmentDirections {
    fun actionShopHomeFragmentToRecommendFragment2(type: Int) = directions(R.id.action_shopHomeFragment_to_recommendFragment2, "type" to type)
    fun toGoodsDetail(odsid: String, groupId: String) = directions(R.id.toGoodsDetail, "odsid" to odsid, "groupId" to groupId)
    fun toGoodsCategoryPage(clsid: String, groupId: String) = directions(R.id.toGoodsCategoryPage, "clsid" to clsid, "groupId" to groupId)
}
