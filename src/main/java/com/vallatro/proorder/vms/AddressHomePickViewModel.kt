/*
 * Builds the address list for a pick screen from two sources: a device location fix with a POI
 * search around it, and saved addresses loaded for a logged-in user. After startLocation, the
 * callback registered in init resets _addressLocationList to a "当前地址" title plus the current
 * address, then starts an asynchronous POI search. The search listener appends a "附近地址" section
 * and only then publishes the list to addressLocationList. Loading saved addresses and checking
 * shop range are both handed to handler objects through fetch, and each handler receives this view
 * model.
 */
package com.vallatro.proorder.vms

import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.vallatro.proorder.App
import com.vallatro.proorder.data.AddressCurrent
import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.AddressNearBy
import com.vallatro.proorder.data.AddressTitle
import com.vallatro.proorder.data.location.BdLocation
import com.vallatro.proorder.data.location.ILocation
import com.vallatro.proorder.data.repositories.UserRepository
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.utilities.fetch

class AddressHomePickViewModel(internal val backWhere: Int) : BaseViewModel(), ILocation by BdLocation() {

    internal val baseInfoViewModel: BaseInfoViewModel by appViewModels()

    /**
     * 登陆之后动态更新地址
     */
    val addressNetList: MutableLiveData<List<MultiItemEntity>> = MutableLiveData()

    /**
     * 定位之后动态更新附近地址和当前定位地址
     */
    val addressLocationList: MutableLiveData<List<MultiItemEntity>> = MutableLiveData()

    /**
     * Backing list for addressLocationList. The same instance is cleared, refilled and assigned as
     * the LiveData value, so observers hold a reference to this mutable list.
     */
    private val _addressLocationList = mutableListOf<MultiItemEntity>()

    internal val _addressNetList = mutableListOf<MultiItemEntity>()

    init {
        locationInit {
            // A callback whose errorCode is not 0 leaves both the list and addressLocationList
            // untouched.
            if (it.errorCode == 0) {
                _addressLocationList.clear()
                _addressLocationList.add(AddressTitle("当前地址"))
                _addressLocationList.add(
                    AddressCurrent(
                        it.aoiName,
                        it.address,
                        "",
                        it.longitude.toString(),
                        it.latitude.toString()
                    )
                )
                // The list is not published here. Publication waits for onPoiSearched, so
                // observers see nothing until the POI search calls back.
                poiSearch(it.longitude, it.latitude, it.cityCode)
            }
        }
    }

    fun startLocation() {
        locationBegin()
    }


    private val searchListener = object : PoiSearch.OnPoiSearchListener {
        override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}

        override fun onPoiSearched(result: PoiResult?, rCode: Int) {
            // This title is appended even when result or its pois is null. In that case the
            // published list holds the current address followed by an empty nearby section.
            _addressLocationList.add(AddressTitle("附近地址"))
            result?.pois?.forEach { poi ->
                _addressLocationList.add(
                    AddressNearBy(
                        title = poi.title,
                        detail = poi.snippet,
                        distance = poi.distance.toString(),
                        longitude = poi.latLonPoint.longitude.toString(),
                        latitude = poi.latLonPoint.latitude.toString()
                    )
                )
            }
            // Setting value is how observers are notified. Mutating _addressLocationList on its
            // own does not notify them.
            addressLocationList.value = _addressLocationList
        }
    }

    private fun poiSearch(longitude: Double, latitude: Double, cityCode: String) {
        // The empty keyword and empty type, limited to cityCode, make the search return any POIs.
        // It takes the first page of up to 30 results, and the bound set below narrows them to the
        // area around the fix.
        val query = PoiSearch.Query("", "", cityCode)
        query.pageSize = 30
        query.pageNum = 1

        val poiSearch = PoiSearch(App.CONTEXT, query)
        // LatLonPoint takes latitude first, while this method takes longitude first. The radius is
        // 1000.
        poiSearch.bound = PoiSearch.SearchBound(LatLonPoint(latitude, longitude), 1000)
        poiSearch.setOnPoiSearchListener(searchListener)
        poiSearch.searchPOIAsyn()
    }

    fun getAddressInfo() {
        // When the user is not logged in, no request is made and addressNetList keeps its previous
        // value.
        if (!UserRepository.instance.isLogin) {
            return
        }
        fetch(HomePickAddressInfo(this))
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the delegated location resources after the view model is cleared.
        locationDestroy()

    }

    fun checkAddressInShopRange(
        addressItem: AddressItem,
        checkAction: (Boolean) -> Unit
    ) {
        // The result is not stored here. checkAction is passed to the handler, which reports
        // whether the address is in range.
        fetch(HomePickAddressInShopRange(this, addressItem, checkAction))
    }

}
