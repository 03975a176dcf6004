/*
 * Binds a discount item by loading its image path into the holder's root view, which must be an
 * ImageView or the cast throws.
 */
package com.vallatro.proorder.ui.home.first

import android.widget.ImageView
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.data.models2.HomeModel.DiscountItem
import com.vallatro.proorder.utilities.load

object DiscountHolderBinder : (SimpleHolder<DiscountItem>, DiscountItem, Int) -> Unit {
    override fun invoke(h: SimpleHolder<DiscountItem>, d: DiscountItem, i: Int) {
        (h.itemView as ImageView).load(d.imgpath)
    }
}
