/*
 * Discount zone screen. It loads the zone for the discountSid argument in the view's lifecycle
 * scope and shows each group header followed by its goods in one SimpleAdapter. Tapping a goods
 * row opens ShopActivity with that row's groupid and productId.
 */
package com.vallatro.proorder.ui.discount

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.vallatro.lib.recyclerview.HolderInfo
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.Discount
import com.vallatro.proorder.data.models2.ResStatus
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.data.repositories.asResource
import com.vallatro.proorder.databinding.FragmentDiscountZoneBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.load
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.utilities.withRmb
import kotlinx.coroutines.launch

class DiscountZoneFragment : BindingFragment<FragmentDiscountZoneBinding>(FragmentDiscountZoneBinding::inflate) {
    private val adapter = SimpleAdapter(emptyList())
        .addHolderInfo(HolderInfo(Discount.Total::class.java, R.layout.item_discount_total, { h, d, _ ->
            h.find<TextView>(R.id.title)?.text = d.dispname
            h.find<TextView>(R.id.des)?.text = "评分 ${d.score}"
        }))
        .addHolderInfo(HolderInfo(Discount.Item::class.java, R.layout.item_discount_goods, { h, d, _ ->
            h.find<ImageView>(R.id.img)?.load(d.imgpath)
            h.find<TextView>(R.id.title)?.text = d.productName
            h.find<TextView>(R.id.des)?.text = d.odplace
            h.find<TextView>(R.id.price)?.text = d.price.withRmb()
        }, { h ->
            h.itemView.setOnClickListener {
                h.data?.let { startActivity(Intent(requireContext(), ShopActivity::class.java).putExtra("groupId", it.groupid).putExtra("goodsId", it.productId)) }
            }
        }))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("限时折扣")
        binding.rvDiscount.adapter = adapter
        // Tied to the view lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // A missing argument requests an empty sid.
            val zone = asResource { MainRepository.getInstance().discount(requireArguments().getString("discountSid").orEmpty()) }
            // On error it toasts and still sets the list from whatever data came back, which is
            // empty when there is none.
            if (zone.resStatus == ResStatus.ERROR) toast(zone.message.orEmpty())
            // Puts each Total before its dataarray: two zones with 3 and 2 goods give 7 rows, T1 i
            // i i T2 i i.
            adapter.setList(zone.data.orEmpty().flatMap { listOf(it) + it.dataarray })
        }
    }
}
