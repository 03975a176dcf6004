package com.vallatro.proorder.data.models2

/** The shop group serving an address (its name). */
data class GroupAssoc(val gname: String)

sealed class GroupIdResult {
    class Success(val aassoc: GroupAssoc?, val address: String) : GroupIdResult()
    object Fail : GroupIdResult()
}
