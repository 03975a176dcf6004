/*
 * Data class holding a single banner image path string, tberimgpath.
 */
package com.vallatro.proorder.data

data class DetailBannerItem(val tberimgpath: String)
