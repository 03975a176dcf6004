package com.vallatro.proorder.ui.home.first

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.HomeModel

/** "更多" only where the section has a page of its own: the shop list for the recommended shops. */
internal val titleHolderBind: (SimpleHolder<HomeModel.Title>, HomeModel.Title, Int) -> Unit = { h, d, _ ->
    h.find<TextView>(R.id.title)?.text = d.title
    h.find<View>(R.id.more_container)?.isVisible = d.module == "recommendShop"
}

internal fun TabHomeFragment.titleHolderInit(host: TabHomeFragment.Host): (SimpleHolder<HomeModel.Title>) -> Unit = { h ->
    h.find<View>(R.id.more_container)?.setOnClickListener { rootNavController().navigate(R.id.shopsFragment) }
}
