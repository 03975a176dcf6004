/*
 * Runs an address search screen that needs a location fix before it can search. The callback
 * registered in init records the fix, reports success or failure through locationResult, and sets
 * keyWord to "" to start a first search. searchResult switch-maps each keyword to a new LiveData
 * filled by PoiSearchResultListener. Before a fix it maps to ABSENT instead.
 */
package com.vallatro.proorder.vms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiSearch
import com.vallatro.proorder.App
import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.AddressNearBy
import com.vallatro.proorder.data.location.BdLocation
import com.vallatro.proorder.data.location.ILocation
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.utilities.fetch

class AddressPickViewModel(private val backWhere: Int) : BaseViewModel(),
    ILocation by BdLocation() {

    private var location: AMapLocation? = null

    /**
     * Never given a value, so before a fix searchResult emits nothing.
     */
    private val ABSENT = MutableLiveData<List<AddressNearBy>>()

    internal val baseInfoViewModel: BaseInfoViewModel by appViewModels()

    val keyWord = MutableLiveData<String>()

    val locationResult = MutableLiveData<Boolean>()

    /**
     * switchMap stops observing the previous search's LiveData whenever keyWord changes. Only the
     * latest keyword's results reach observers.
     */
    val searchResult: LiveData<List<AddressNearBy>> = keyWord.switchMap {
        if (location == null) {
            ABSENT
        } else {
            poiSearch(it)
        }
    }

    init {
        locationInit {
            if (it.errorCode == 0) {
                locationResult.value = true
                location = it
                // An empty keyword takes the bounded branch of poiSearch. It lists POIs within
                // 1000 of the fix.
                keyWord.value = ""//刷新一下搜索数据
            } else {
                locationResult.value = false
            }
        }
    }

    fun startLocation() {
        locationBegin()
    }

    private fun poiSearch(keyword: String): MutableLiveData<List<AddressNearBy>> {
        val data = MutableLiveData<List<AddressNearBy>>()
        // The orEmpty and 0.0 fallbacks only matter when location is null. searchResult calls this
        // method only after a fix is stored.
        val query = PoiSearch.Query(keyword, "", location?.cityCode.orEmpty())
        query.pageSize = 30
        query.pageNum = 1
        val poiSearch = PoiSearch(App.CONTEXT, query)
        // A non-empty keyword sets no bound, so it searches the whole city given by cityCode.
        if (keyword.isEmpty()) {
            poiSearch.bound =
                PoiSearch.SearchBound(LatLonPoint(location?.latitude ?: 0.0, location?.longitude ?: 0.0), 1000)
        }
        poiSearch.setOnPoiSearchListener(PoiSearchResultListener(data))
        poiSearch.searchPOIAsyn()
        return data
    }

    override fun onCleared() {
        super.onCleared()
        locationDestroy()
    }

    fun checkAddressInShopRange(
        addressItem: AddressItem,
        checkAction: (Boolean) -> Unit
    ) {
        fetch(PickAddressInShopRange(this, addressItem, checkAction))
    }

}
