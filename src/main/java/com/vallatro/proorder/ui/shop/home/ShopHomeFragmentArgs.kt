package com.vallatro.proorder.ui.shop.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopHomeFragmentArgs(val groupId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("groupId", groupId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopHomeFragmentArgs {
            bundle.setClassLoader(ShopHomeFragmentArgs::class.java.classLoader)
            val groupId = bundle.getString("groupId")
                ?: throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            return ShopHomeFragmentArgs(groupId)
        }
    }
}
