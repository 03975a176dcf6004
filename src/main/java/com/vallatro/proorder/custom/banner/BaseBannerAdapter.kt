/*
 * Keeps its own copy of the items and reports Int.MAX_VALUE positions when there are two or more.
 * Every position is mapped back to a real index before binding or handling a click. Subclasses
 * supply the item view and bind with the real index and the total.
 */
package com.vallatro.proorder.custom.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder

/** Endless: adapter position p shows item p % size, so the carousel turns on both ways; a single item is not repeated. */
abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {
    private val list = ArrayList<T>()
    private var onItemClickListener: OnItemClickListener<T>? = null

    fun interface OnItemClickListener<T> {
        fun onItemClick(item: T, view: View?, pos: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        onItemClickListener = listener
    }

    fun setNewData(list: List<T>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Zero items give zero rows, so onBindViewHolder never takes a remainder by an empty list.
     */
    override fun getItemCount() = if (list.size > 1) Int.MAX_VALUE else list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(getItemView(LayoutInflater.from(parent.context), parent)).also { holder ->
            holder.itemView.setOnClickListener { v ->
                val real = holder.bindingAdapterPosition % list.size
                // A holder that is no longer bound reports NO_POSITION (-1), whose remainder is -1
                // when there is more than one item, so the guard skips the click.
                if (real >= 0) onItemClickListener?.onItemClick(list[real], v, real)
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // With 3 items, position 7 binds item 1.
        val real = position % list.size
        onBindViewHolder(holder, real, list.size, list[real])
    }

    abstract fun onBindViewHolder(holder: BaseViewHolder, real: Int, total: Int, item: T)

    abstract fun getItemView(layoutInflater: LayoutInflater, parent: ViewGroup): View
}
