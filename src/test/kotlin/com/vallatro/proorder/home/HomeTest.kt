/*
 * Checks the home feed's RecyclerView, whose rows are read straight from the SimpleAdapter list.
 * It covers the row type order, grid span sizes and column offsets, the banner indicator and where
 * each banner page leads. It also covers adding to the cart from the new list, refreshes that
 * succeed and fail, binding a row into the wrong holder, and the two popups for a fix beyond the
 * delivery distance. cell<T> returns the holder view of the first row of type T.
 */
package com.vallatro.proorder.home

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.*
import com.vallatro.lib.recyclerview.*
import com.vallatro.proorder.*
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.utilities.ScreenAdaptUtil
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h3000dp")
class HomeTest : AppTest() {
    private val Activity.rv get() = findViewById<RecyclerView>(R.id.rv)
    private val Activity.rows get() = (rv.adapter as SimpleAdapter).list
    /**
     * The !! throws when that row has no bound holder, so the row must be laid out on the tall
     * screen.
     */
    private inline fun <reified T> Activity.cell() = rv.findViewHolderForAdapterPosition(rows.indexOfFirst { it is T })!!.itemView

    @Test
    fun feedRowsAndTheirPages() {
        val a = home()
        assertEquals(listOf("SearchBar", "Banner", "CategoryItem", "Title", "DiscountItem", "Title", "Recommend", "Title",
            "BetterList", "Title", "NewList", "PagingCategoryList"),
            a.rows.map { it.javaClass.simpleName }.fold(listOf<String>()) { l, s -> if (l.lastOrNull() == s) l else l + s })
        val spans = (a.rv.layoutManager as GridLayoutManager).spanSizeLookup
        // Out of 10 spans, the search bar, banner and titles take the full width, a category cell
        // takes 2 (five per line), and position 8 takes 5 (two per line).
        assertEquals(listOf(10, 10, 2, 10, 5), listOf(0, 1, 2, 7, 8).map { spans.getSpanSize(it) })
        val inner = ScreenAdaptUtil.dp2px(a, 2.5f)
        // Positions 8 to 11 alternate between a left edge of 12 px and 180 px plus 2.5dp, so the
        // two columns sit side by side.
        assertEquals(listOf(12, 180 + inner, 12, 180 + inner), (8..11).map { a.rv.findViewHolderForAdapterPosition(it)!!.itemView.left })
        // a dot per banner: 4 of radius 3dp, 6dp apart
        assertEquals(42, a.cell<HomeModel.Banner>().findViewById<View>(R.id.indicator).width)
        assertTrue(a.shows("¥12.80") && a.shows("标题2"))
        val banner = a.cell<HomeModel.Banner>().findViewById<RecyclerView>(R.id.banner)
        // The banner repeats its 4 pages, so start is the first visible position rounded down to a
        // multiple of 4, plus 4. For example, 1001 gives 1004, and start + real is the real-th
        // page of the next cycle.
        val start = (banner.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() / 4 * 4 + 4
        val routes = listOf(0, 1, 3).map { real ->
            banner.scrollToPosition(start + real)
            waitUntil { banner.findViewHolderForAdapterPosition(start + real)?.itemView?.performClick() == true }
            a.started()
        }
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s1", "goodsId" to "p03"), routes[0])
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s1", "categoryId" to "c1"), routes[1])
        assertEquals(".ui.WebViewActivity" to "零食节", routes[2].first to routes[2].second["title"])

        (a.cell<HomeModel.NewList>() as RecyclerView).getChildAt(0).performClick()
        assertEquals(setOf("groupId", "goodsId"), a.started().second.keys)
    }

    @Test
    fun addToCartRefreshAndFailedBind() {
        val a = home()
        a.assertAddFliesTo(a.findViewById(R.id.tab_cart)) {
            (a.cell<HomeModel.NewList>() as RecyclerView).getChildAt(0).findViewById<View>(R.id.car).performClick()
            // The loading popup is checked inside add, right after the click and before the looper
            // runs, and it is gone once the image has landed.
            assertTrue(a.views().any { it.javaClass.simpleName == "LoadingPopupView" })
        }
        assertTrue(a.views().none { it.javaClass.simpleName == "LoadingPopupView" })
        toasted("已加入购物车")
        assertEquals(1, serverCartCount())

        val before = a.rows
        // The wait ends only when a refresh has replaced the rows list with a new object.
        a.refresh { a.rows !== before }
        setBaseUrl("http://127.0.0.1:9/")
        // After a refresh against an address that gives no feed, page_state stays hidden, so the
        // feed already shown is kept.
        a.refresh()
        assertFalse(a.shown(R.id.page_state))

        val better = a.rows.indexOfFirst { it is HomeModel.BetterList }
        @Suppress("UNCHECKED_CAST")
        (a.rv.adapter as SimpleAdapter).onBindViewHolder(a.rv.findViewHolderForAdapterPosition(1) as SimpleHolder<Any>, better)
        toasted("不支持的数据类型: $better")
    }

    @Test
    fun beyondTheDeliveryDistanceBothPopupsShow() {
        // The 北土城 fix lies beyond the delivery distance, so both the coupon popup, which lists
        // more than one coupon name, and the "我知道了" popup appear.
        val a = home("""{"longitude":116.39,"latitude":39.98,"aoiName":"北土城","address":"北土城西路","cityCode":"010"}""")
        waitUntil { a.shown(R.id.tv_coupon_title) }
        assertTrue(a.shows("我知道了"))
        assertTrue(a.views().count { it.id == R.id.tv_coupon_name } > 1)
    }
}
