/*
 * Combines the banner list, the detail text and the image list, with both lists held in ArrayWrap.
 */
package com.vallatro.proorder.data

data class DetailType(
    val odtbanner: ArrayWrap<DetailBannerItem>,
    val oddinfo: DetailContent,
    val odtimg: ArrayWrap<DetailImgItem>
)
