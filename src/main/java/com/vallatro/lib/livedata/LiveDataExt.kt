/*
 * Derives a LiveData that passes on only the values from its source that the predicate accepts and
 * drops the others.
 */
package com.vallatro.lib.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> LiveData<T>.filterWith(predicate: (T) -> Boolean): LiveData<T> =
    MediatorLiveData<T>().also { result ->
        result.addSource(this) { if (predicate(it)) result.value = it }
    }
