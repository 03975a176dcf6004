package com.vallatro.proorder.data

/** A shop; distance in metres from the asked point ("" when none was given). */
data class ShopInfo(
    val groupid: String,
    val dispname: String,
    val logopath: String,
    val address: String,
    val distance: String,
    val gpscore: String,
    val psfmoney: String,
    val longitude: String,
    val latitude: String
)
