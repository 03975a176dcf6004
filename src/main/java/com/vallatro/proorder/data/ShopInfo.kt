package com.vallatro.proorder.data

/** A shop; distance in metres from the asked point ("" in a category's shop list). */
data class ShopInfo(val groupid: String, val dispname: String, val logopath: String, val address: String, val distance: String)
