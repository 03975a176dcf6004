/*
 * Builds the order confirmation screen from the cart value MainRepository already holds, listing
 * only the selected goods without check boxes and showing the cart sum. Submitting is left to
 * ConfirmOrderViewModel, and the fragment observes that view model's chosen address and resulting
 * order number. goodsAdapter is shared with the cart and refund screens; its callback decides per
 * row whether a check box shows and whether it is ticked.
 */
package com.vallatro.proorder.ui.orders

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.CartItem
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentFillOrderBinding
import com.vallatro.proorder.ui.address.AddressActivity
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toImg
import com.vallatro.proorder.utilities.withRmb
import com.vallatro.proorder.vms.ConfirmOrderViewModel

/** A goods row (item_cart) of the cart, fill order and refund; [checked] null hides the check box. */
internal fun goodsAdapter(checked: (CartItem) -> Boolean?) = object : BaseQuickAdapter<CartItem, BaseViewHolder>(R.layout.item_cart) {
    override fun convert(helper: BaseViewHolder, item: CartItem) {
        // null hides the box, true shows it ticked, and false shows it unticked.
        val c = checked(item)
        helper.setText(R.id.title, item.odname).setText(R.id.price, item.odprice.withRmb()).setText(R.id.count, "x${item.odquantity}")
            .setVisible(R.id.cb_sel, c != null).addOnClickListener(R.id.cb_sel)
        helper.getView<CheckBox>(R.id.cb_sel).isChecked = c == true
        item.odimgpath.toImg(helper.getView(R.id.img))
    }
}

class FillOrderFragment : BindingFragment<FragmentFillOrderBinding>(FragmentFillOrderBinding::inflate) {
    private val vm: ConfirmOrderViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("填写订单")
        // The cart is read once, not observed, so the list and sum reflect the cart as it was when
        // the view was built.
        val cart = MainRepository.getInstance().cart.value
        // Only rows with issel 1 are listed; with no cart the adapter gets null.
        binding.rvGoods.adapter = goodsAdapter { null }.apply { setNewData(cart?.list?.filter { it.issel == 1 }) }
        // With no cart the sum shows as 0.
        binding.tvSum.text = getString(R.string.rmb, cart?.summoney ?: "0")
        binding.tvSubmit.setOnClickListener { vm.submit() }
        // AddressActivity is opened with the fromPick extra set to true.
        binding.tvAddress.setOnClickListener { startActivity(Intent(requireContext(), AddressActivity::class.java).putExtra("fromPick", true)) }
    }

    override fun subscribeUi() {
        handleLoading(vm)
        vm.baseInfoViewModel.finalAddress.observe(viewLifecycleOwner) {
            // With no address, the text prompts the user to choose one.
            binding.tvAddress.text = it?.run { "$recname $mono\n$detaddress" } ?: "请选择收货地址"
        }
        vm.orderNoInfo.observe(viewLifecycleOwner) {
            // The order number line stays hidden until orderNoInfo holds a value.
            binding.tvOrderNo.isVisible = it != null
            binding.tvOrderNo.text = it?.run { "订单号: $sid  ${getString(R.string.rmb, summoney)}" }
        }
    }
}
