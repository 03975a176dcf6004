/*
 * Holds a nearby place for the address picker and can turn it into an unsaved address.
 */
package com.vallatro.proorder.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A POI near the fix (distance in metres, "-1" when unknown). */
data class AddressNearBy(val title: String, val detail: String, val distance: String, val longitude: String, val latitude: String) :
    MultiItemEntity {
    /**
     * These three aliases return title, detail and distance unchanged.
     */
    val addressName get() = title
    val addressDetail get() = detail
    val addressDistance get() = distance
    override val itemType: Int get() = ADDRESS_NEARBY
}

/**
 * An empty addsid marks the address as unsaved. Title becomes mapaddress and detail becomes
 * detaddress, while name, phone and house number stay empty and the default flag and inrange are
 * 0.
 */
fun AddressNearBy.toAddressItem() =
    AddressItem("", "", "", title, "", detail, longitude, latitude, 0, 0)
