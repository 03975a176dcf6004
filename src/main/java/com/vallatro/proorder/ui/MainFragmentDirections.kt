package com.vallatro.proorder.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vallatro.proorder.R
import com.vallatro.proorder.ui.address.AddressActivity

class MainFragmentDirections private constructor() {
    private data class ActionMainFragmentToAddressActivity(val type: AddressActivity.Type) : NavDirections {
        override val actionId: Int = R.id.action_mainFragment_to_addressActivity
        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("type", type) }
    }

    private data class ToShopViewPagerFragment(val categoryId: String, val categoryName: String) : NavDirections {
        override val actionId: Int = R.id.toShopViewPagerFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("categoryId", categoryId)
                putString("categoryName", categoryName)
            }
    }

    private data class ToDiscountZone(val discountSid: String) : NavDirections {
        override val actionId: Int = R.id.toDiscountZone
        override val arguments: Bundle
            get() = Bundle().apply { putString("discountSid", discountSid) }
    }

    companion object {
        fun actionMainFragmentToAddressActivity(type: AddressActivity.Type): NavDirections =
            ActionMainFragmentToAddressActivity(type)

        fun toShopViewPagerFragment(categoryId: String, categoryName: String): NavDirections =
            ToShopViewPagerFragment(categoryId, categoryName)

        fun toDiscountZone(discountSid: String): NavDirections = ToDiscountZone(discountSid)
    }
}
