package com.vallatro.proorder.ui.address

import android.os.Bundle
import androidx.navigation.NavArgs

/** backWhere: 0 back to the address editor, 1 the home's delivery address, 2 the shop list. */
data class AddressPickFragmentArgs(val backWhere: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddressPickFragmentArgs(bundle.getInt("backWhere"))
    }
}
