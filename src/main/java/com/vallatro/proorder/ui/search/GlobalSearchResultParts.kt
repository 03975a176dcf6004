/*
 * Holds the row and list helpers used by GlobalSearchResultFragment: a view model factory keyed on
 * the fragment's keywords, binders and click setups for goods and shop rows, a diff callback, and
 * an observer for the paged goods list. Tapped rows go through open, which starts ShopActivity
 * with the group id and, for goods, the goods id as string extras. ShopActivity then pushes the
 * goods detail over the shop home.
 */
package com.vallatro.proorder.ui.search

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.GlobalSearchResult
import com.vallatro.proorder.data.models2.SearchShop
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.KtxTextWatcher
import com.vallatro.proorder.utilities.load
import com.vallatro.proorder.utilities.withRmb

/**
 * Whatever class is requested, the factory returns a GlobalSearchResultViewModel built from the
 * fragment's keywords, so it suits that view model alone.
 */
internal fun vmFactory(fragment: GlobalSearchResultFragment): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalSearchResultViewModel(fragment.args.keywords) as T
}

@Suppress("UNUSED_PARAMETER")
internal fun goodsBinder(fragment: GlobalSearchResultFragment): (SimpleHolder<GlobalSearchResult>, GlobalSearchResult, Int) -> Unit = { h, d, _ ->
    h.find<TextView>(R.id.title)?.text = d.odname
    h.find<TextView>(R.id.des)?.text = d.oddes
    h.find<TextView>(R.id.price)?.text = d.odprice.withRmb()
    h.find<ImageView>(R.id.img)?.load(d.odimgpath)
}

/**
 * The extras are packed into one Bundle, and the activity starts from the row view's own context.
 */
private fun open(h: SimpleHolder<*>, vararg extras: Pair<String, String>) =
    h.itemView.context.run { startActivity(Intent(this, ShopActivity::class.java).putExtras(bundleOf(*extras))) }

internal val goodsCreator: (SimpleHolder<GlobalSearchResult>) -> Unit = { h ->
    h.itemView.setOnClickListener { h.data?.let { open(h, "groupId" to it.groupid, "goodsId" to it.odsid) } }
}

@Suppress("UNUSED_PARAMETER")
internal fun shopBinder(fragment: GlobalSearchResultFragment): (SimpleHolder<SearchShop>, SearchShop, Int) -> Unit = { h, d, _ ->
    h.find<TextView>(R.id.title)?.text = d.dispname
    h.find<ImageView>(R.id.img)?.load(d.logopath)
}

@Suppress("UNUSED_PARAMETER")
internal fun shopCreator(fragment: GlobalSearchResultFragment): (SimpleHolder<SearchShop>) -> Unit = { h ->
    h.itemView.setOnClickListener { h.data?.let { open(h, "groupId" to it.groupid) } }
}

internal fun outDiffCallback() = object : DiffUtil.ItemCallback<GlobalSearchResult>() {
    // Rows are the same item when odsid matches; equals on the whole result decides whether the
    // row needs a redraw.
    override fun areItemsTheSame(oldItem: GlobalSearchResult, newItem: GlobalSearchResult) = oldItem.odsid == newItem.odsid
    override fun areContentsTheSame(oldItem: GlobalSearchResult, newItem: GlobalSearchResult) = oldItem == newItem
}

internal fun goodsObserver(fragment: GlobalSearchResultFragment) =
    Observer<PagedList<GlobalSearchResult>> { fragment.outAdapter.submitList(it) }

/** Typing alone runs no search: the IME search action does. */
@Suppress("UNUSED_PARAMETER")
internal fun searchTextWatcher(fragment: GlobalSearchResultFragment): (KtxTextWatcher) -> Unit = {}
