/*
 * Builds and fills each banner page. getItemView inflates item_banner without attaching it to the
 * parent, and onBindViewHolder passes the item's imgpath to toImg with the iv_banner ImageView.
 */
package com.vallatro.proorder.ui.home.first

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.custom.banner.BaseBannerAdapter
import com.vallatro.proorder.data.models2.BannerItem
import com.vallatro.proorder.utilities.toImg

class BannerAdapter : BaseBannerAdapter<BannerItem>() {
    /**
     * The real and total positions are not used, so each page shows only its own item's image.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, real: Int, total: Int, item: BannerItem) {
        val iv = holder.getView<ImageView>(R.id.iv_banner)
        item.imgpath.toImg(iv)
    }

    override fun getItemView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.item_banner, parent, false)
    }
}
