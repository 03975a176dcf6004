package com.vallatro.proorder.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.proorder.AppTest
import com.vallatro.proorder.R
import com.vallatro.proorder.allViews
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.utilities.ScreenAdaptUtil
import com.vallatro.proorder.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "w360dp-h3000dp")
class HomeTest : AppTest() {
    private val Activity.rv get() = findViewById<RecyclerView>(R.id.rv)
    private val Activity.rows get() = (rv.adapter as SimpleAdapter).list
    private fun Activity.shown(id: Int) = findViewById<View>(id).isShown
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.cell(type: Class<*>) = rv.findViewHolderForAdapterPosition(rows.indexOfFirst { type.isInstance(it) })!!.itemView
    private fun home(): Activity = launchApp().get().also { a -> waitUntil { !a.shown(R.id.page_state) && a.rows.isNotEmpty() } }
    private fun Activity.started() = shadowOf(this).nextStartedActivity.run { component!!.shortClassName to extras!!.keySet().associateWith { extras!!.get(it) } }

    @Test
    fun feedRowsAndTheirPages() {
        giveLocation()
        val a = home()
        assertEquals("望京阜通", a.text(R.id.address))
        assertEquals(listOf("SearchBar", "Banner", "CategoryItem", "Title", "DiscountItem", "Title", "Recommend", "Title",
            "BetterList", "Title", "NewList", "PagingCategoryList"),
            a.rows.map { it.javaClass.simpleName }.fold(listOf<String>()) { l, s -> if (l.lastOrNull() == s) l else l + s })
        val spans = (a.rv.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(listOf(10, 10, 2, 10, 5), listOf(0, 1, 2, 7, 8).map { spans.getSpanSize(it) })
        val inner = ScreenAdaptUtil.dp2px(a, 2.5f)
        assertEquals(listOf(12, 180 + inner, 12, 180 + inner), (8..11).map { a.rv.findViewHolderForAdapterPosition(it)!!.itemView.left })
        // one dot per banner: 4 dots of radius 3dp, 6dp apart
        assertEquals(42, a.cell(HomeModel.Banner::class.java).findViewById<View>(R.id.indicator).width)
        assertTrue(a.rv.allViews().any { it is TextView && it.text.toString() == "¥12.80" })
        assertTrue(a.rv.withText("标题2").isShown)
        val banner = a.cell(HomeModel.Banner::class.java).findViewById<RecyclerView>(R.id.banner)
        val start = (banner.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition() / 4 * 4 + 4
        val routes = listOf(0, 1, 3).map { real ->
            banner.scrollToPosition(start + real)
            waitUntil { banner.findViewHolderForAdapterPosition(start + real) != null }
            banner.findViewHolderForAdapterPosition(start + real)!!.itemView.performClick()
            a.started()
        }
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s1", "goodsId" to "p03"), routes[0])
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s1", "categoryId" to "c1"), routes[1])
        assertEquals(".ui.WebViewActivity" to "零食节", routes[2].first to routes[2].second["title"])

        (a.cell(HomeModel.Recommend::class.java) as RecyclerView).getChildAt(0).performClick()
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s1"), a.started())
        (a.cell(HomeModel.NewList::class.java) as RecyclerView).getChildAt(0).performClick()
        assertEquals(setOf("groupId", "goodsId"), a.started().second.keys)
        (a.window.decorView.withText("更多 >").parent as View).performClick()
        assertEquals(R.id.shopsFragment, androidx.navigation.Navigation.findNavController(a, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun addToCartRefreshAndFailedBind() {
        giveLocation()
        val a = home()
        val content = a.findViewById<ViewGroup>(android.R.id.content)
        var fly: View? = null
        content.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { if (child is ImageView) fly = child }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        (a.cell(HomeModel.NewList::class.java) as RecyclerView).getChildAt(0).findViewById<View>(R.id.car).performClick()
        assertTrue(content.allViews().any { it.javaClass.simpleName == "LoadingPopupView" && it.isShown })
        waitUntil { fly != null && fly!!.parent == null }
        assertTrue(content.allViews().none { it.javaClass.simpleName == "LoadingPopupView" })
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast())
        val cart = a.findViewById<View>(R.id.tab_cart)
        val at = IntArray(2).also(cart::getLocationInWindow)
        val own = IntArray(2).also(content::getLocationInWindow)
        assertEquals(at[0] - own[0] + cart.width / 2f, fly!!.x + fly!!.width / 2f, 1f)
        assertEquals(at[1] - own[1] + cart.height / 2f, fly!!.y + fly!!.height / 2f, 1f)
        assertEquals(1, runBlocking { MainRepository.getInstance().cart(CartAction.Query) }.data!!.count)

        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val before = a.rows
        refresh.autoRefresh()
        waitUntil { refresh.state == RefreshState.None && a.rows !== before }
        SPUtils.getInstance().put("base_url", "http://127.0.0.1:9/")
        refresh.autoRefresh()
        waitUntil { refresh.state == RefreshState.None }
        assertFalse(a.shown(R.id.page_state))

        val adapter = a.rv.adapter as SimpleAdapter
        val better = a.rows.indexOfFirst { it is HomeModel.BetterList }
        adapter.onBindViewHolder(a.rv.findViewHolderForAdapterPosition(1) as com.vallatro.lib.recyclerview.SimpleHolder<Any>, better)
        assertEquals("不支持的数据类型: $better", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun beyondTheDeliveryDistanceBothPopupsShow() {
        giveLocation("""{"longitude":116.39,"latitude":39.98,"aoiName":"北土城","address":"北土城西路","cityCode":"010"}""")
        val a = home()
        val root = a.window.decorView
        waitUntil { root.allViews().any { it.id == R.id.tv_coupon_title && it.isShown } }
        assertTrue(root.withText("我知道了").isShown)
        assertTrue(root.allViews().count { it.id == R.id.tv_coupon_name } > 1)
    }
}
