package com.vallatro.proorder.ui.shop.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.ClassifyItem
import com.vallatro.proorder.ui.home.ClassificationGoodsAdapter
import com.vallatro.proorder.utilities.toImg

// The shop's banner is the home tab's (same BannerItem); its goods lists use the one goods cell adapter (GAPS B.22, B.24).
typealias BannerAdapter = com.vallatro.proorder.ui.home.first.BannerAdapter
typealias QualityAdapter = ClassificationGoodsAdapter
typealias NewAdapter = ClassificationGoodsAdapter
typealias LikeAdapter = ClassificationGoodsAdapter

/** A category cell: icon and name. */
class ClassifyAdapter(layoutId: Int) : BaseQuickAdapter<ClassifyItem, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: ClassifyItem) {
        helper.setText(R.id.tv_classify, item.clsname)
        item.imgpath.toImg(helper.getView(R.id.iv_classify))
    }
}

/** Space around the "guess you like" cells. */
class LikeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = (2 * parent.resources.displayMetrics.density).toInt()
        outRect.set(d, d, d, d)
    }
}
