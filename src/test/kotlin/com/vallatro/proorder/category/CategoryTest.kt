package com.vallatro.proorder.category

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.proorder.*
import com.vallatro.proorder.config.PRIVACY_URL
import com.vallatro.proorder.config.SERVICE_AGREEMENT_URL
import com.vallatro.proorder.custom.dialog.PolicyDialog
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.ui.WebViewActivity
import com.vallatro.proorder.ui.shop.ShopActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.security.Permission

class CategoryTest : AppTest() {

    /** Starts the app at [fix] and waits until the home list holds the categories of [group]. */
    private fun startAt(group: String, fix: String = WANGJING): Activity {
        giveLocation(fix)
        val a = launchApp().get()
        waitUntil { (a.findViewById<RecyclerView>(R.id.rv)?.adapter as? SimpleAdapter)?.list.orEmpty().any { it is HomeModel.CategoryItem && it.groupid == group } }
        return a
    }

    private fun waitShown(a: Activity, text: String) =
        waitUntil { a.window.decorView.allViews().any { it is TextView && it.text.toString() == text && it.isShown } }

    /** Taps the row whose [depth]-th parent holds the shown [text]. */
    private fun tap(a: Activity, text: String, depth: Int = 1) =
        generateSequence(a.window.decorView.withText(text)) { it.parent as View }.elementAt(depth).performClick()

    private fun destination(a: Activity) = a.findNavController(R.id.nav_host_fragment).currentBackStackEntry!!

    @Test
    fun categoryTabShowsTheGroupsCategoriesAndOpensTheShopsOfOne() {
        val a = startAt("g1")
        a.findViewById<View>(R.id.tab_category).performClick()
        waitShown(a, "坚果")
        assertEquals(5, a.findViewById<RecyclerView>(R.id.rv_category).adapter!!.itemCount)
        tap(a, "饮品")
        shadowOf(a.mainLooper).idle()
        assertEquals(R.id.shopViewPagerFragment, destination(a).destination.id)
        assertEquals("c4", destination(a).arguments!!.getString("categoryId"))
    }

    @Test
    fun categoryOfAGroupInIsgpmode1OpensTheShopOnIt() {
        val b = startAt("s4", WANGJING.replace("116.4806", "116.4612").replace("39.9961", "39.9087")) // 国贸
        b.findViewById<View>(R.id.tab_category).performClick()
        waitShown(b, "水果")
        tap(b, "水果")
        val shop = shadowOf(b).nextStartedActivity
        assertEquals(listOf(ShopActivity::class.java.name, "s4", "c1"),
            listOf(shop.component!!.className, shop.getStringExtra("groupId"), shop.getStringExtra("categoryId")))
    }

    @Test
    fun homeCategoryOpensTheShopViewPagerOverItsShops() {
        val a = startAt("g1")
        waitShown(a, "饮品")
        tap(a, "饮品")
        waitShown(a, "鲜榨橙汁")
        assertEquals("饮品", a.findViewById<TextView>(R.id.tv_title).text)
        val tabs = a.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("鲜果坊(望京店)", "零食铺(望京店)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        a.findViewById<View>(R.id.iv_back).performClick()
        shadowOf(a.mainLooper).idle()
        assertEquals(R.id.mainFragment, destination(a).destination.id)
    }

    @Test
    fun homeDiscountCellOpensItsZone() {
        val a = startAt("g1")
        val rv = a.findViewById<RecyclerView>(R.id.rv)
        val at = (rv.adapter as SimpleAdapter).list.indexOfFirst { it is HomeModel.DiscountItem }
        rv.scrollToPosition(at)
        shadowOf(a.mainLooper).idle()
        rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        listOf("限时折扣", "鲜果坊(望京店)", "红富士苹果", "¥12.80", "零食铺(望京店)").forEach { waitShown(a, it) }
        tap(a, "¥9.90", 2)
        val goods = shadowOf(a).nextStartedActivity.extras!!
        assertEquals(listOf("s1", "p01"), listOf(goods.getString("groupId"), goods.getString("goodsId")))
    }

    @Test
    fun consentLinksOpenTheirPagesAndAgreeingIsRemembered() {
        SPUtils.getInstance().put("policy_agreed", false)
        val a = launchApp().get()
        val content = a.findViewById<TextView>(R.id.tv_content)
        assertTrue(content.isShown)
        val text = content.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }.map { span ->
            span.onClick(content)
            val page = shadowOf(a).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            "${text.substring(text.getSpanStart(span), text.getSpanEnd(span))} ${page.getStringExtra("url")} ${page.getStringExtra("title")}"
        }
        assertEquals(listOf("《服务协议》 $SERVICE_AGREEMENT_URL 用户协议", "《隐私政策》 $PRIVACY_URL 隐私政策"), links)
        a.findViewById<View>(R.id.tv_right).performClick()
        assertTrue(SPUtils.getInstance().getBoolean("policy_agreed"))
        listOf(a, launchApp().get()).forEach { assertTrue(it.window.decorView.allViews().none { v -> v is PolicyDialog }) }
    }

    @Test
    fun decliningConsentClosesTheDialogAndExits() {
        SPUtils.getInstance().put("policy_agreed", false)
        val a = launchApp().get()
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) = throw SecurityException("exit $code").also { status = code }
        })
        try {
            runCatching { a.findViewById<View>(R.id.tv_left).performClick() }
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(0, status)
        assertFalse(a.window.decorView.allViews().any { it is PolicyDialog })
        assertTrue(a.isFinishing)
    }
}
