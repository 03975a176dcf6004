package com.vallatro.proorder.custom.dialog

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.lxj.xpopup.core.CenterPopupView

/**
 * A centred popup showing [layoutId]; its two buttons [leftId] and [rightId] close it.
 */
class CommonDialog(context: Context, @LayoutRes private val layoutId: Int, @IdRes private val leftId: Int, @IdRes private val rightId: Int) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = layoutId

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(leftId).setOnClickListener { dismiss() }
        findViewById<View>(rightId).setOnClickListener { dismiss() }
    }

    companion object {
        fun init(context: Context, @LayoutRes layoutId: Int, @IdRes leftId: Int, @IdRes rightId: Int) =
            CommonDialog(context, layoutId, leftId, rightId)
    }
}
