/*
 * Sets up the order-number request on a DataResponseHandler. The request and success steps are
 * separate classes that receive ConfirmOrderViewModel. The error and exception paths only show a
 * toast.
 */
package com.vallatro.proorder.vms

import com.vallatro.proorder.data.OrderNoInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.utilities.DataResponseHandler
import com.vallatro.proorder.utilities.toast

/**
 * Request handler for fetching the order number
 */
internal class GetOrderNoInfoHandler(private val viewModel: ConfirmOrderViewModel) :
    (DataResponseHandler<XWC<OrderNoInfo>>) -> Unit {

    /**
     * The error path toasts "下单失败" (order failed), and the exception path toasts "未知异常" (unknown
     * exception).
     */
    override fun invoke(handler: DataResponseHandler<XWC<OrderNoInfo>>) {
        handler.request(GetOrderNoInfoRequest(viewModel))
        handler.success(GetOrderNoInfoSuccess(viewModel))
        handler.error {
            toast("下单失败")
        }
        handler.exception {
            toast("未知异常")
        }
    }

}
