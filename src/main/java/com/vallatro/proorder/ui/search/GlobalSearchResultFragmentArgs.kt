package com.vallatro.proorder.ui.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class GlobalSearchResultFragmentArgs(val keywords: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("keywords", keywords) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GlobalSearchResultFragmentArgs {
            bundle.setClassLoader(GlobalSearchResultFragmentArgs::class.java.classLoader)
            val keywords = bundle.getString("keywords")
                ?: throw IllegalArgumentException("Required argument \"keywords\" is missing and does not have an android:defaultValue")
            return GlobalSearchResultFragmentArgs(keywords)
        }
    }
}
