/*
 * Reads the search result screen's keywords argument from a navigation Bundle; a Bundle without it
 * throws on the !! check.
 */
package com.vallatro.proorder.ui.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class GlobalSearchResultFragmentArgs(val keywords: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = GlobalSearchResultFragmentArgs(bundle.getString("keywords")!!)
    }
}
