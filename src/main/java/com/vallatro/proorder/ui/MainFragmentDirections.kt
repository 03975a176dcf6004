/*
 * Builds NavDirections for the actions that leave the main fragment; each one pairs an action id
 * with named arguments through directions().
 */
package com.vallatro.proorder.ui

import com.vallatro.proorder.R
import com.vallatro.proorder.ui.address.AddressActivity

object MainFragmentDirections {
    /**
     * The Type enum goes into the bundle as a Serializable; AddressActivity reads it back with
     * getSerializableExtra.
     */
    fun actionMainFragmentToAddressActivity(type: AddressActivity.Type) = directions(R.id.action_mainFragment_to_addressActivity, "type" to type)
    fun toShopViewPagerFragment(categoryId: String, categoryName: String) =
        directions(R.id.toShopViewPagerFragment, "categoryId" to categoryId, "categoryName" to categoryName)
    fun toDiscountZone(discountSid: String) = directions(R.id.toDiscountZone, "discountSid" to discountSid)
}
