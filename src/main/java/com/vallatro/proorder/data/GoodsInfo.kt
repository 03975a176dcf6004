/*
 * Immutable goods record; every field is a non-null String except the nullable dispname and the
 * Int isgpmode.
 */
package com.vallatro.proorder.data

data class GoodsInfo(
    val odsid: String,
    val odname: String,
    val odprice: String,
    val oddes: String,
    val odimgpath: String,
    val classifyid: String,
    val groupid: String,
    val dispname: String?,
    val logopath: String,
    val gpscore: String,
    val psfmoney: String,
    val isgpmode: Int
)
