/*
 * A view holder that keeps the last item bound to it, which can be read but is set only through
 * bind, and looks up child views by id.
 */
package com.vallatro.lib.recyclerview

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class SimpleHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var data: T? = null
        private set

    fun bind(data: T) { this.data = data }

    fun <V : View> find(@IdRes id: Int): V? = itemView.findViewById(id)
}
