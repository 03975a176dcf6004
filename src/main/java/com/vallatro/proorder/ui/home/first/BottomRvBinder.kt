/*
 * Binder for the PagingCategoryList row that does nothing on bind, so the row keeps what its
 * holder set up.
 */
package com.vallatro.proorder.ui.home.first

import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.data.models2.HomeModel

object BottomRvBinder : (SimpleHolder<HomeModel.PagingCategoryList>, HomeModel.PagingCategoryList, Int) -> Unit {
    override fun invoke(h: SimpleHolder<HomeModel.PagingCategoryList>, d: HomeModel.PagingCategoryList, i: Int) {
    }
}
