package com.vallatro.proorder.vms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.repositories.AddressRepository
import kotlinx.coroutines.launch

/** App-wide state: the delivery address chosen last. */
class BaseInfoViewModel : ViewModel() {
    val finalAddress = MutableLiveData<AddressItem>()

    /** Makes the address final; the home's group (address line, header) follows it. */
    fun changeFinalAddress(item: AddressItem) {
        finalAddress.value = item
        viewModelScope.launch {
            AddressRepository.instance.getAddressGroupId(
                AddressRepository.AddressGroupIdQuery(
                    longitude = item.longitude, latitude = item.latitude, chenall = item.mapaddress
                )
            )
        }
    }
}
