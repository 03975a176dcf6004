package com.vallatro.proorder.custom.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder

/**
 * An endless banner adapter: adapter position p shows item p % size (the real position), so the carousel can
 * turn on in both directions. A single item is not repeated.
 */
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

    override fun getItemCount(): Int = if (list.size > 1) Int.MAX_VALUE else list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(getItemView(LayoutInflater.from(parent.context), parent)).also { holder ->
            holder.itemView.setOnClickListener { v ->
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val real = pos % list.size
                    onItemClickListener?.onItemClick(list[real], v, real)
                }
            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val real = position % list.size
        onBindViewHolder(holder, real, list.size, list[real])
    }

    abstract fun onBindViewHolder(holder: BaseViewHolder, real: Int, total: Int, item: T)

    abstract fun getItemView(layoutInflater: LayoutInflater, parent: ViewGroup): View
}
