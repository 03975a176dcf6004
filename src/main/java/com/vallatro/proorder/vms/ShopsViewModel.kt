/*
 * Holds the shop list and default-shop state for a shop screen. Both public lookups go through
 * requestShopList, which passes the coordinates and optional keywords to a RequestShopList handler
 * through fetch. The handler receives this view model. This class does not assign shopListInfo or
 * defaultShopInfo itself.
 */
package com.vallatro.proorder.vms

import androidx.lifecycle.MutableLiveData
import com.vallatro.proorder.data.ShopInfo
import com.vallatro.proorder.data.location.BdLocation
import com.vallatro.proorder.data.location.ILocation
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.utilities.fetch

import com.vallatro.proorder.data.event.Event

class ShopsViewModel : BaseViewModel(), ILocation by BdLocation() {

    val baseInfoViewModel: BaseInfoViewModel by appViewModels()

    val shopListInfo = MutableLiveData<List<ShopInfo>>()

    val defaultShopInfo = MutableLiveData<Event<Pair<String, String>>>()

    fun getShopList(longitude: String, latitude: String) {
        // A null keywords value means the request has no keyword filter.
        requestShopList(longitude, latitude, null)
    }

    fun getShopListByKeywords(longitude: String, latitude: String, keywords: String) {
        requestShopList(longitude, latitude, keywords)
    }

    private fun requestShopList(longitude: String, latitude: String, keywords: String?) {
        // The coordinate strings are forwarded unchanged. keywords goes before longitude in the
        // handler's arguments.
        fetch(RequestShopList(this, keywords, longitude, latitude))
    }

    override fun onCleared() {
        super.onCleared()
        // Only cleanup of the location delegate happens here. This class never starts location
        // itself.
        locationDestroy()
    }

}
