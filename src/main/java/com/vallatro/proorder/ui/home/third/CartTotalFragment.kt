package com.vallatro.proorder.ui.home.third

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.vallatro.proorder.R
import com.vallatro.proorder.data.CartInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentCartTotalBinding
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.ui.orders.goodsAdapter
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.utilities.fetch
import com.vallatro.proorder.utilities.getStatePage
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.vms.BaseInfoViewModel
import com.vallatro.proorder.vms.BaseViewModel

/** Cart requests; MainRepository.cart holds the answer. */
class CartTotalViewModel : BaseViewModel() {
    fun action(action: CartAction) = fetch<XWC<CartInfo>> { h ->
        h.request { MainRepository.getInstance().cart(action) }
        h.error { toast(it.msg.orEmpty()) }
    }
}

/**
 * The cart screen (the third tab, and TotalCartActivity's page): the cart's rows with their selection, the selected
 * sum, select all, and settle → fill order.
 */
class CartTotalFragment : BaseFragment() {
    private lateinit var binding: FragmentCartTotalBinding
    private val vm: CartTotalViewModel by viewModels()
    private val baseInfoViewModel: BaseInfoViewModel by appViewModels()
    private val adapter = goodsAdapter { it.issel == 1 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCartTotalBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvCart.adapter = adapter
        adapter.setEmptyView(getStatePage(R.drawable.ic_car, "购物车是空的", binding.rvCart, null, null))
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.data[position].run { vm.action(CartAction.Select(odsid, 1 - issel)) }
        }
        binding.cbAll.setOnClickListener { vm.action(CartAction.SelectAll(if (binding.cbAll.isChecked) 1 else 0)) }
        binding.tvSettle.setOnClickListener { rootNavController().navigate(R.id.fillOrderFragment) }
        vm.action(CartAction.Query)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) vm.action(CartAction.Query)
    }

    override fun subscribeUi() {
        handleLoading(vm)
        baseInfoViewModel.finalAddress.observe(viewLifecycleOwner) {
            binding.tvSendTo.isVisible = it != null
            binding.tvSendTo.text = it?.let { getString(R.string.send_to, it.detaddress) }
        }
        MainRepository.getInstance().cart.observe(viewLifecycleOwner) {
            adapter.setNewData(it.list)
            binding.tvCartTitle.text = "购物车(${it.count})"
            binding.tvSum.text = "合计: " + getString(R.string.rmb, it.summoney)
            binding.tvSettle.text = getString(R.string.car_total_count, it.selcount)
            binding.tvSettle.isEnabled = it.selcount != 0
            binding.cbAll.isChecked = it.list.isNotEmpty() && it.list.all { row -> row.issel == 1 }
        }
    }
}
