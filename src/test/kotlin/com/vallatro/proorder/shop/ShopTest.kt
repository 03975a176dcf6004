package com.vallatro.proorder.shop

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.vallatro.proorder.AppTest
import com.vallatro.proorder.R
import com.vallatro.proorder.data.net.ApiClient
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.data.repositories.UserRepository
import com.vallatro.proorder.ui.home.ClassificationGoodsAdapter
import com.vallatro.proorder.ui.home.third.TotalCartActivity
import com.vallatro.proorder.ui.login.LoginActivity
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.ui.shop.ShopViewModel
import com.vallatro.proorder.ui.shop.home.ShopHomeViewModel
import com.vallatro.proorder.utilities.xpermission.Permissions
import com.vallatro.proorder.withText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The shop (issue 4) against the backend stand-in; ShopActivity gets the extras the home tab gives it. */
class ShopTest : AppTest() {
    private fun openShop(vararg extras: Pair<String, Any>): AppCompatActivity = Robolectric.buildActivity(ShopActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ShopActivity::class.java).putExtras(bundleOf(*extras))).setup().get()

    private val Activity.nav get() = findNavController(R.id.nav_host_fragment)
    private val Activity.page get() = nav.currentDestination?.id
    private fun Activity.rv(id: Int) = findViewById<RecyclerView>(id)
    private fun Activity.rows(id: Int) = findViewById<RecyclerView?>(id)?.adapter?.itemCount ?: 0
    private fun Activity.ids(id: Int) = (findViewById<RecyclerView?>(id)?.adapter as? ClassificationGoodsAdapter)?.data?.map { it.odsid }
    private fun Activity.text(id: Int) = findViewById<TextView?>(id)?.text?.toString()
    private fun Activity.content() = findViewById<ViewGroup>(android.R.id.content)
    private fun ViewGroup.children() = (0 until childCount).map(::getChildAt)
    private fun AppCompatActivity.back() = nav.navigateUp().also { ready() }

    /** The shop home is shown with its lists laid out. */
    private fun AppCompatActivity.ready() = apply {
        waitUntil {
            page == R.id.shopHomeFragment && findViewById<View?>(R.id.tv_name) == null && rows(R.id.rv_like) > 0 &&
                listOf(R.id.banner, R.id.rv_classify, R.id.rv_quality, R.id.rv_new).all { (rv(it)?.childCount ?: 0) > 0 }
        }
    }

    private fun Activity.tapCart(id: Int, row: Int) = rv(id).getChildAt(row).findViewById<View>(R.id.car).performClick()
    private fun Activity.more(title: Int) = findViewById<View>(title).findViewById<View>(R.id.more_container).performClick()

    private fun serverCartCount() = runBlocking { ApiClient.api.cart(CartAction.Query).data!!.count }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun homeShowsTheShop() {
        // from the app's start at Wangjing (group g1): the recommended shop s1
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*Permissions.LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled("gps", true)
        app.getSharedPreferences("amap_stub", 0).edit()
            .putString("fix", """{"longitude":116.4806,"latitude":39.9961,"aoiName":"","address":"","cityCode":"010"}""").commit()
        val main = launchApp().get()
        val shop = { main.window.decorView.withText("鲜果坊(望京店)") }
        waitUntil { runCatching(shop).isSuccess }
        generateSequence(shop()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val a = (followStarted(main) as AppCompatActivity).ready()
        waitUntil { a.rows(R.id.rv_like) == 12 } // a full page of 10, then 2 appended
        assertEquals(3, a.rows(R.id.rv_classify))
        assertEquals(listOf("p01", "p02", "p03", "p07"), a.ids(R.id.rv_quality))
        assertEquals(listOf("p02", "p04", "p05", "p06"), a.ids(R.id.rv_new))
        waitUntil { a.text(R.id.num) == "0" }
        a.content().withText("鲜果坊专享券") // the coupon popup
        val banner = a.rv(R.id.banner).layoutManager as LinearLayoutManager
        val first = banner.findFirstVisibleItemPosition()
        waitUntil { banner.findFirstCompletelyVisibleItemPosition() == first + 1 } // autoplay
        // pull to refresh reloads, the cart count too
        runBlocking { ApiClient.api.cart(CartAction.Add("p01")) }
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refresh.autoRefresh()
        waitUntil { a.text(R.id.num) == "1" && refresh.state == RefreshState.None }
    }

    @Test
    fun homeRoutesOpenTheirPages() {
        val a = openShop("groupId" to "s1").ready()
        a.rv(R.id.banner).let { b -> b.children().first { b.getChildAdapterPosition(it) % 2 == 0 } }.performClick() // sbtype 1: goods p03
        waitUntil { a.page == R.id.goodsDetailFragment && a.text(R.id.tv_name) == "阳光玫瑰葡萄" }
        assertEquals("¥29.90" to "无籽香甜 约500g", a.text(R.id.tv_price) to a.text(R.id.tv_des))
        assertEquals(3, a.rows(R.id.rv_images))
        a.back()
        a.rv(R.id.rv_classify).getChildAt(0).performClick() // 水果 (c1): 10 goods, a full page then an empty one
        waitUntil { a.page == R.id.goodsCategoryFragment && a.rows(R.id.rv_goods) == 10 }
        a.back()
        a.more(R.id.title_better)
        waitUntil { a.page == R.id.recommendFragment && a.ids(R.id.rv_goods) == listOf("p01", "p02", "p03", "p07") }
        a.back()
        a.more(R.id.title_new)
        waitUntil { a.page == R.id.recommendFragment && a.ids(R.id.rv_goods) == listOf("p02", "p04", "p05", "p06") }
        a.back()
        (a.content().withText("搜索店内商品").parent as View).performClick()
        waitUntil { a.page == R.id.recommendFragment && a.rows(R.id.rv_goods) == 10 }
        a.rv(R.id.rv_goods).scrollToPosition(9) // the last row asks for more
        waitUntil { a.rows(R.id.rv_goods) == 12 }
        a.findViewById<EditText>(R.id.et_keyword).setText("莓")
        a.findViewById<View>(R.id.tv_search).performClick()
        waitUntil { a.ids(R.id.rv_goods) == listOf("p27", "p28") }
        a.rv(R.id.rv_goods).getChildAt(1).performClick()
        waitUntil { a.page == R.id.goodsDetailFragment && a.text(R.id.tv_name) == "草莓" }
        a.nav.popBackStack(R.id.shopHomeFragment, false)
        a.ready()
        a.findViewById<View>(R.id.iv_cart).performClick()
        assertEquals(TotalCartActivity::class.java, followStarted(a).javaClass)
        a.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun loginGatesAddToCartAndSignsIn() {
        SPUtils.getInstance().remove(UserRepository.TOKEN)
        val a = openShop("groupId" to "s1").ready()
        a.tapCart(R.id.rv_quality, 0)
        val login = followStarted(a)
        assertEquals(LoginActivity::class.java, login.javaClass)
        assertEquals(0, serverCartCount()) // nothing was added
        fun signIn(phone: String, code: String, says: String) {
            login.findViewById<EditText>(R.id.et_phone).setText(phone)
            login.findViewById<EditText>(R.id.et_code).setText(code)
            login.findViewById<View>(R.id.btn_login).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == says }
        }
        signIn("13800000000", "0000", "验证码错误")
        signIn("", "1234", "请输入手机号")
        signIn("13800000000", "", "请输入验证码")
        assertFalse(login.isFinishing)
        assertFalse(MainRepository.getInstance().isLogin || UserRepository.instance.isLogin)
        signIn("13800000000", "1234", "登录成功")
        assertTrue(login.isFinishing)
        assertTrue(MainRepository.getInstance().isLogin && UserRepository.instance.isLogin)
    }

    @Test
    fun addToCartWhenSignedInFliesToTheCartIcon() {
        runBlocking { UserRepository.instance.login("13800000000", "1234") }
        val a = openShop("groupId" to "s1").ready()
        waitUntil { a.text(R.id.num) == "0" }
        val added = mutableListOf<View>()
        a.content().setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { added += child }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        a.tapCart(R.id.rv_new, 1) // p04
        waitUntil { a.text(R.id.num) == "1" && added.any { it is ImageView } }
        assertEquals(1, serverCartCount())
        assertEquals(null, shadowOf(a).nextStartedActivity)
        val fly = added.first { it is ImageView }
        val icon = a.findViewById<View>(R.id.iv_cart)
        val at = IntArray(2).also(icon::getLocationInWindow)
        val endLoc = ViewModelProvider(a)[ShopViewModel::class.java].endLoc
        assertEquals(listOf(at[0], at[1], icon.width, icon.height), endLoc.toList())
        val own = IntArray(2).also(a.content()::getLocationInWindow)
        waitUntil { fly.parent == null } // removed where it lands
        assertEquals(endLoc[0] - own[0] + (endLoc[2] - fly.width) / 2f, fly.x, 1f)
        assertEquals(endLoc[1] - own[1] + (endLoc[3] - fly.height) / 2f, fly.y, 1f)
    }

    @Test
    fun likeLoadsMoreOnlyAfterAFullPage() {
        fun likePages(shop: String, rows: Int): Int {
            val a = openShop("groupId" to shop).ready()
            waitUntil { a.rows(R.id.rv_like) == rows }
            val end = System.currentTimeMillis() + 1000
            waitUntil { System.currentTimeMillis() > end } // time for a page too many
            return ViewModelProvider(a.supportFragmentManager.fragments[0].childFragmentManager.primaryNavigationFragment!!)[ShopHomeViewModel::class.java].refresh.page - 1
        }
        assertEquals(2, likePages("s1", 12)) // 10 (full: more asked) + 2 (short: ends)
        assertEquals(1, likePages("s2", 5)) // 5: short, no more asked
        // no like page hides the section
        val none = openShop("groupId" to "none")
        waitUntil { none.findViewById<View>(R.id.category_container).visibility == View.GONE }
    }

    @Test
    fun startRoutes() {
        val goods = openShop("groupId" to "s1", "goodsId" to "p05")
        waitUntil { goods.text(R.id.tv_name) == "奇异果" }
        assertEquals(R.id.goodsDetailFragment, goods.page)
        val category = openShop("groupId" to "s1", "categoryId" to "c4")
        waitUntil { category.rows(R.id.rv_goods) == 1 }
        assertEquals(R.id.goodsCategoryFragment to listOf("p06"), category.page to category.ids(R.id.rv_goods))
        val s = openShop("groupId" to "s4", "showType" to 3)
        waitUntil { s.rows(R.id.rv_goods) == 6 }
        assertTrue(s.page == R.id.recommendFragment && s.findViewById<View>(R.id.ll_search).isShown)
        assertEquals(R.id.shopHomeFragment, openShop("groupId" to "s1").page)
        assertEquals(R.id.shopHomeFragment, category.nav.previousBackStackEntry?.destination?.id) // back leads home
    }
}
