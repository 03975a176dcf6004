/*
 * Bundles five ArrayWrap lists into one immutable value; odsupreme and odnew both carry GoodsInfo
 * records.
 */
package com.vallatro.proorder.data

data class HomeType(
    val odbanner: ArrayWrap<BannerItem>,
    val odclassify: ArrayWrap<ClassifyItem>,
    val odsupreme: ArrayWrap<GoodsInfo>,
    val odnew: ArrayWrap<GoodsInfo>,
    val tjclass: ArrayWrap<CategoryItem>
)
