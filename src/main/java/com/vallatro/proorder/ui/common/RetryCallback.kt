/*
 * Single-method callback that a caller implements to be told to try an operation again.
 */
package com.vallatro.proorder.ui.common

interface RetryCallback {
    fun retry()
}
