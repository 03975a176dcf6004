package com.vallatro.proorder.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/** Item types of the home address picker's rows. */
const val ADDRESS_TITLE = 1
const val ADDRESS_CURRENT = 2
const val ADDRESS_NEARBY = 3
const val ADDRESS_ITEM = 4

/** A saved delivery address; addsid is empty for one not saved yet, inrange 1/0 for the group asked for. */
data class AddressItem(
    val addsid: String,
    val recname: String,
    val mono: String,
    val mapaddress: String,
    val housenumber: String,
    val detaddress: String,
    val longitude: String,
    val latitude: String,
    val oddefault: Int,
    val inrange: Int
) : Serializable, MultiItemEntity {
    override val itemType: Int get() = ADDRESS_ITEM
}

fun isInRange(item: AddressItem): Boolean = item.inrange == 1
