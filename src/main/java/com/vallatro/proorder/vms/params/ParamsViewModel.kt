package com.vallatro.proorder.vms.params

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallatro.proorder.data.event.Event

/** App-scoped hand-over between screens: (name, longitude, latitude) picked for the address editor. */
class ParamsViewModel : ViewModel() {
    val addressEditAddressName = MutableLiveData<Event<Triple<String, String, String>>>()
}
