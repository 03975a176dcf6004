/*
 * Data class for one cart row; only odimgpath can be reassigned after construction.
 */
package com.vallatro.proorder.data

data class CartItem(
    val odsid: String,
    val odname: String,
    val odprice: String,
    val oddes: String,
    var odimgpath: String,
    val odquantity: Int,
    val issel: Int
)
