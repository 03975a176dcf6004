/*
 * Carries one required Boolean, fromPick, between navigation destinations. toBundle stores it
 * under the key "fromPick", and fromBundle reads it back. fromBundle throws
 * IllegalArgumentException when the key is absent, because no default value is defined.
 */
package com.vallatro.proorder.ui.address

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddressListFragmentArgs(
    val fromPick: Boolean
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromPick", this.fromPick)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressListFragmentArgs {
            bundle.setClassLoader(AddressListFragmentArgs::class.java.classLoader)
            val __fromPick : Boolean
            // containsKey is checked first because getBoolean would quietly return false for a
            // missing key and hide the error.
            if (bundle.containsKey("fromPick")) {
                __fromPick = bundle.getBoolean("fromPick")
            } else {
                throw IllegalArgumentException("Required argument \"fromPick\" is missing and does not have an android:defaultValue")
            }
            return AddressListFragmentArgs(__fromPick)
        }
    }
}
