/*
 * Robolectric tests that drive ShopActivity, opened either from the main page or directly with
 * intent extras. They check the shop home's lists, the pages its banner, category and "more" links
 * lead to, the login gate and fly animation on adding to the cart, paging of the like list, and
 * the pages chosen by start extras. Loading is asynchronous, so the tests poll through waitUntil.
 * After each open and each back, ready() must pass before any list is read. The helpers read the
 * navigation destination, a RecyclerView's row count and the goods ids of its adapter.
 */
package com.vallatro.proorder.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.*
import com.vallatro.proorder.*
import com.vallatro.proorder.data.net.*
import com.vallatro.proorder.data.repositories.*
import com.vallatro.proorder.ui.home.ClassificationGoodsAdapter
import com.vallatro.proorder.ui.shop.*
import com.vallatro.proorder.ui.shop.home.ShopHomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.annotation.Config

class ShopTest : AppTest() {
    /**
     * Every extra goes into one Bundle on the Intent. startRoutes shows that groupId, goodsId,
     * categoryId and showType together choose the first page.
     */
    private fun openShop(vararg extras: Pair<String, Any>) = start(Intent(app, ShopActivity::class.java).putExtras(bundleOf(*extras)))

    private val Activity.page get() = nav.currentDestination?.id
    private fun Activity.rv(id: Int) = findViewById<RecyclerView?>(id)
    /**
     * A missing list, or one with no adapter yet, counts as 0 rows, so a wait can poll before the
     * view exists.
     */
    private fun Activity.rows(id: Int) = rv(id)?.adapter?.itemCount ?: 0
    /**
     * This gives null unless the adapter is a ClassificationGoodsAdapter. The goods ids are
     * compared in order.
     */
    private fun Activity.ids(id: Int) = (rv(id)?.adapter as? ClassificationGoodsAdapter)?.data?.map { it.odsid }
    /**
     * Because it waits for ready(), this only suits pages that were opened from the shop home.
     */
    private fun Activity.back() = nav.navigateUp().also { ready() }
    /**
     * The row is a child index among laid-out views, not an adapter position, so only rows on
     * screen can be tapped.
     */
    private fun Activity.tapCart(id: Int, row: Int) = rv(id)!!.getChildAt(row).findViewById<View>(R.id.car).performClick()

    /** The shop home is shown with its lists laid out. */
    private fun <A : Activity> A.ready() = apply {
        waitUntil {
            // The home destination alone is not enough. The goods detail's name view must also be
            // gone, the like list must have rows, and the banner and three lists must each have
            // laid-out children.
            page == R.id.shopHomeFragment && findViewById<View?>(R.id.tv_name) == null && rows(R.id.rv_like) > 0 &&
                listOf(R.id.banner, R.id.rv_classify, R.id.rv_quality, R.id.rv_new).all { (rv(it)?.childCount ?: 0) > 0 }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun homeShowsTheShop() {
        val main = home() // Wangjing (group g1): the recommended shop s1
        main.tap("鲜果坊(望京店)")
        val a = followStarted(main).ready()
        // The three checks share one assertion, so a failure shows all three values at once.
        assertEquals(Triple(3, QUALITY, NEW), Triple(a.rows(R.id.rv_classify), a.ids(R.id.rv_quality), a.ids(R.id.rv_new)))
        waitUntil { a.text(R.id.num) == "0" }
        assertTrue(a.shows("鲜果坊专享券")) // the coupon popup
        val banner = a.rv(R.id.banner)!!.layoutManager as LinearLayoutManager
        val first = banner.findFirstVisibleItemPosition()
        // Autoplay is confirmed once the first fully visible banner item is one past the item
        // first visible at the start.
        waitUntil { banner.findFirstCompletelyVisibleItemPosition() == first + 1 } // autoplay
        runBlocking { ApiClient.api.cart(CartAction.Add("p01")) }
        a.refresh { a.text(R.id.num) == "1" } // the cart count reloads too
    }

    @Test
    fun homeRoutesOpenTheirPages() {
        val a = openShop("groupId" to "s1").ready()
        // The banner may already have scrolled, so the test searches laid-out children for an even
        // adapter position instead of tapping child 0.
        a.rv(R.id.banner)!!.let { b -> (0 until b.childCount).map(b::getChildAt).first { b.getChildAdapterPosition(it) % 2 == 0 } }
            .performClick() // sbtype 1: goods p03
        waitUntil { a.page == R.id.goodsDetailFragment && a.text(R.id.tv_name) == "阳光玫瑰葡萄" }
        assertEquals("¥29.90" to "无籽香甜 约500g", a.text(R.id.tv_price) to a.text(R.id.tv_des))
        assertEquals("1/3" to "净含量: 约500g  储存条件: 冷藏  保质期: 7天", a.text(R.id.indicator) to a.text(R.id.tv_spec))
        a.back()
        a.rv(R.id.rv_classify)!!.getChildAt(0).performClick() // 水果 (c1): a full page of 10
        waitUntil { a.page == R.id.goodsCategoryFragment && a.rows(R.id.rv_goods) == 10 }
        a.back()
        // Each section's more link must open the recommend page with exactly the ids of that home
        // section.
        for ((title, goods) in listOf(R.id.title_better to QUALITY, R.id.title_new to NEW)) {
            a.findViewById<View>(title).findViewById<View>(R.id.more_container).performClick()
            waitUntil { a.page == R.id.recommendFragment && a.ids(R.id.rv_goods) == goods }
            a.back()
        }
        a.tap("搜索店内商品")
        // With no keyword, the search page shows a full page of 10. The keyword 莓 narrows it to
        // p27 and p28.
        waitUntil { a.page == R.id.recommendFragment && a.rows(R.id.rv_goods) == 10 }
        a.findViewById<EditText>(R.id.et_keyword).setText("莓")
        a.click(R.id.tv_search)
        waitUntil { a.ids(R.id.rv_goods) == listOf("p27", "p28") }
        a.back()
        a.click(R.id.iv_cart)
        // The cart icon starts another activity rather than moving within the navigation graph.
        assertEquals(".ui.home.third.TotalCartActivity", a.started().first)
        a.click(R.id.iv_back)
        assertTrue(a.isFinishing)
    }

    @Test
    fun addToCartIsLoginGatedThenFliesToTheCartIcon() {
        val a = openShop("groupId" to "s1").ready()
        a.tapCart(R.id.rv_quality, 0)
        val login = followStarted(a)
        assertEquals(".ui.login.LoginActivity", login.componentName.shortClassName)
        // The tap is refused before login, so the server cart stays empty.
        assertEquals(0, serverCartCount()) // nothing was added
        fun signIn(phone: String, code: String, says: String) {
            login.findViewById<EditText>(R.id.et_phone).setText(phone)
            login.findViewById<EditText>(R.id.et_code).setText(code)
            login.click(R.id.btn_login)
            toasted(says)
        }
        // A wrong code, an empty phone and an empty code each give only a toast. The assertion
        // below checks that login stayed open and neither repository was logged in.
        signIn("13800000000", "0000", "验证码错误")
        signIn("", "1234", "请输入手机号")
        signIn("13800000000", "", "请输入验证码")
        assertFalse(login.isFinishing || MainRepository.getInstance().isLogin || UserRepository.instance.isLogin)
        signIn("13800000000", "1234", "登录成功")
        assertTrue(login.isFinishing && MainRepository.getInstance().isLogin && UserRepository.instance.isLogin)
        val icon = a.findViewById<View>(R.id.iv_cart)
        a.assertAddFliesTo(icon) { a.tapCart(R.id.rv_new, 1) } // p04
        waitUntil { a.text(R.id.num) == "1" && serverCartCount() == 1 }
        val at = IntArray(2).also(icon::getLocationInWindow)
        // endLoc must hold the icon's window x and y, then its width and height, in that order.
        assertEquals(listOf(at[0], at[1], icon.width, icon.height), ViewModelProvider(a)[ShopViewModel::class.java].endLoc.toList())
        a.rv(R.id.rv_classify)!!.getChildAt(0).performClick() // the classify page adds too
        waitUntil { (a.rv(R.id.rv_goods)?.childCount ?: 0) > 0 }
        a.tapCart(R.id.rv_goods, 0)
        // The category page's add button uses the same cart, so the server count grows to 2.
        waitUntil { serverCartCount() == 2 }
    }

    @Test
    fun likeLoadsMoreOnlyAfterAFullPage() {
        fun likePages(shop: String, rows: Int): Int {
            val a = openShop("groupId" to shop).ready()
            waitUntil { a.rows(R.id.rv_like) == rows }
            // The wait never succeeds. runCatching swallows its timeout, leaving one second in
            // which an extra page request would show.
            runCatching { waitUntil(1000) { false } } // time for a page too many
            // refresh.page is read as the next page to ask for, so one less is the number of pages
            // fetched. For s1, the first page is full at 10 rows, so more is asked and 2 rows end
            // it: that makes 2 pages.
            return ViewModelProvider(a.navFragment()!!)[ShopHomeViewModel::class.java].refresh.page - 1
        }
        assertEquals(2, likePages("s1", 12)) // 10 (full: more asked) + 2 (short: ends)
        assertEquals(1, likePages("s2", 5)) // 5: short, no more asked
        val none = openShop("groupId" to "none") // no like page hides the section
        // The group "none" has no like page, so the whole category container is hidden.
        waitUntil { none.findViewById<View>(R.id.category_container).visibility == View.GONE }
    }

    @Test
    fun startRoutes() {
        val goods = openShop("groupId" to "s1", "goodsId" to "p05")
        waitUntil { goods.page == R.id.goodsDetailFragment && goods.text(R.id.tv_name) == "奇异果" }
        val category = openShop("groupId" to "s1", "categoryId" to "c4")
        waitUntil { category.rows(R.id.rv_goods) == 1 }
        assertEquals(R.id.goodsCategoryFragment to listOf("p06"), category.page to category.ids(R.id.rv_goods))
        val s = openShop("groupId" to "s4", "showType" to 3)
        waitUntil { s.rows(R.id.rv_goods) == 6 }
        assertTrue(s.page == R.id.recommendFragment && s.shown(R.id.ll_search))
        // Even when opened straight on a category, the shop home sits beneath it on the back
        // stack.
        assertEquals(R.id.shopHomeFragment, category.nav.previousBackStackEntry?.destination?.id) // back leads home
    }

    private companion object {
        val QUALITY = listOf("p01", "p02", "p03", "p07")
        val NEW = listOf("p02", "p04", "p05", "p06")
    }
}
