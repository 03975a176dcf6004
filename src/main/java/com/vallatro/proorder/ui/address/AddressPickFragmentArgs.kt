package com.vallatro.proorder.ui.address

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * backWhere: 0 back to the address editor, 1 the home's delivery address, 2 the shop list.
 */
data class AddressPickFragmentArgs(val backWhere: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("backWhere", backWhere) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressPickFragmentArgs {
            bundle.setClassLoader(AddressPickFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("backWhere")) {
                throw IllegalArgumentException("Required argument \"backWhere\" is missing and does not have an android:defaultValue")
            }
            return AddressPickFragmentArgs(bundle.getInt("backWhere"))
        }
    }
}
