package com.vallatro.proorder.ui.shop.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vallatro.proorder.R

class ShopHomeFragmentDirections private constructor() {
    private data class ActionShopHomeFragmentToRecommendFragment2(val type: Int) : NavDirections {
        override val actionId: Int = R.id.action_shopHomeFragment_to_recommendFragment2
        override val arguments: Bundle
            get() = Bundle().apply { putInt("type", type) }
    }

    private data class ToGoodsDetail(val odsid: String, val groupId: String) : NavDirections {
        override val actionId: Int = R.id.toGoodsDetail
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("odsid", odsid)
                putString("groupId", groupId)
            }
    }

    private data class ToGoodsCategoryPage(val clsid: String, val groupId: String) : NavDirections {
        override val actionId: Int = R.id.toGoodsCategoryPage
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("clsid", clsid)
                putString("groupId", groupId)
            }
    }

    companion object {
        fun actionShopHomeFragmentToRecommendFragment2(type: Int): NavDirections =
            ActionShopHomeFragmentToRecommendFragment2(type)

        fun toGoodsDetail(odsid: String, groupId: String): NavDirections = ToGoodsDetail(odsid, groupId)

        fun toGoodsCategoryPage(clsid: String, groupId: String): NavDirections = ToGoodsCategoryPage(clsid, groupId)
    }
}
