package com.vallatro.proorder.ui.home.first

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.data.repositories.AddressRepository

internal val titleHolderBind: (SimpleHolder<HomeModel.Title>, HomeModel.Title, Int) -> Unit = { h, d, _ ->
    h.find<TextView>(R.id.title)?.text = d.title
    h.find<View>(R.id.more_container)?.isVisible = d.module in listOf("recommendShop", "betterProduct", "newProduct")
}

internal fun TabHomeFragment.titleHolderInit(host: TabHomeFragment.Host): (SimpleHolder<HomeModel.Title>) -> Unit = { h ->
    h.find<View>(R.id.more_container)?.setOnClickListener {
        val groupId = AddressRepository.instance.keyInfoResult.value?.groupid ?: ""
        when (h.data?.module) {
            "recommendShop" -> rootNavController().navigate(R.id.shopsFragment)
            "betterProduct" -> toShopPage(groupId, 1)
            "newProduct" -> toShopPage(groupId, 2)
        }
    }
}
