/*
 * Holds one goods entry whose subTitlePos (default 0) and isHighLight (default false) can change
 * after construction.
 */
package com.vallatro.proorder.data.models2

data class GoodsRight(val des:String,val imgpath:String,val dishSid:String,val dishName:String,val price:String,var subTitlePos:Int=0,
                      var isHighLight:Boolean=false)
