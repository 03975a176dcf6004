/*
 * Tests the path from cart to order, picking an address on the fill-order page, refunds from my
 * orders, and the settings page. State is seeded through the repositories before launch: a login,
 * cart adds through MainRepository, and finalAddress set to a saved address, so screens open
 * already filled. The refund test reads RefundFragment's view model to check how the amount field
 * clamps and rounds input, and how confirming applies it.
 */
package com.vallatro.proorder.orders

import android.app.Activity
import android.widget.*
import com.vallatro.proorder.*
import com.vallatro.proorder.config.SERVICE_AGREEMENT_URL
import com.vallatro.proorder.data.net.CartAction.Add
import com.vallatro.proorder.data.repositories.*
import com.vallatro.proorder.ui.orders.RefundFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@Config(qualifiers = "w360dp-h1600dp")
class OrdersTest : AppTest() {
    private val main = MainRepository.getInstance()
    private fun Activity.view(id: Int) = views().first { it.id == id }

    @Test
    fun cartSettlesIntoAnOrderNumberThenErrorAndExceptionToasts() {
        login()
        // The logged-in account's first saved address becomes finalAddress, which the fill-order
        // page then shows.
        finalAddress.value = runBlocking { AddressRepository.instance.getAddressList() }.data!!.first()
        // Adding p01 twice and p14 once shows apples as x2 and a total count of 3.
        runBlocking { listOf("p01", "p01", "p14").forEach { main.cart(Add(it)) } }
        val a = launchApp()
        a.tap("购物车")
        waitUntil { a.shows("红富士苹果") && a.shows("x2") && a.shows("薯片") && a.text(R.id.tv_settle) == "去结算(3)" }
        assertEquals("购物车(3)" to "合计: ¥33.10", a.text(R.id.tv_cart_title) to a.text(R.id.tv_sum))
        a.tap("去结算(3)")
        // The address line joins name and phone on its first line and the map address with the
        // house on its second.
        waitUntil { a.text(R.id.tv_address) == "张三 13800000000\n望京SOHOT1-1001" }
        assertTrue(a.shows("红富士苹果") && a.shows("薯片"))
        assertEquals("¥33.10", a.text(R.id.tv_sum))
        a.tap("提交订单")
        waitUntil { a.shown(R.id.tv_order_no) }
        // The shown number is the sid of the first order the server lists, followed by two spaces
        // and the amount.
        val sid = runBlocking { main.orders() }.data!!.first().sid
        assertEquals("订单号: $sid  ¥33.10", a.text(R.id.tv_order_no))
        a.tap("提交订单") // the cart is empty now: an error answer
        toasted("下单失败")
        // With the server stopped, the request fails outright, which toasts a different message
        // than the error answer above.
        server.stop()
        a.tap("提交订单")
        toasted("未知异常")
    }

    @Test
    fun fillOrderRowPicksAnInRangeAddressThenOrders() {
        login()
        runBlocking { main.cart(Add("p01")) }
        val a = home() // group g1: 国贸 is beyond its range
        a.tap("购物车")
        a.tap("去结算(1)")
        a.tap("请选择收货地址")
        // The address list opens as a new activity started from the fill-order page.
        val list = followStarted(a)
        list.tap("国贸大厦")
        toasted("所选地址无法配送")
        list.tap("望京SOHO")
        assertTrue(list.isFinishing)
        waitUntil { a.text(R.id.tv_address) == "张三 13800000000\n望京SOHOT1-1001" }
        a.tap("提交订单")
        waitUntil { a.text(R.id.tv_order_no)?.startsWith("订单号: ") == true }
    }

    @Test
    fun myOrdersOpenRefundWithItsAmountRulesAndSubmit() {
        login()
        val a = launchApp()
        a.tap("我的"); a.tap("我的订单"); a.tap("订单号: SO202401010001  已支付")
        waitUntil { a.shows("申请退款") && a.shows("薯片") }
        a.tap("全选")
        // "全选" selects every goods line, so the refund amount equals the order total of ¥33.10.
        waitUntil { a.text(R.id.tv_money) == "退款金额: ¥33.10" }
        val vm = (a.navFragment() as RefundFragment).refundViewModel
        // Tapping the amount opens the input field. Confirming it empty is refused with a toast,
        // and "0" gives one more toast while the field stays open.
        a.view(R.id.tv_money).performClick()
        val et = a.view(R.id.et_money) as EditText
        a.tap("确定")
        toasted("输入金额不能为0")
        et.setText("0")
        val toasts = ShadowToast.shownToastCount()
        a.tap("确定")
        assertTrue(ShadowToast.shownToastCount() == toasts + 1 && et.isShown)
        // A lone "." becomes "0.", more than two decimals are cut ("1.234" to "1.23"), and amounts
        // over the total are clamped to 33.10. Each result is also written into refundMoney.
        et.setText(".")
        assertEquals("0.", et.text.toString())
        et.setText("1.234")
        assertEquals("1.23" to "1.23", et.text.toString() to vm.refundMoney.value)
        et.setText("50")
        assertEquals("33.10" to "33.10", et.text.toString() to vm.refundMoney.value)
        // After refundMoney is set directly to "1", entering "33.10" in the field leaves it at
        // "1", and confirming uses that value.
        vm.refundMoney.value = "1"
        et.setText("33.10")
        assertEquals("1", vm.refundMoney.value)
        a.tap("确定")
        // Confirming closes the field, clears totalSelected and unchecks cb_all, and the amount
        // text shows ¥1.
        assertFalse(vm.totalSelected.value!! || et.isShown || (a.view(R.id.cb_all) as CheckBox).isChecked)
        assertEquals("退款金额: ¥1", a.text(R.id.tv_money))
        a.tap("提交退款")
        waitUntil { a.shows("订单号: SO202401010001  已退款") }
        // After submitting, the order shows as refunded and the toast carries a refund id starting
        // with RF.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("退款申请已提交 RF"))
    }

    private fun settings() = launchApp().apply { tap("我的"); tap("设置"); waitUntil { shows("清除缓存") } }

    @Test
    fun settingsClearCacheCheckUpdateUnregisterAndLogout() {
        // A 2048-byte file in cacheDir makes the size read "2.0KB", and clearing the cache shows
        // "0.0B".
        File(app.cacheDir, "img.bin").writeBytes(ByteArray(2048))
        login()
        val a = settings()
        a.tap("用户协议")
        assertEquals(".ui.WebViewActivity" to mapOf("url" to SERVICE_AGREEMENT_URL, "title" to "用户协议"), a.started())
        assertEquals("2.0KB", a.text(R.id.tv_cache))
        a.tap("清除缓存")
        assertEquals("0.0B", a.text(R.id.tv_cache))
        a.tap("检查更新")
        waitUntil { a.text(R.id.tv_version) == "发现新版本 v1.1.0" }
        a.tap("注销账号")
        toasted("账号已注销")
        // Unregistering logs out both repositories. Logging in again with the same phone then
        // lists no orders, so the account's orders are gone.
        assertFalse(UserRepository.instance.isLogin || main.isLogin)
        login()
        assertTrue(runBlocking { main.orders() }.data!!.isEmpty())
        settings().tap("退出登录")
        toasted("已退出登录")
        assertFalse(UserRepository.instance.isLogin || main.isLogin)
    }
}
