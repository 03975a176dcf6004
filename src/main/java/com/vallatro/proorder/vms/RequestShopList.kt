/*
 * A fetch setup for ShopsViewModel that asks the repository for shops around a point, passing the
 * keywords along, null when there are none.
 */
package com.vallatro.proorder.vms

import com.vallatro.proorder.data.ShopInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.utilities.DataResponseHandler

/** Loads the shops around the point (by keywords when given) into the view model. */
internal class RequestShopList(
    private val vm: ShopsViewModel,
    private val keywords: String?,
    private val longitude: String,
    private val latitude: String
) : (DataResponseHandler<XWC<List<ShopInfo>>>) -> Unit {
    override fun invoke(handler: DataResponseHandler<XWC<List<ShopInfo>>>) {
        handler.request { MainRepository.getInstance().shops(longitude, latitude, keywords) }
        // A missing list posts an empty one, so the adapter clears instead of keeping the previous
        // shops. An error answer leaves the old list in place.
        handler.success { vm.shopListInfo.value = it.data.orEmpty() }
    }
}
