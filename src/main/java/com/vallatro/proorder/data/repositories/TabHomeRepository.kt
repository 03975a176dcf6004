/*
 * Builds the home tab's data from the group id that AddressRepository holds at the moment each
 * call starts. loadHeader emits LOADING, then either a location error when no group is known, or
 * the header answer turned by rows into the ordered list of row models. getCoupons emits LOADING
 * and then the coupon answer for a KeyInfo's group. getRecList pages through recommendations, PAGE
 * items at a time. Failures reach loadHeader and getCoupons as ERROR resources, while in
 * getRecList a failed page answer raises an IOException through listOrThrow.
 */
package com.vallatro.proorder.data.repositories

import com.blankj.utilcode.util.StringUtils
import com.vallatro.lib.repository.Listing
import com.vallatro.lib.repository.pagedListing
import com.vallatro.proorder.R
import com.vallatro.proorder.data.CouponInfo
import com.vallatro.proorder.data.GoodsInfo
import com.vallatro.proorder.data.KeyInfo
import com.vallatro.proorder.data.PopupCouponsArrayWrap
import com.vallatro.proorder.data.models2.HomeArrayWrap
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.data.models2.Resource
import com.vallatro.proorder.data.models2.TabHomeHeader
import com.vallatro.proorder.data.net.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

/** The home tab's data for the current group of AddressRepository. */
class TabHomeRepository private constructor() {

    /** LOADING, then the header's rows (or ERROR; location_error while no group is known). */
    fun loadHeader(): Flow<Resource<ArrayList<Any>>> = flow {
        // LOADING is emitted first, so the header shows progress even when the request is skipped.
        emit(Resource.loading())
        // The flow is cold, so the group is read each time the flow is collected, not when
        // loadHeader is called.
        val groupId = AddressRepository.instance.groupId
        // With no group yet there is nothing to ask for, so the flow ends after the error without
        // making a request.
        if (groupId == null) {
            emit(Resource.error(StringUtils.getString(R.string.location_error)))
            return@flow
        }
        // asResource catches failures, so header is SUCCESS or ERROR and the flow does not throw
        // here.
        val header = asResource { ApiClient.api.header(groupId) }
        // The status and message are kept as they are; the data, when present, is replaced by the
        // row list built by rows.
        emit(Resource(header.resStatus, header.data?.let(::rows), header.message))
    }

    /** Rows: search bar, banner, categories, then each section's title and rows by placeIndex, paging categories last. */
    private fun rows(h: TabHomeHeader): ArrayList<Any> {
        // The search bar is always the first row, even when the header has no other content.
        val rows = arrayListOf<Any>(HomeModel.SearchBar)
        // A banner row is added only when the banner list exists and is non-empty.
        h.bannerList?.dataarray?.takeIf { it.isNotEmpty() }?.let { rows.add(HomeModel.Banner(it)) }
        // Each category becomes its own row. A null category list is skipped, and an empty one
        // adds nothing.
        h.categoryList?.dataarray?.let(rows::addAll)
        // Returns null for a missing or empty section; otherwise returns (wrapper, module key,
        // rows built from its items).
        fun <T> section(w: HomeArrayWrap<T>?, module: String, items: (List<T>) -> List<Any>) =
            w?.takeIf { it.dataarray.isNotEmpty() }?.let { Triple(it, module, items(it.dataarray)) }
        // listOfNotNull drops missing sections and sortedBy orders the rest by placeIndex.
        // Example: newProduct with placeIndex 1 comes before discountZone with placeIndex 2. The
        // sort is stable, so equal indexes keep the listed order. Discount items are copied with
        // selfIndex set to their position.
        listOfNotNull(
            section(h.discountZone, "discountZone") { l -> l.mapIndexed { i, d -> d.copy(selfIndex = i) } },
            section(h.recommendShop, "recommendShop") { listOf(HomeModel.Recommend(it)) },
            section(h.betterProduct, "betterProduct") { listOf(HomeModel.BetterList(it)) },
            section(h.newProduct, "newProduct") { listOf(HomeModel.NewList(it)) }
        ).sortedBy { it.first.placeIndex }.forEach { (w, module, items) ->
            rows.add(HomeModel.Title(w.moduleName, module))
            // Each section gives a Title row carrying its moduleName and module key, followed by
            // that section's rows.
            rows.addAll(items)
        }
        // The paging categories come last whenever recommendProduct is present, even if its list
        // is empty.
        h.recommendProduct?.let { rows.add(HomeModel.PagingCategoryList(it.dataarray)) }
        // The list is always non-empty, since it starts with the search bar.
        return rows
    }

    /**
     * A cold flow: nothing is requested until it is collected.
     */
    fun getCoupons(info: KeyInfo): Flow<Resource<PopupCouponsArrayWrap<CouponInfo>>> = flow {
        // LOADING is emitted before the request.
        emit(Resource.loading())
        // A null groupid is sent as "" instead of skipping the request.
        emit(asResource { ApiClient.api.coupons(info.groupid.orEmpty()) })
    }

    /** The recommendation pages of one paging category ("0" = all goods of the group). */
    fun getRecList(tjcsid: String): Listing<GoodsInfo> {
        // The group is captured once, here, so pages of this listing keep using it even if the
        // group changes later.
        val groupId = AddressRepository.instance.groupId.orEmpty()
        // Each page blocks its thread until the answer arrives; a failed answer becomes an
        // IOException through listOrThrow, for pagedListing to handle.
        return pagedListing(PAGE) { page ->
            runBlocking { ApiClient.api.recommend(groupId, tjcsid, page, PAGE) }.listOrThrow()
        }
    }

    companion object {
        /**
         * The number of recommendations requested per page.
         */
        const val PAGE = 10
        /**
         * A single lazily created instance.
         */
        val instance by lazy { TabHomeRepository() }
    }
}
