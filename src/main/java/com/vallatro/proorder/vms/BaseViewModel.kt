package com.vallatro.proorder.vms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallatro.proorder.data.event.Event

open class BaseViewModel : ViewModel() {
    /** True while a fetch runs. */
    val loading = MutableLiveData<Boolean>()

    /** The message of a failed fetch. */
    val failure = MutableLiveData<Event<String>>()
}
