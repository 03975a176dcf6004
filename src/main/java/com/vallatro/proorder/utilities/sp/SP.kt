/*
 * A property delegate that stores a Boolean under a fixed key in SPUtils' default preferences.
 * Each read and write goes straight to storage, and reads return default while the key is absent.
 */
package com.vallatro.proorder.utilities.sp

import com.blankj.utilcode.util.SPUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SP(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>) = SPUtils.getInstance().getBoolean(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = SPUtils.getInstance().put(key, value)
}
