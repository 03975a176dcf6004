/*
 * Wraps a typed item list with its module name and place index.
 */
package com.vallatro.proorder.data.models2

data class HomeArrayWrap<T> (
    val placeIndex: Int,
    val moduleName: String,
    val dataarray: List<T>
)
