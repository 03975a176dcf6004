package com.vallatro.proorder.data.models2

/** The category tab's list; isgpmode is the group's and is copied onto each item by CategoryListCollector. */
data class CategoryArray(val isgpmode: Int, val dataarray: List<HomeModel.CategoryItem>)
