/*
 * A section heading row in the address picker, typed ADDRESS_TITLE.
 */
package com.vallatro.proorder.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AddressTitle(val title: String) : MultiItemEntity {
    override val itemType: Int get() = ADDRESS_TITLE
}
