package com.vallatro.lib.recyclerview

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the item it was last bound to in [data], so click handlers set up once can read it.
 */
open class SimpleHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var data: T? = null
        private set

    fun bind(data: T) {
        this.data = data
    }

    fun <V : View> find(@IdRes id: Int): V? = itemView.findViewById(id)
}
