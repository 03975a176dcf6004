/*
 * Fills one BetterItem card: title gets odname, price gets odprice passed through withRmb, and img
 * loads odimgpath. Each find is null-safe, so a layout missing an id skips that field.
 */
package com.vallatro.proorder.ui.home.first

import android.widget.ImageView
import android.widget.TextView
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.BetterItem
import com.vallatro.proorder.utilities.load
import com.vallatro.proorder.utilities.withRmb

object BetterItemBinder : (SimpleHolder<BetterItem>, BetterItem, Int) -> Unit {
    override fun invoke(h: SimpleHolder<BetterItem>, d: BetterItem, i: Int) {
        h.find<TextView>(R.id.title)?.text = d.odname
        h.find<TextView>(R.id.price)?.text = d.odprice.withRmb()
        h.find<ImageView>(R.id.img)?.load(d.odimgpath)
    }
}
