/*
 * Binds a NewList row by passing its list to the nested SimpleAdapter. NewListHolderInit must
 * install that adapter on the RecyclerView first, or the cast throws.
 */
package com.vallatro.proorder.ui.home.first

import androidx.recyclerview.widget.RecyclerView
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.data.models2.HomeModel.NewList

object NewListBinder : (SimpleHolder<NewList>, NewList, Int) -> Unit {
    override fun invoke(h: SimpleHolder<NewList>, d: NewList, i: Int) {
        ((h.itemView as RecyclerView).adapter as SimpleAdapter).setList(d.list)
    }
}
