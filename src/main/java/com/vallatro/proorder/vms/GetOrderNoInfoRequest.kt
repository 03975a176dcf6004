/*
 * Request and success steps for placing an order. The request creates an order for the delivery
 * address currently held by the confirm view model's shared BaseInfoViewModel. Success posts the
 * returned order number info back to that view model.
 */
package com.vallatro.proorder.vms

import com.vallatro.proorder.data.OrderNoInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.repositories.MainRepository

internal class GetOrderNoInfoRequest(private val vm: ConfirmOrderViewModel) : suspend () -> XWC<OrderNoInfo> {
    override suspend fun invoke() =
        MainRepository.getInstance().createOrder(vm.baseInfoViewModel.finalAddress.value)
}

internal class GetOrderNoInfoSuccess(private val vm: ConfirmOrderViewModel) : (XWC<OrderNoInfo>) -> Unit {
    override fun invoke(answer: XWC<OrderNoInfo>) {
        vm.orderNoInfo.value = answer.data
    }
}
