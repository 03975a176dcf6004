package com.vallatro.proorder.utilities.statusbar

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

object StatusbarUtil {
    /** Moves [view]'s content below the status bar, which the window draws behind. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun setTitlePadding(context: Context, view: View) {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        view.setPadding(view.paddingLeft, view.paddingTop + if (id > 0) context.resources.getDimensionPixelSize(id) else 0, view.paddingRight, view.paddingBottom)
    }
}
