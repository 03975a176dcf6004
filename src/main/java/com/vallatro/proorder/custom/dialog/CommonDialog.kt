/*
 * A centred popup whose layout and two button ids come from the caller. Both buttons only dismiss
 * it.
 */
package com.vallatro.proorder.custom.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView

class CommonDialog(context: Context, private val layoutId: Int, private val leftId: Int, private val rightId: Int) : CenterPopupView(context) {
    override fun getImplLayoutId() = layoutId

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(leftId).setOnClickListener { dismiss() }
        findViewById<View>(rightId).setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * Only constructs the dialog; nothing here shows it.
         */
        fun init(context: Context, layoutId: Int, leftId: Int, rightId: Int) = CommonDialog(context, layoutId, leftId, rightId)
    }
}
