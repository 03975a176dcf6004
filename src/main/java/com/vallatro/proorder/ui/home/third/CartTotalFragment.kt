/*
 * Shows the shopping cart and sends every cart change through CartTotalViewModel.action, which
 * runs a CartAction against MainRepository. The screen does not draw from request results
 * directly. It observes MainRepository.cart, so any action that updates that shared value redraws
 * the rows, totals, settle button and select-all box. A query runs when the view is created and
 * again each time the fragment is shown after being hidden.
 */
package com.vallatro.proorder.ui.home.third

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.vallatro.proorder.R
import com.vallatro.proorder.data.CartInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentCartTotalBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.ui.orders.goodsAdapter
import com.vallatro.proorder.utilities.fetch
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.vms.BaseViewModel

/** Cart requests; MainRepository.cart holds the answer. */
class CartTotalViewModel : BaseViewModel() {
    /**
     * done runs only on success, so callers such as the cart icon in goods lists react only to an
     * accepted action; on error the server message is toasted.
     */
    fun action(action: CartAction, done: () -> Unit = {}) = fetch<XWC<CartInfo>> { h ->
        h.request { MainRepository.getInstance().cart(action) }
        h.success { done() }
        h.error { toast(it.msg.orEmpty()) }
    }
}

class CartTotalFragment : BindingFragment<FragmentCartTotalBinding>(FragmentCartTotalBinding::inflate) {
    private val vm: CartTotalViewModel by viewModels()
    /**
     * Every row shows its check box, ticked when issel is 1.
     */
    private val adapter = goodsAdapter { it.issel == 1 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvCart.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.data[position].run { vm.action(CartAction.Select(odsid, 1 - issel)) }
        }
        // The box has already toggled when the click arrives, so its new state is sent: 1 selects
        // every row and 0 clears them all.
        binding.cbAll.setOnClickListener { vm.action(CartAction.SelectAll(if (binding.cbAll.isChecked) 1 else 0)) }
        binding.tvSettle.setOnClickListener { rootNavController().navigate(R.id.fillOrderFragment) }
        vm.action(CartAction.Query)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Showing the fragment again queries the cart, so changes made on other screens appear.
        if (!hidden) vm.action(CartAction.Query)
    }

    override fun subscribeUi() {
        handleLoading(vm)
        MainRepository.getInstance().cart.observe(viewLifecycleOwner) {
            adapter.setNewData(it.list)
            binding.tvCartTitle.text = "购物车(${it.count})"
            binding.tvSum.text = "合计: " + getString(R.string.rmb, it.summoney)
            binding.tvSettle.text = getString(R.string.car_total_count, it.selcount)
            // With no row selected, settling is disabled.
            binding.tvSettle.isEnabled = it.selcount != 0
            // An empty list would make all() true, so the explicit isNotEmpty check keeps
            // select-all unchecked for an empty cart.
            binding.cbAll.isChecked = it.list.isNotEmpty() && it.list.all { row -> row.issel == 1 }
        }
    }
}
