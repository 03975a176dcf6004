package com.vallatro.proorder

/**
 * Same value as Android's Activity.RESULT_OK, so the two compare equal.
 */
const val ZFB = 1
const val WX = 2

const val RESULT_OK = -1
