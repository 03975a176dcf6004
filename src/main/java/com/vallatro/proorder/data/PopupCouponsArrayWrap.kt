package com.vallatro.proorder.data

/** Coupons to pop up: shown when isshow is 1, under the title spctname. */
data class PopupCouponsArrayWrap<T>(val isshow: Int, val spctname: String, val dataarray: List<T>)
