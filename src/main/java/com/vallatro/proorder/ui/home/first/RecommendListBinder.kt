/*
 * Binds a recommended-shops row: the row's view is itself a RecyclerView whose adapter must
 * already be a SimpleAdapter, and each bind hands it d.list.
 */
package com.vallatro.proorder.ui.home.first

import androidx.recyclerview.widget.RecyclerView
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.data.models2.HomeModel

internal val recommendShopHolderBind: (SimpleHolder<HomeModel.Recommend>, HomeModel.Recommend, Int) -> Unit =
    { h, d, _ -> ((h.itemView as RecyclerView).adapter as SimpleAdapter).setList(d.list) }
