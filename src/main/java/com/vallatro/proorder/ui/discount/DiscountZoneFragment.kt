package com.vallatro.proorder.ui.discount

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.vallatro.lib.recyclerview.HolderInfo
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.lib.recyclerview.SimpleListAdapter
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.Discount
import com.vallatro.proorder.data.models2.ResStatus
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.data.repositories.asResource
import com.vallatro.proorder.databinding.FragmentDiscountZoneBinding
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.load
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.utilities.withRmb
import kotlinx.coroutines.launch

/**
 * A limited-time discount zone (argument discountSid): each shop's header (Discount.Total) followed by its
 * discounted goods (Discount.Item); a header opens the shop, a goods row the goods.
 */
class DiscountZoneFragment : BaseFragment() {
    private lateinit var binding: FragmentDiscountZoneBinding
    private val adapter = SimpleListAdapter(object : DiffUtil.ItemCallback<Discount>() {
        override fun areItemsTheSame(oldItem: Discount, newItem: Discount) = oldItem.diffId == newItem.diffId
        override fun areContentsTheSame(oldItem: Discount, newItem: Discount) = oldItem == newItem
    }).addHolderInfo(HolderInfo(Discount.Total::class.java, R.layout.item_discount_total, { h, d, _ ->
        h.find<TextView>(R.id.title)?.text = d.dispname
        h.find<TextView>(R.id.des)?.text = "评分 ${d.score}"
    }, { h -> h.itemView.setOnClickListener { h.data?.let { open(it.groupid, null) } } }))
        .addHolderInfo(HolderInfo(Discount.Item::class.java, R.layout.item_discount_goods, { h, d, _ ->
            h.find<ImageView>(R.id.img)?.load(d.imgpath)
            h.find<TextView>(R.id.title)?.text = d.productName
            h.find<TextView>(R.id.des)?.text = d.odplace
            h.find<TextView>(R.id.price)?.text = d.price.withRmb()
        }, { h -> h.itemView.setOnClickListener { h.data?.let { open(it.groupid, it.productId) } } }))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiscountZoneBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.rvDiscount.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("限时折扣") { rootNavController().navigateUp() }
        viewLifecycleOwner.lifecycleScope.launch {
            val zone = asResource { MainRepository.getInstance().discount(requireArguments().getString("discountSid").orEmpty()) }
            if (zone.resStatus == ResStatus.ERROR) toast(zone.message.orEmpty())
            adapter.submitList(zone.data.orEmpty().flatMap { listOf(it) + it.dataarray })
        }
    }

    private fun open(groupId: String, goodsId: String?) =
        startActivity(Intent(requireContext(), ShopActivity::class.java).putExtra("groupId", groupId).putExtra("goodsId", goodsId))
}
