/*
 * Holds one item record as six string fields, including the price, with data-class value equality.
 */
package com.vallatro.proorder.data.models2

data class BetterItem(val odsid:String,
                       val odname:String,
                       val groupid:String,
                       val odprice:String,
                       val oddes:String,
                       val odimgpath:String)
