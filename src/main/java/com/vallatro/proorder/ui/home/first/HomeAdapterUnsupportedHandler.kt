/*
 * Error callback for the home adapter: it ignores the exception, adapter and holder and shows a
 * toast that holds only the integer argument.
 */
package com.vallatro.proorder.ui.home.first

import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.utilities.toast

/**
 * 遇到不支持的数据类型时提示
 */
object HomeAdapterUnsupportedHandler :
    (SimpleAdapter, Exception, SimpleHolder<Any>, Int) -> Unit {
    override fun invoke(adapter: SimpleAdapter, e: Exception, holder: SimpleHolder<Any>, i: Int) {
        toast("不支持的数据类型: $i")
    }
}
