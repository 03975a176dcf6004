package com.vallatro.proorder.orders

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.vallatro.proorder.AppTest
import com.vallatro.proorder.R
import com.vallatro.proorder.allViews
import com.vallatro.proorder.data.net.CartAction.Add
import com.vallatro.proorder.data.repositories.AddressRepository
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.data.repositories.UserRepository
import com.vallatro.proorder.ui.address.AddressActivity
import com.vallatro.proorder.ui.orders.RefundFragment
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.vms.BaseInfoViewModel
import com.vallatro.proorder.withText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@Config(qualifiers = "w360dp-h1600dp")
class OrdersTest : AppTest() {
    private val finalAddress get() = appViewModels<BaseInfoViewModel>().value.finalAddress
    private val main = MainRepository.getInstance()

    @Before
    fun noAddress() {
        finalAddress.value = null
    }

    private fun login() = runBlocking { UserRepository.instance.login("13800000000", "1234") }
    private fun Activity.views() = window.decorView.allViews().filter { it.isShown }
    private fun Activity.shows(t: String) = views().any { it is TextView && it.text.toString() == t }
    private fun Activity.tap(t: String) {
        waitUntil { shows(t) }
        generateSequence(window.decorView.withText(t)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }
    private fun Activity.view(id: Int) = views().first { it.id == id }
    private fun Activity.text(id: Int) = (view(id) as TextView).text.toString()
    private fun Activity.check(row: String) = generateSequence(window.decorView.withText(row)) { it.parent as? View }
        .first { it.id == R.id.cb_sel || it.findViewById<View>(R.id.cb_sel) != null }.findViewById<View>(R.id.cb_sel).performClick()
    private fun toasted(msg: String) = waitUntil { ShadowToast.getTextOfLatestToast() == msg }

    /** Cart p01 ×2 and p14 ×1, all selected (¥33.10), shown on the cart tab. */
    private fun cartTab(): Activity {
        runBlocking { listOf("p01", "p01", "p14").forEach { main.cart(Add(it)) } }
        return launchApp().get().apply {
            tap("购物车")
            waitUntil { text(R.id.tv_settle) == "去结算(3)" }
        }
    }

    private fun fillOrder() = cartTab().apply { tap("去结算(3)"); waitUntil { shows("提交订单") } }

    @Test
    fun cartShowsRowsCountSumAndSelection() {
        val a = cartTab()
        waitUntil { a.shows("红富士苹果") && a.shows("x2") && a.shows("薯片") }
        assertEquals("购物车(3)", a.text(R.id.tv_cart_title))
        assertEquals("合计: ¥33.10", a.text(R.id.tv_sum))
        a.check("薯片")
        waitUntil { a.text(R.id.tv_sum) == "合计: ¥25.60" }
        assertEquals("去结算(2)", a.text(R.id.tv_settle))
        assertFalse((a.view(R.id.cb_all) as CheckBox).isChecked)
        a.view(R.id.cb_all).performClick()
        waitUntil { a.text(R.id.tv_settle) == "去结算(3)" }
        a.view(R.id.cb_all).performClick()
        waitUntil { a.text(R.id.tv_settle) == "去结算(0)" }
        assertFalse(a.view(R.id.tv_settle).isEnabled)
    }

    @Test
    fun settleShowsAddressAndGoodsAndSubmitGivesTheOrderNumber() {
        login()
        finalAddress.value = runBlocking { AddressRepository.instance.getAddressList() }.data!!.first()
        val a = fillOrder()
        assertEquals("张三 13800000000\n望京SOHOT1-1001", a.text(R.id.tv_address))
        assertTrue(a.shows("红富士苹果") && a.shows("薯片"))
        assertEquals("¥33.10", a.text(R.id.tv_sum))
        a.tap("提交订单")
        waitUntil { a.views().any { it.id == R.id.tv_order_no } }
        val sid = runBlocking { main.orders() }.data!!.first().sid
        assertEquals("订单号: $sid  ¥33.10", a.text(R.id.tv_order_no))
    }

    @Test
    fun orderNumberErrorAnswerAndExceptionToast() {
        login()
        val a = fillOrder()
        a.tap("提交订单")
        toasted("下单失败")
        server.stop()
        a.tap("提交订单")
        toasted("未知异常")
    }

    private fun refundPage(): Activity = launchApp().get().apply {
        tap("我的"); tap("我的订单"); tap("订单号: SO202401010001  已支付")
        waitUntil { shows("申请退款") && shows("薯片") }
        tap("全选")
        waitUntil { text(R.id.tv_money) == "退款金额: ¥33.10" }
    }

    private fun Activity.refundVm() = ((this as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            as NavHostFragment).childFragmentManager.primaryNavigationFragment.let { (it as RefundFragment).refundViewModel }
    private fun Activity.dialog(): EditText = view(R.id.tv_money).performClick().let { view(R.id.et_money) as EditText }

    @Test
    fun myOrdersOpenRefundThatSubmitsTheAmount() {
        login()
        val a = refundPage()
        a.dialog().setText("20.5")
        a.tap("确定")
        assertFalse((a.view(R.id.cb_all) as CheckBox).isChecked)
        assertEquals("退款金额: ¥20.5", a.text(R.id.tv_money))
        a.tap("提交退款")
        waitUntil { a.shows("订单号: SO202401010001  已退款") }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("退款申请已提交 RF"))
    }

    @Test
    fun refundAmountInputAndConfirmRules() {
        login()
        val a = refundPage()
        val vm = a.refundVm()
        val et = a.dialog()
        a.tap("确定")
        toasted("输入金额不能为0")
        et.setText("0")
        val toasts = ShadowToast.shownToastCount()
        a.tap("确定")
        assertTrue(ShadowToast.shownToastCount() == toasts + 1 && et.isShown)
        et.setText(".")
        assertEquals("0.", et.text.toString())
        et.setText("1.234")
        assertEquals("1.23", et.text.toString())
        assertEquals("1.23", vm.refundMoney.value)
        et.setText("50")
        assertEquals("33.10", et.text.toString())
        assertEquals("33.10", vm.refundMoney.value)
        vm.refundMoney.value = "1"
        et.setText("33.10")
        assertEquals("1", vm.refundMoney.value)
        a.tap("确定")
        assertFalse(vm.totalSelected.value!! || et.isShown)
    }

    @Test
    fun profileMyAddressesOpensTheListNotPicking() {
        val a = launchApp().get().apply { tap("我的"); tap("我的收货地址") }
        val started = followStarted(a) as AppCompatActivity
        assertEquals(AddressActivity.Type.ADDRESS_LIST, started.intent.getSerializableExtra("type"))
        val nav = (started.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.addressListFragment, nav.currentDestination!!.id)
        assertFalse(nav.currentBackStackEntry!!.arguments!!.getBoolean("fromPick"))
    }

    private fun settings() = launchApp().get().apply { tap("我的"); tap("设置"); waitUntil { shows("清除缓存") } }

    @Test
    fun settingsClearCacheAndCheckUpdate() {
        File(RuntimeEnvironment.getApplication().cacheDir, "img.bin").writeBytes(ByteArray(2048))
        val a = settings()
        assertEquals("2.0KB", a.text(R.id.tv_cache))
        a.tap("清除缓存")
        assertEquals("0.0B", a.text(R.id.tv_cache))
        a.tap("检查更新")
        waitUntil { a.text(R.id.tv_version) == "发现新版本 v1.1.0" }
    }

    @Test
    fun settingsUnregisterAndLogout() {
        login()
        settings().tap("注销账号")
        toasted("账号已注销")
        assertFalse(UserRepository.instance.isLogin || main.isLogin)
        login()
        assertTrue(runBlocking { main.orders() }.data!!.isEmpty())
        settings().tap("退出登录")
        toasted("已退出登录")
        assertFalse(UserRepository.instance.isLogin || main.isLogin)
    }
}
