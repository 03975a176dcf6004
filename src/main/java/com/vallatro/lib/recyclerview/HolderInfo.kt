/*
 * Bundles what one view type needs: its data class, its layout, optional create and bind
 * callbacks, and an optional view factory.
 */
package com.vallatro.lib.recyclerview

import android.view.View
import androidx.annotation.LayoutRes

class HolderInfo<T : Any>(
    val dataClass: Class<T>,
    @LayoutRes val layoutRes: Int,
    bindHolder: ((SimpleHolder<T>, T, Int) -> Unit)? = null,
    initHolder: ((SimpleHolder<T>) -> Unit)? = null,
    type: Int = layoutRes,
    customLayout: (() -> View)? = null
) {
    val onBind = bindHolder
    val onCreate = initHolder
    /**
     * Defaults to the layout resource id, so two entries that share a layout share a type unless
     * type is given.
     */
    val viewType = type
    val onCreateView = customLayout
    val holderClass: Class<out SimpleHolder<*>>? = null

    @Suppress("UNUSED_PARAMETER")
    fun isSupport(item: T) = true
}
