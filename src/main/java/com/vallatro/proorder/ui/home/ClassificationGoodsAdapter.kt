/*
 * Fills one row of a goods list from a GoodsInfo: name, price, description and image. The cart
 * view is registered as a child click target, so taps on it reach the adapter's item-child click
 * listener.
 */
package com.vallatro.proorder.ui.home

import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.custom.MyQuickAdapter
import com.vallatro.proorder.data.GoodsInfo
import com.vallatro.proorder.utilities.toImg

class ClassificationGoodsAdapter(layoutResId: Int):
    MyQuickAdapter<GoodsInfo, BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, item: GoodsInfo) {
        // The price is joined as a string, so a value of 12.5 shows as "¥12.5" with no formatting.
        helper.setText(R.id.title, item.odname).setText(R.id.price, "¥"+item.odprice)
                .setText(R.id.des, item.oddes).addOnClickListener(R.id.car)
        item.odimgpath.toImg(helper.getView(R.id.img))
    }
}
