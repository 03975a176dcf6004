/*
 * Holds one item's id, name, group id, description and image path, with the price kept as a
 * String.
 */
package com.vallatro.proorder.data.models2

data class NewItem(
    val odsid: String,
    val odname: String,
    val odprice: String,
    val groupid: String,
    val oddes: String,
    val odimgpath: String
)
