/*
 * A fetch setup for AddressHomePickViewModel. Invoked with a DataResponseHandler, it fills in the
 * request and success steps, so it can be passed wherever fetch takes its lambda.
 */
package com.vallatro.proorder.vms

import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.AddressTitle
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.repositories.AddressRepository
import com.vallatro.proorder.utilities.DataResponseHandler

/** Loads the user's addresses into the home picker under their title. */
internal class HomePickAddressInfo(private val vm: AddressHomePickViewModel) :
    (DataResponseHandler<XWC<List<AddressItem>>>) -> Unit {
    override fun invoke(handler: DataResponseHandler<XWC<List<AddressItem>>>) {
        handler.request { AddressRepository.instance.getAddressList() }
        handler.success {
            // Clearing first means a reload replaces the rows instead of repeating them. The title
            // row always comes first, followed by the addresses, or the title alone when there are
            // none.
            vm._addressNetList.clear()
            vm._addressNetList.add(AddressTitle("我的收货地址"))
            vm._addressNetList.addAll(it.data.orEmpty())
            // The backing list itself is posted, not a copy.
            vm.addressNetList.value = vm._addressNetList
        }
    }
}
