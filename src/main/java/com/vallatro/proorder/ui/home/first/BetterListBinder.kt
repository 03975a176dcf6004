/*
 * Binds a BetterList row by replacing the inner adapter's list with d.list. It needs BetterHolder
 * to have attached a SimpleAdapter first; otherwise the cast fails.
 */
package com.vallatro.proorder.ui.home.first

import androidx.recyclerview.widget.RecyclerView
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.data.models2.BetterItem
import com.vallatro.proorder.data.models2.HomeModel

object BetterListBinder : (SimpleHolder<HomeModel.BetterList>, HomeModel.BetterList, Int) -> Unit {
    override fun invoke(h: SimpleHolder<HomeModel.BetterList>, d: HomeModel.BetterList, i: Int) {
        ((h.itemView as RecyclerView).adapter as SimpleAdapter).setList(d.list)
    }
}
