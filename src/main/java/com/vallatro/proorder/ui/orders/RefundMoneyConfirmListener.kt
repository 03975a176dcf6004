/*
 * Handles the confirm button of the refund-amount dialog. An empty or zero amount gets a toast;
 * otherwise the fragment's select-all state is cleared and the dialog closes.
 */
package com.vallatro.proorder.ui.orders

import android.view.View
import android.widget.EditText
import com.vallatro.proorder.R
import com.vallatro.proorder.utilities.toast

class RefundMoneyConfirmListener constructor(private val dialog:RefundFragment.RefundMoneyDialog):View.OnClickListener  {

    override fun onClick(v: View?) {
        // Only the literal text "0" counts as zero, so "0.0" or "00" passes this check.
        if(dialog.findViewById<EditText>(R.id.et_money).text.isNullOrEmpty() || dialog.findViewById<EditText>(R.id.et_money).text.toString() == "0"){
            toast("输入金额不能为0")
        }else{
            dialog.refundFragment.refundViewModel.totalSelected.value = false//取消全选状态
            dialog.dismiss()
        }
    }
}
