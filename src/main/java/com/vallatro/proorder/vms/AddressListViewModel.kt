package com.vallatro.proorder.vms

import androidx.lifecycle.MutableLiveData
import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.repositories.AddressRepository
import com.vallatro.proorder.utilities.fetch

/** The signed-in user's addresses; fromPick: the list is shown to pick the delivery address. */
class AddressListViewModel(val fromPick: Boolean) : BaseViewModel() {
    val addressBindList = MutableLiveData<List<AddressItem>?>()

    fun getAddressInfo() = fetch<XWC<List<AddressItem>>> { h ->
        h.request { AddressRepository.instance.getAddressList() }
        h.success { addressBindList.value = it.data }
    }
}
