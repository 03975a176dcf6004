package com.vallatro.proorder.data

/** The number (sid) and sum of an order just made. */
data class OrderNoInfo(val sid: String, val summoney: String)
