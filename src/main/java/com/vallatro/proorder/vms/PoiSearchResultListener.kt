/*
 * Turns AMap POI search callbacks into a LiveData list of nearby addresses, with numbers converted
 * to strings.
 */
package com.vallatro.proorder.vms

import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.vallatro.proorder.data.AddressNearBy

/** Posts a POI search's results as AddressNearBy rows. */
class PoiSearchResultListener(private val data: MutableLiveData<List<AddressNearBy>>) : PoiSearch.OnPoiSearchListener {
    /**
     * Single-POI lookups are ignored.
     */
    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // rCode is not checked, and a null result posts an empty list. The value is set directly,
        // which LiveData allows only on the main thread.
        data.value = result?.pois.orEmpty().map { poi ->
            AddressNearBy(
                title = poi.title,
                detail = poi.snippet,
                distance = poi.distance.toString(),
                longitude = poi.latLonPoint.longitude.toString(),
                latitude = poi.latLonPoint.latitude.toString()
            )
        }
    }
}
