// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not on Maven Central): a row that names its own type.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
