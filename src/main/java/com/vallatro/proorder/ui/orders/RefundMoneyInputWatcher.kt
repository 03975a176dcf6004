/*
 * Normalizes the refund-amount field after each edit and pushes accepted text into the refund view
 * model's refundMoney. The preInput holder is shared with its creator and keeps the last accepted
 * text, so a repeated value is skipped.
 */
package com.vallatro.proorder.ui.orders

import android.widget.EditText
import com.vallatro.proorder.R
import com.vallatro.proorder.utilities.KtxTextWatcher
import kotlin.jvm.internal.Ref

class RefundMoneyInputWatcher constructor(private val dialog:RefundFragment.RefundMoneyDialog,private val preInput:Ref.ObjectRef<String>): (KtxTextWatcher) -> Unit {
    override fun invoke(watcher: KtxTextWatcher) {
        watcher.afterTextChanged {
            with(it.toString()) {
                //.在首位，则在前面补0
                val index = this.indexOf(".")
                // A text starting with "." is replaced by "0.", and the cursor is put at index 2,
                // after the dot.
                if (index == 0)  {
                    dialog.findViewById<EditText>(R.id.et_money).setText("0.")
                    dialog.findViewById<EditText>(R.id.et_money).setSelection(2)
                }else if(index > 0 && it.toString().length - index > 3 ){//如果.后面的数字多于2位，则截断为两位小数
                    // Keeps two decimals. For example, "12.345" has its dot at 2 and length 6, and
                    // since 6-2=4 > 3 it is cut to substring(0,5) = "12.34".
                    val substring = this.substring(0,index+3)
                    dialog. findViewById<EditText>(R.id.et_money).setText(substring)
                    dialog.findViewById<EditText>(R.id.et_money).setSelection(substring.length)
                }else if(it.toString() == preInput.element){
                    //与上次输入相同则不处理
                    return@afterTextChanged
                }else{
                    // The text is stored before validation, so it counts as the last input even if
                    // it is then replaced by maxMoney.
                    preInput.element = it.toString()
                    if(dialog.refundFragment.refundViewModel.isInputMoneyValid(it.toString())){
                        dialog.refundFragment.refundViewModel.refundMoney.value = it.toString()
                    }else{//如果输入金额无效，则设置为最大金额
                        // An invalid amount is replaced by maxMoney, and the cursor is moved to
                        // the end, after the inserted text.
                        dialog.findViewById<EditText>(R.id.et_money).setText("${dialog.refundFragment.refundViewModel.maxMoney}")
                        dialog.findViewById<EditText>(R.id.et_money).setSelection("${dialog.refundFragment.refundViewModel.maxMoney}".length)
                    }
                }
            }
        }
    }
}
