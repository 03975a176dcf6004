/*
 * A fetch setup that checks an address's coordinates against the delivery range.
 * HomePickAddressInShopRange is another name for the same class.
 */
package com.vallatro.proorder.vms

import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.RangeResult
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.repositories.AddressRepository
import com.vallatro.proorder.utilities.DataResponseHandler

typealias HomePickAddressInShopRange = PickAddressInShopRange

/** Asks whether a shop group delivers to the address and hands the answer to action. */
class PickAddressInShopRange(
    vm: BaseViewModel,
    private val item: AddressItem,
    private val action: (Boolean) -> Unit
) : (DataResponseHandler<XWC<RangeResult>>) -> Unit {
    override fun invoke(handler: DataResponseHandler<XWC<RangeResult>>) {
        handler.request { AddressRepository.instance.checkRange(item.longitude, item.latitude) }
        // Only an inrange of exactly 1 counts as true; null data or any other value gives false.
        // An error answer never calls action.
        handler.success { action(it.data?.inrange == 1) }
    }
}
