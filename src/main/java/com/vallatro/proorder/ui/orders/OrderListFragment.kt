/*
 * Lists the user's orders and opens the refund page for a tapped order. OrderListViewModel.load
 * fetches the orders from MainRepository and posts them to orders, which the fragment observes to
 * fill the adapter. The tapped OrderInfo is turned into JSON with Gson and passed as the "order"
 * argument, which RefundFragment parses back.
 */
package com.vallatro.proorder.ui.orders

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.vallatro.proorder.R
import com.vallatro.proorder.data.OrderInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentOrderListBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.fetch
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.withRmb
import com.vallatro.proorder.vms.BaseViewModel

class OrderListViewModel : BaseViewModel() {
    val orders = MutableLiveData<List<OrderInfo>>()

    fun load() = fetch<XWC<List<OrderInfo>>> { h ->
        h.request { MainRepository.getInstance().orders() }
        // A null list posts an empty list, so the old rows are cleared rather than kept.
        h.success { orders.value = it.data.orEmpty() }
    }
}

/** An order opens its refund page (argument "order": the order as JSON). */
class OrderListFragment : BindingFragment<FragmentOrderListBinding>(FragmentOrderListBinding::inflate) {
    private val vm: OrderListViewModel by viewModels()
    private val adapter = object : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_order) {
        override fun convert(helper: BaseViewHolder, item: OrderInfo) {
            // status 1 labels the order as refunded; any other value labels it as paid.
            helper.setText(R.id.title, "订单号: ${item.sid}  ${if (item.status == 1) "已退款" else "已支付"}")
                .setText(R.id.des, "${item.createtime}  ${item.goods.joinToString { "${it.odname}x${it.odquantity}" }}")
                .setText(R.id.price, item.summoney.withRmb())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("我的订单")
        binding.rvOrders.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            findNavController().navigate(R.id.refundFragment, bundleOf("order" to Gson().toJson(adapter.data[position])))
        }
        // Runs on each view creation.
        vm.load()
    }

    override fun subscribeUi() {
        handleLoading(vm)
        vm.orders.observe(viewLifecycleOwner) { adapter.setNewData(it) }
    }
}
