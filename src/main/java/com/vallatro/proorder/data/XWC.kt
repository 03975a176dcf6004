package com.vallatro.proorder.data

/** The envelope of every server answer: code 0 is OK, else msg says why. */
data class XWC<T>(val code: Int, val msg: String?, val data: T?) {
    val ok get() = code == 0
}
