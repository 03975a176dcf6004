/*
 * Sets up a NewList row, whose root view is a RecyclerView, by giving it a nested SimpleAdapter
 * that starts empty and renders NewItem entries with item_new. NewListBinder later fills this
 * adapter through setList. A click on an item calls the fragment's goods-detail callback with
 * groupid and odsid. A click on the car view calls its add-to-cart callback.
 */
package com.vallatro.proorder.ui.home.first

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallatro.lib.recyclerview.HolderInfo
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.HomeModel.NewList
import com.vallatro.proorder.data.models2.NewItem
import com.vallatro.proorder.utilities.load
import com.vallatro.proorder.utilities.withRmb

/**
 * 连带点击事件设置
 */
class NewListHolderInit(private val fragment: TabHomeFragment) :
    (SimpleHolder<NewList>) -> Unit {
    override fun invoke(h: SimpleHolder<NewList>) {
        (h.itemView as RecyclerView).adapter = SimpleAdapter(emptyList()).addHolderInfo(
            HolderInfo(
                NewItem::class.java,
                R.layout.item_new,
                initHolder = { holder ->
                    holder.itemView.setOnClickListener {
                        // The listeners are set once in initHolder, so the data is read at click
                        // time to follow rebinding. If no data is bound, the click is ignored.
                        holder.data?.let {
                            fragment.toGoodsDetailPage.invoke(
                                it.groupid,
                                it.odsid
                            )
                        }
                    }

                    holder.find<ImageView>(R.id.car)?.setOnClickListener { view ->
                        holder.data?.let {
                            // The image passed is the first child of the car view's parent, so
                            // item_new must keep an ImageView at index 0 of that parent.
                            fragment.addToCart.invoke(
                                ((view.parent as ViewGroup)
                                    .getChildAt(0) as ImageView), it.groupid, it.odsid
                            )
                        }
                    }
                },
                bindHolder = { h, d, i ->
                    h.find<TextView>(R.id.title)?.text = d.odname
                    h.find<TextView>(R.id.price)?.text = d.odprice.withRmb()
                    h.find<ImageView>(R.id.img)?.load(d.odimgpath)
                })
        )
    }
}
