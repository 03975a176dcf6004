/*
 * Reads the shop home screen's groupId argument; fromBundle throws if the bundle lacks it.
 */
package com.vallatro.proorder.ui.shop.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopHomeFragmentArgs(val groupId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ShopHomeFragmentArgs(bundle.getString("groupId")!!)
    }
}
