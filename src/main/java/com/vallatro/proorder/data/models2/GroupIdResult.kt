package com.vallatro.proorder.data.models2

/** The shop group serving an address: its id, name and mode (1 = a single shop, 0 = several shops). */
data class GroupAssoc(val groupid: String, val gname: String, val isgpmode: Int)

sealed class GroupIdResult {
    class Success(val aassoc: GroupAssoc?, val address: String) : GroupIdResult()
    object Fail : GroupIdResult()
}
