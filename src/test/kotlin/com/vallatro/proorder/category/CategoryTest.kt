/*
 * Tests the category entry points and the consent dialog's links. Home category cells and the
 * category tab open a shop view pager that has one tab per group selling that category. At a fix
 * whose group is in isgpmode 1, the category opens ShopActivity on that group instead. Goods rows
 * open the shop and add to the cart only after login, and the home discount cell opens its zone.
 * The last test follows each consent link to WebViewActivity and checks that declining exits with
 * status 0.
 */
package com.vallatro.proorder.category

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.proorder.*
import com.vallatro.proorder.config.*
import com.vallatro.proorder.data.models2.HomeModel
import org.junit.Assert.*
import org.junit.Test
import java.security.Permission

class CategoryTest : AppTest() {
    @Test
    fun homeAndTabCategoriesOpenTheShopViewPager() {
        val a = home()
        a.tap("饮品")
        waitUntil { a.shows("鲜榨橙汁") }
        assertEquals("饮品", a.text(R.id.tv_title))
        val tabs = a.findViewById<TabLayout>(R.id.tab_layout)
        // The pager's tabs are the groups near the fix that offer the category.
        assertEquals(listOf("鲜果坊(望京店)", "零食铺(望京店)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        a.click(R.id.iv_back)
        waitUntil { a.shown(R.id.tab_category) }
        a.click(R.id.tab_category)
        waitUntil { a.shows("坚果") }
        assertEquals(5, a.findViewById<RecyclerView>(R.id.rv_category).adapter!!.itemCount)
        a.tap("饮品")
        waitUntil { a.nav.currentDestination!!.id == R.id.shopViewPagerFragment }
        // The pager destination receives the tapped category's id as its categoryId argument.
        assertEquals("c4", a.nav.currentBackStackEntry!!.arguments!!.getString("categoryId"))
    }

    @Test
    fun categoryPagerGoodsOpenAndAddToTheCartBehindLogin() {
        val a = home()
        a.tap("水果")
        // Clicking the row opens the goods in its shop, and car is the add button inside that same
        // row.
        val car = a.row("红富士苹果").also { it.performClick() }.findViewById<View>(R.id.car)
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s1", "goodsId" to "p01"), a.started())
        car.performClick()
        // While logged out, adding starts LoginActivity and the server cart stays at 0.
        assertEquals(".ui.login.LoginActivity" to 0, a.started().first to serverCartCount())
        login()
        // Once logged in, the same add flies an image onto the cart icon, and both the badge and
        // the server count become 1.
        a.assertAddFliesTo(a.findViewById(R.id.cart)) { car.performClick() }
        waitUntil { a.text(R.id.cart_num) == "1" && serverCartCount() == 1 }
        a.click(R.id.cart)
        assertEquals(".ui.home.third.TotalCartActivity", a.started().first)
        a.click(R.id.search)
        assertEquals(".ui.search.SearchActivity", a.started().first)
    }

    @Test
    fun categoryOfAGroupInIsgpmode1OpensTheShopOnIt() {
        // The 国贸 fix has no aoiName, and its group s4 is the isgpmode 1 case, so the category goes
        // straight to ShopActivity with groupId s4.
        val b = home("""{"longitude":116.4612,"latitude":39.9087,"cityCode":"010"}""") // 国贸
        b.click(R.id.tab_category)
        b.tap("水果")
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s4", "categoryId" to "c1"), b.started())
    }

    @Test
    fun homeDiscountCellOpensItsZone() {
        val a = home()
        val rv = a.findViewById<RecyclerView>(R.id.rv)
        val at = (rv.adapter as SimpleAdapter).list.indexOfFirst { it is HomeModel.DiscountItem }
        rv.scrollToPosition(at)
        // The holder exists only once the scrolled row is laid out, and performClick returns true
        // only if a listener is set, so the wait ends on the first click that ran.
        waitUntil { rv.findViewHolderForAdapterPosition(at)?.itemView?.performClick() == true }
        listOf("限时折扣", "鲜果坊(望京店)", "¥12.80", "零食铺(望京店)").forEach { waitUntil { a.shows(it) } }
        a.tap("¥9.90")
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s1", "goodsId" to "p01"), a.started())
    }

    @Test
    fun consentLinksOpenTheirPagesAndDecliningExits() {
        askConsent()
        val a = launchApp()
        val content = a.findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        // Spans are sorted by start so the list follows the text's order, and each onClick's
        // started activity is read (and popped) before the next span is clicked.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }.map { span ->
            span.onClick(content)
            text.substring(text.getSpanStart(span), text.getSpanEnd(span)) to a.started()
        }
        assertEquals(listOf("《服务协议》" to (".ui.WebViewActivity" to mapOf("url" to SERVICE_AGREEMENT_URL, "title" to "用户协议")),
            "《隐私政策》" to (".ui.WebViewActivity" to mapOf("url" to PRIVACY_URL, "title" to "隐私政策"))), links)
        var status: Int? = null
        // The security manager turns System.exit into a SecurityException that records the status
        // and allows every other permission. runCatching absorbs that exception, and the manager
        // is removed right after the click.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) = throw SecurityException("exit $code").also { status = code }
        })
        runCatching { a.click(R.id.tv_left) }
        System.setSecurityManager(null)
        assertEquals(0, status)
        // Before exiting, declining closes the consent content and finishes the activity.
        assertFalse(a.shown(R.id.tv_content))
        assertTrue(a.isFinishing)
    }
}
