/*
 * One coupon as the coupon popup shows it: its name, amount and condition text.
 */
package com.vallatro.proorder.data

data class CouponInfo(val couponname: String, val couponmoney: String, val usecondition: String)
