/*
 * Binds a recommended shop: it loads the background and logo images and sets the name and
 * description text. A view that find does not return is skipped.
 */
package com.vallatro.proorder.ui.home.first

import android.widget.ImageView
import android.widget.TextView
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.RecommendShopItem
import com.vallatro.proorder.utilities.load

object RecommendShopBinder : (SimpleHolder<RecommendShopItem>, RecommendShopItem, Int) -> Unit {
    override fun invoke(h: SimpleHolder<RecommendShopItem>, d: RecommendShopItem, i: Int) {
        h.find<ImageView>(R.id.bg)?.load(d.imgpath)
        h.find<ImageView>(R.id.logo)?.load(d.logopath)
        h.find<TextView>(R.id.shop_name)?.text = d.dispname
        h.find<TextView>(R.id.des)?.text = d.tjdes
    }
}
