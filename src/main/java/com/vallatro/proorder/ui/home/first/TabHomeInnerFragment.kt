/*
 * One page of the home tab's goods grid. Its SimplePagingAdapter is fetched from, or created in,
 * the parent TabHomeFragment host's adapters by the position argument. The page shows it in a
 * two-column grid and feeds it the host view model's bottomListing. Taps go back through the host:
 * a row opens goods detail, and the car button adds to cart.
 */
package com.vallatro.proorder.ui.home.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallatro.lib.recyclerview.HolderInfo
import com.vallatro.lib.recyclerview.SimplePagingAdapter
import com.vallatro.proorder.R
import com.vallatro.proorder.data.GoodsInfo
import com.vallatro.proorder.databinding.FragmentHomeInnerBinding
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.utilities.load
import com.vallatro.proorder.utilities.withRmb

// The adapter is kept in the host by position, so a re-created page keeps its items.
class TabHomeInnerFragment : BaseFragment() {
    /**
     * Requires a TabHomeFragment parent and is looked up again on each use.
     */
    private val host get() = (requireParentFragment() as TabHomeFragment).host
    private lateinit var adapter: SimplePagingAdapter<GoodsInfo>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Captured once so the holder's click lambdas keep this host.
        val host = host
        // Created on first use for a position; later pages at the same position reuse it, along
        // with listeners bound to the host captured then.
        adapter = host.adapters.getOrPut(requireArguments().getInt("position")) {
            SimplePagingAdapter(goodsDiff).addHolderInfo(HolderInfo(GoodsInfo::class.java, R.layout.item_recommend,
                bindHolder = { h, d, _ ->
                    h.find<TextView>(R.id.title)?.text = d.odname
                    h.find<TextView>(R.id.price)?.text = d.odprice.withRmb()
                    h.find<TextView>(R.id.des)?.text = d.oddes
                    h.find<ImageView>(R.id.img)?.load(d.odimgpath)
                },
                initHolder = { h ->
                    h.itemView.setOnClickListener { h.data?.let { host.toGoodsDetailPage(it.groupid, it.odsid) } }
                    h.find<View>(R.id.car)?.setOnClickListener { v ->
                        h.data?.let { host.addToCart((v.parent as ViewGroup).getChildAt(0) as ImageView, it.groupid, it.odsid) }
                    }
                }))
        }
        // The layout's root must be a RecyclerView.
        val rv = FragmentHomeInnerBinding.inflate(inflater, container, false).root as RecyclerView
        rv.layoutManager = GridLayoutManager(requireContext(), 2)
        rv.adapter = adapter
        return rv
    }

    override fun subscribeUi() {
        // submitList diffs against the current list using goodsDiff.
        host.viewModel().bottomListing.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    companion object {
        private val goodsDiff = object : DiffUtil.ItemCallback<GoodsInfo>() {
            // Rows match by odsid, so a changed field on the same odsid rebinds that row instead
            // of replacing it.
            override fun areItemsTheSame(oldItem: GoodsInfo, newItem: GoodsInfo) = oldItem.odsid == newItem.odsid
            override fun areContentsTheSame(oldItem: GoodsInfo, newItem: GoodsInfo) = oldItem == newItem
        }

        /**
         * The position argument picks which stored adapter the page uses.
         */
        fun instance(position: Int) = TabHomeInnerFragment().apply { arguments = bundleOf("position" to position) }
    }
}
