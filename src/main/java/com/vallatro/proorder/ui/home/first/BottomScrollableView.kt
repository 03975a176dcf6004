/*
 * Returns, on each call, TabHomeViewPagerInner's current scrollable view.
 */
package com.vallatro.proorder.ui.home.first

import android.view.View

class BottomScrollableView(private val inner: TabHomeViewPagerInner) : () -> View? {
    override fun invoke(): View? {
        return inner.getCurrentScrollableView()
    }
}
