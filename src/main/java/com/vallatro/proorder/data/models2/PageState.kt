/*
 * Lists the page display states; only Error and Absent carry a hint and an Int drawableRes.
 */
package com.vallatro.proorder.data.models2

sealed class PageState {
    object Initial: PageState()
    object Success: PageState()
    /**
     * Error is not a data class, so two instances with equal fields still compare unequal.
     */
    class Error(val hint: String, val drawableRes: Int): PageState()
    class Absent(val hint: String, val drawableRes: Int): PageState()
    object Loading: PageState()
}
