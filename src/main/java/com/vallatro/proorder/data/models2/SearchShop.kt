package com.vallatro.proorder.data.models2

/** A shop row among search results (item_shop_search). */
data class SearchShop(val groupid: String, val dispname: String, val logopath: String)
