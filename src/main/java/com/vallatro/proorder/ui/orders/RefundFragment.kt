/*
 * Lets the user pick goods from one order, set a refund amount up to their total and submit the
 * refund. RefundViewModel holds the order, the selected odsids and the amounts. Each call to
 * select recomputes the ceiling and resets the requested amount to it. The fragment parses the
 * order from its "order" argument only while no selection exists, so a view model that outlives
 * recreation keeps its state. The fragment observes the view model to redraw the rows, the
 * select-all box and the amount, and to leave once the refund succeeds.
 */
package com.vallatro.proorder.ui.orders

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.vallatro.proorder.R
import com.vallatro.proorder.data.OrderInfo
import com.vallatro.proorder.data.RefundInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentRefundBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.fetch
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.textWatcher
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.utilities.withRmb
import com.vallatro.proorder.vms.BaseViewModel
import kotlin.jvm.internal.Ref

/** maxMoney is the selected goods' sum, refundMoney the amount asked for. */
class RefundViewModel : BaseViewModel() {
    /**
     * Set in the fragment's onCreate before the first select; select and submit both read it.
     */
    lateinit var order: OrderInfo
    /**
     * The odsids of the chosen goods; it stays null until the first select, which is how the
     * fragment knows the order still needs parsing.
     */
    val selected = MutableLiveData<Set<String>>()
    val totalSelected = MutableLiveData(false)
    val refundMoney = MutableLiveData<String>()
    var maxMoney = "0.00"
        private set
    val refunded = MutableLiveData<Boolean>()

    fun select(odsids: Set<String>) {
        // Each selected row adds price times quantity: "2.50" x 2 and "1" x 3 give 5.00 + 3 =
        // "8.00"; an empty selection sums to zero, giving "0.00".
        maxMoney = order.goods.filter { it.odsid in odsids }
            .sumOf { it.odprice.toBigDecimal() * it.odquantity.toBigDecimal() }.setScale(2).toPlainString()
        // Any selection change replaces an amount typed earlier with the new ceiling.
        refundMoney.value = maxMoney
        selected.value = odsids
        // Drives the select-all box; for an order with no goods, the empty selection counts as all
        // selected.
        totalSelected.value = odsids.size == order.goods.size
    }

    /**
     * Accepts 0 up to maxMoney inclusive: against "8.00", "8" and "0" pass, while "8.01", "-1" and
     * text that is not a number fail.
     */
    fun isInputMoneyValid(s: String) = s.toBigDecimalOrNull()?.let { it.signum() >= 0 && it <= maxMoney.toBigDecimal() } ?: false

    fun submit() = fetch<XWC<RefundInfo>> { h ->
        h.request { MainRepository.getInstance().refund(order.sid, selected.value!!.toList(), refundMoney.value.orEmpty()) }
        h.success {
            toast("${it.msg} ${it.data?.refundno}")
            // Observed by the fragment, which then navigates up.
            refunded.value = true
        }
        h.error { toast(it.msg.orEmpty()) }
        h.exception { toast("未知异常") }
    }
}

class RefundFragment : BindingFragment<FragmentRefundBinding>(FragmentRefundBinding::inflate) {
    val refundViewModel: RefundViewModel by viewModels()
    /**
     * A row is ticked when its odsid is in the current selection.
     */
    private val adapter = goodsAdapter { it.odsid in refundViewModel.selected.value!! }

    /**
     * Holds the fragment so the dialog can read and update its RefundViewModel.
     */
    class RefundMoneyDialog(val refundFragment: RefundFragment) : CenterPopupView(refundFragment.requireContext()) {
        override fun getImplLayoutId() = R.layout.dialog_refund_money

        override fun onCreate() {
            super.onCreate()
            // The hint shows the current ceiling, taken when the dialog is created.
            findViewById<EditText>(R.id.et_money).hint = "最多可退" + refundFragment.refundViewModel.maxMoney.withRmb()
            findViewById<EditText>(R.id.et_money).textWatcher(RefundMoneyInputWatcher(this, Ref.ObjectRef<String>()))
            findViewById<View>(R.id.tv_confirm).setOnClickListener(RefundMoneyConfirmListener(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A view model that already has a selection keeps its order and selection.
        if (refundViewModel.selected.value == null) refundViewModel.run {
            order = Gson().fromJson(requireArguments().getString("order"), OrderInfo::class.java)
            // Starts with nothing selected, which sets both maxMoney and refundMoney to "0.00".
            select(emptySet())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = refundViewModel
        initTitle("申请退款")
        binding.rvGoods.adapter = adapter.apply { setNewData(vm.order.goods) }
        adapter.setOnItemChildClickListener { _, _, position ->
            val odsid = vm.order.goods[position].odsid
            // Toggles the tapped row's odsid in or out of the selection; select then recomputes
            // the ceiling and the amount.
            vm.select(vm.selected.value!!.let { if (odsid in it) it - odsid else it + odsid })
        }
        // The box has already toggled: checked selects every goods item, unchecked clears the
        // selection.
        binding.cbAll.setOnClickListener { vm.select(if (binding.cbAll.isChecked) vm.order.goods.map { it.odsid }.toSet() else emptySet()) }
        binding.tvMoney.setOnClickListener { XPopup.Builder(requireContext()).asCustom(RefundMoneyDialog(this)).show() }
        binding.tvSubmit.setOnClickListener { vm.submit() }
    }

    override fun subscribeUi() {
        handleLoading(refundViewModel)
        // The whole list redraws because any row's tick may have changed.
        refundViewModel.selected.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        refundViewModel.totalSelected.observe(viewLifecycleOwner) { binding.cbAll.isChecked = it }
        refundViewModel.refundMoney.observe(viewLifecycleOwner) { binding.tvMoney.text = "退款金额: " + it.withRmb() }
        // refunded is only set after a successful submit, so the page closes then.
        refundViewModel.refunded.observe(viewLifecycleOwner) { findNavController().navigateUp() }
    }
}
