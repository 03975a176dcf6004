/*
 * Adapters and a decoration for the shop home lists. The quality, new and like lists all share one
 * goods cell adapter through aliases. Category items show a name and an image, and every cell of a
 * decorated list gets an even margin.
 */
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

// The home tab's banner adapter, and one goods cell adapter for the lists.
typealias BannerAdapter = com.vallatro.proorder.ui.home.first.BannerAdapter
typealias QualityAdapter = ClassificationGoodsAdapter
typealias NewAdapter = ClassificationGoodsAdapter
typealias LikeAdapter = ClassificationGoodsAdapter

class ClassifyAdapter(layoutId: Int) : BaseQuickAdapter<ClassifyItem, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: ClassifyItem) {
        helper.setText(R.id.tv_classify, item.clsname)
        item.imgpath.toImg(helper.getView(R.id.iv_classify))
    }
}

class LikeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 2 dp converted to pixels and truncated. At density 2.75 that is 5.5, so 5 px on each
        // side and 10 px between neighbours.
        val d = (2 * parent.resources.displayMetrics.density).toInt()
        outRect.set(d, d, d, d)
    }
}
