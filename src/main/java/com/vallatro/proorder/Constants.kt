/*
 * Declares integer constants ZFB = 1, WX = 2 and RESULT_OK = -1, the same value as Android's
 * Activity.RESULT_OK.
 */
package com.vallatro.proorder

const val ZFB = 1
const val WX = 2

const val RESULT_OK = -1
