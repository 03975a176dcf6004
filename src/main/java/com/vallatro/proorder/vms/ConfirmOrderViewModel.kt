package com.vallatro.proorder.vms

import androidx.lifecycle.MutableLiveData
import com.vallatro.proorder.data.OrderNoInfo
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.utilities.fetch

/** Fill order: submit orders the cart's selected goods to the final address. */
class ConfirmOrderViewModel : BaseViewModel() {
    internal val baseInfoViewModel: BaseInfoViewModel by appViewModels()

    val orderNoInfo = MutableLiveData<OrderNoInfo>()

    fun submit() = fetch(GetOrderNoInfoHandler(this))
}
