/*
 * Gives each discount holder a click listener that navigates to the discount zone for the item
 * shown, using the root nav controller.
 */
package com.vallatro.proorder.ui.home.first

import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.data.models2.HomeModel.DiscountItem
import com.vallatro.proorder.ui.MainFragmentDirections

class DiscountClickSetup(private val fragment: TabHomeFragment) :
    (SimpleHolder<DiscountItem>) -> Unit {
    override fun invoke(h: SimpleHolder<DiscountItem>) {
        h.itemView.setOnClickListener {
            // The data is read at click time, so a rebound holder uses its current item; if no
            // data is bound, the click does nothing.
            h.data?.let {
                fragment.rootNavController().navigate(
                    MainFragmentDirections.toDiscountZone(
                        it.discountSid
                    )
                )
            }
        }
    }
}
