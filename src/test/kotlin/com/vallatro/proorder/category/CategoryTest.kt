package com.vallatro.proorder.category

import android.app.Activity
import android.location.LocationManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.tabs.TabLayout
import com.vallatro.lib.recyclerview.SimpleAdapter
import com.vallatro.proorder.AppTest
import com.vallatro.proorder.R
import com.vallatro.proorder.allViews
import com.vallatro.proorder.config.PRIVACY_URL
import com.vallatro.proorder.config.SERVICE_AGREEMENT_URL
import com.vallatro.proorder.custom.dialog.PolicyDialog
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.ui.WebViewActivity
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.xpermission.Permissions
import com.vallatro.proorder.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Permission

class CategoryTest : AppTest() {

    /** Starts the app at the place [lon], [lat] and waits until the home list holds the categories of [group]. */
    private fun startAt(lon: Double, lat: Double, group: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*Permissions.LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.getSharedPreferences("amap_stub", 0).edit().putString("fix", """{"longitude":$lon,"latitude":$lat,"aoiName":"",
            "address":"","adCode":"110105","province":"北京市","city":"北京市","district":"朝阳区","cityCode":"010"}""").commit()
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
        val a = startAt(116.4806, 39.9961, "g1")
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
        val b = startAt(116.4612, 39.9087, "s4")
        b.findViewById<View>(R.id.tab_category).performClick()
        waitShown(b, "水果")
        tap(b, "水果")
        val shop = shadowOf(b).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, shop.component!!.className)
        assertEquals("s4", shop.getStringExtra("groupId"))
        assertEquals("c1", shop.getStringExtra("categoryId"))
    }

    @Test
    fun homeCategoryOpensTheShopViewPagerOverItsShops() {
        val a = startAt(116.4806, 39.9961, "g1")
        waitShown(a, "饮品")
        tap(a, "饮品")
        waitUntil { a.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 2 }
        assertEquals("饮品", a.findViewById<TextView>(R.id.tv_title).text)
        val tabs = a.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("鲜果坊(望京店)", "零食铺(望京店)"), (0 until 2).map { tabs.getTabAt(it)!!.text })
        waitShown(a, "鲜榨橙汁")
        a.findViewById<View>(R.id.iv_back).performClick()
        shadowOf(a.mainLooper).idle()
        assertEquals(R.id.mainFragment, destination(a).destination.id)
    }

    @Test
    fun homeDiscountCellOpensItsZone() {
        val a = startAt(116.4806, 39.9961, "g1")
        val rv = a.findViewById<RecyclerView>(R.id.rv)
        val at = (rv.adapter as SimpleAdapter).list.indexOfFirst { it is HomeModel.DiscountItem }
        rv.scrollToPosition(at)
        shadowOf(a.mainLooper).idle()
        rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        waitShown(a, "鲜果坊(望京店)")
        assertEquals("限时折扣", a.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(5, a.findViewById<RecyclerView>(R.id.rv_discount).adapter!!.itemCount)
        waitShown(a, "零食铺(望京店)")
        waitShown(a, "¥12.80")
        tap(a, "¥9.90", 2)
        val goods = shadowOf(a).nextStartedActivity
        assertEquals("s1", goods.getStringExtra("groupId"))
        assertEquals("p01", goods.getStringExtra("goodsId"))
    }

    @Test
    fun consentLinksOpenTheirPagesAndAgreeingIsRemembered() {
        SPUtils.getInstance().put("policy_agreed", false)
        val a = launchApp().get()
        val content = a.findViewById<TextView>(R.id.tv_content)
        assertTrue(content.isShown)
        (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.forEach { it.onClick(content) }
        val pages = listOf(shadowOf(a).nextStartedActivity, shadowOf(a).nextStartedActivity)
        assertEquals(listOf(WebViewActivity::class.java.name), pages.map { it.component!!.className }.distinct())
        assertEquals(listOf(SERVICE_AGREEMENT_URL to "用户协议", PRIVACY_URL to "隐私政策"),
            pages.map { it.getStringExtra("url") to it.getStringExtra("title") })
        a.findViewById<View>(R.id.tv_right).performClick()
        assertFalse(a.window.decorView.allViews().any { it is PolicyDialog })
        assertTrue(SPUtils.getInstance().getBoolean("policy_agreed"))
        assertTrue(launchApp().get().window.decorView.allViews().none { it is PolicyDialog })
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
            a.findViewById<View>(R.id.tv_left).performClick()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        assertEquals(0, status)
        assertFalse(a.window.decorView.allViews().any { it is PolicyDialog })
        assertTrue(a.isFinishing)
    }
}
