/*
 * Sets up a row whose itemView is a RecyclerView of BetterItem cards. It attaches a SimpleAdapter
 * that starts empty, and BetterListBinder later fills it through setList. Clicking a card opens
 * its goods detail page. Clicking its car view adds the item to the cart through the fragment.
 */
package com.vallatro.proorder.ui.home.first

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.vallatro.lib.recyclerview.HolderInfo
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.BetterItem
import com.vallatro.proorder.data.models2.HomeModel

class BetterHolder(private val fragment: TabHomeFragment) : (SimpleHolder<HomeModel.BetterList>) -> Unit{
    override fun invoke(h: SimpleHolder<HomeModel.BetterList>) {
        // The cast requires the BetterList row layout to be a RecyclerView itself; any other root
        // throws ClassCastException.
        val recycler = h.itemView as RecyclerView
        recycler.adapter = SimpleAdapter(emptyList()).addHolderInfo(HolderInfo<BetterItem>(
            dataClass = BetterItem::class.java,
            layoutRes = R.layout.item_quality,
            initHolder = { h ->
                h.itemView.setOnClickListener { h.data?.let { fragment.toGoodsDetailPage(it.groupid, it.odsid)  } }
                h.find<ImageView>(R.id.car)?.setOnClickListener { v->
                    h.data?.let {
                        // The first child of the clicked view's parent is the product image
                        fragment.addToCart((v.parent as ViewGroup).getChildAt(0) as ImageView, it.groupid, it.odsid)
                    }
                }
            },
            bindHolder = BetterItemBinder
        ))
    }
}
