package com.vallatro.proorder.data.net

/** A cart request; the server answers each with the whole cart. issel: 1 selected, 0 not. */
sealed class CartAction(val action: String) {
    object Query : CartAction("query")
    data class Add(val odsid: String) : CartAction("add")
    data class Select(val odsid: String, val issel: Int) : CartAction("select")
    data class SelectAll(val issel: Int) : CartAction("selectall")
}
