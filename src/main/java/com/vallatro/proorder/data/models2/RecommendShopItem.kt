/*
 * A shop in the home page's recommended row, identified by groupid.
 */
package com.vallatro.proorder.data.models2

data class RecommendShopItem(val imgpath: String, val logopath: String, val dispname: String, val tjdes: String, val groupid: String)
