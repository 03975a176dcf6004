/*
 * Carries one search result as seven strings, including the groupid and dispname fields also found
 * on Discount.Total.
 */
package com.vallatro.proorder.data.models2

data class GlobalSearchResult(val odsid:String,
                              val odimgpath:String,
                              val odname: String,
                              val oddes: String,
                              val odprice: String,
                              val groupid: String,
                              val dispname: String)
