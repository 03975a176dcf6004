package com.vallatro.proorder.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The current fix in the home address picker; x is unused. */
data class AddressCurrent(val aoiName: String, val address: String, val x: String, val longitude: String, val latitude: String) :
    MultiItemEntity {
    override val itemType: Int get() = ADDRESS_CURRENT
}
