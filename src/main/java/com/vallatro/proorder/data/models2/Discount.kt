/*
 * Models a sealed hierarchy in which every entry carries a diffId string: either a Total group
 * that owns a list of Items, or a single Item.
 */
package com.vallatro.proorder.data.models2

sealed class Discount (val diffId: String) {
    /**
     * The diffId is groupid plus "header", so groupid "7" gives "7header".
     */
    data class Total(
            val groupid: String,
            val dispname: String,
            val fremoney: String,
            val score: String,
            val dataarray: List<Discount.Item>
    ) : Discount(groupid + "header")


    /**
     * The diffId is the productId, while isFooter and groupid are var, so they can change after
     * construction.
     */
    data class Item(val imgpath: String,
                    val productId:String,
                    val productName:String,
                    val odplace:String,
                    val price:String,
                    var isFooter: Boolean,
                    var groupid: String) : Discount(productId)
}
