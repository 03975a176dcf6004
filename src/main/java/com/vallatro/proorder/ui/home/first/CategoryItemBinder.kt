/*
 * Binds one category cell: name shows categoryName and iv loads imgpath. The null-safe find skips
 * missing views, so the binder also works with layouts that lack either id.
 */
package com.vallatro.proorder.ui.home.first

import android.widget.ImageView
import android.widget.TextView
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.utilities.load

object  CategoryItemBinder : (SimpleHolder<HomeModel.CategoryItem>, HomeModel.CategoryItem, Int) -> Unit  {
    override fun invoke(h: SimpleHolder<HomeModel.CategoryItem>, d: HomeModel.CategoryItem, i: Int) {
        h.find<TextView>(R.id.name)?.text = d.categoryName
        h.find<ImageView>(R.id.iv)?.load(d.imgpath)
    }
}
