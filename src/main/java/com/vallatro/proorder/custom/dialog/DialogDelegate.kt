/*
 * A property delegate that builds its popup on the first read and registers it through XPopup's
 * builder with the two dismiss flags. Every later read returns that same instance.
 */
package com.vallatro.proorder.custom.dialog

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DialogDelegate<T : BasePopupView>(
    private val dismissOnTouchOutside: Boolean,
    private val dismissOnBackPressed: Boolean = true,
    private val create: () -> T
) : ReadOnlyProperty<Any?, T> {
    private var popup: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = popup ?: create().also {
        XPopup.Builder(it.context).dismissOnTouchOutside(dismissOnTouchOutside).dismissOnBackPressed(dismissOnBackPressed).asCustom(it)
        popup = it
    }
}
