package com.vallatro.proorder.data

/** A goods category of one shop. */
data class ClassifyItem(val clsid: String, val clsname: String, val imgpath: String)
