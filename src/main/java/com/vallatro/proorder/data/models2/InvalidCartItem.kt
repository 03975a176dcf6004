/*
 * Holds one cart item's text fields, an Int quantity and an Int flag; the price is kept as a
 * String.
 */
package com.vallatro.proorder.data.models2

data class InvalidCartItem(
    val odsid: String,
    val odname: String,
    val odprice: String,
    val oddes: String,
    val odimgpath: String,
    val odquantity: Int,
    val isflag: Int
)
