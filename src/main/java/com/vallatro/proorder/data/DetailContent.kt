/*
 * Groups a detail's text fields; each one, price and quantity included, is a String.
 */
package com.vallatro.proorder.data

data class DetailContent(
    val odname: String,
    val odprice: String,
    val oddes: String,
    val netquantity: String,
    val bctj: String,
    val shelflife: String
)
