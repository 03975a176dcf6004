package com.vallatro.proorder.address

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.SPUtils
import com.vallatro.proorder.AppTest
import com.vallatro.proorder.R
import com.vallatro.proorder.allViews
import com.vallatro.proorder.data.repositories.UserRepository
import com.vallatro.proorder.ui.address.AddressSelectFragment
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.vms.BaseInfoViewModel
import com.vallatro.proorder.withText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "w360dp-h1600dp")
class AddressTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val finalAddress get() = appViewModels<BaseInfoViewModel>().value.finalAddress

    @Before
    fun device() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        gps(true)
        // Wangjing: in group g1's range, 望京SOHO and 望京公园 within 1 km
        app.getSharedPreferences("amap_stub", 0).edit().putString(
            "fix", """{"longitude":116.4806,"latitude":39.9961,"aoiName":"阜通","address":"阜通东大街","cityCode":"010"}"""
        ).commit()
        SPUtils.getInstance().remove("token")
        finalAddress.value = null
    }

    private fun gps(on: Boolean) = shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, on)
    private fun login(phone: String = "13800000000") = runBlocking { UserRepository.instance.login(phone, "1234") }
    private fun Activity.shows(text: String) = window.decorView.allViews().any { it is TextView && it.text.toString() == text && it.isShown }
    private fun Activity.row(text: String): View {
        waitUntil { shows(text) }
        return generateSequence(window.decorView.withText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }
    }
    private fun Activity.tap(text: String) = row(text).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView?>(id)?.text.toString()
    private fun Activity.search(kw: String) = findViewById<EditText>(R.id.et_search).run { setText(kw); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    private fun toasted(msg: String) = waitUntil { ShadowToast.getTextOfLatestToast() == msg }
    private fun home() = launchApp().get().also { a -> waitUntil { a.text(R.id.address) == "望京阜通" } }
    private fun picker(main: Activity) = main.findViewById<View>(R.id.toHomePick).performClick().let { followStarted(main) }
    private fun myAddresses(main: Activity) = main.run { tap("我的"); tap("我的收货地址"); followStarted(this) }
    private fun Activity.host() = (this as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private fun Activity.nav() = host().navController

    @Test
    fun homePickerSetsAnInRangePlaceAsTheDeliveryAddress() {
        login()
        val main = home()
        val p = picker(main)
        listOf("当前地址", "阜通", "附近地址", "望京SOHO", "我的收货地址").forEach { waitUntil { p.shows(it) } }
        p.tap("中关村大街27号")
        toasted("所选地址无法配送")
        p.tap("望京公园")
        waitUntil { p.isFinishing }
        waitUntil { main.text(R.id.address) == "望京望京公园" }
    }

    @Test
    fun myAddressesOpenTheEditorThatCreatesAndUpdates() {
        login()
        val a = myAddresses(home())
        waitUntil { a.shows("中关村大街") }
        assertEquals(Color.parseColor("#262626"), (a.window.decorView.withText("中关村大街") as TextView).currentTextColor)
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf("望京SOHO", "国贸大厦").map { a.row(it).findViewById<View>(R.id.tv_default).visibility })
        a.tap("新增收货地址")
        a.tap("保存")
        toasted("请填写收货人")
        a.findViewById<EditText>(R.id.et_name).setText("王五")
        a.findViewById<EditText>(R.id.et_phone).setText("13700000000")
        a.findViewById<EditText>(R.id.et_house).setText("3号楼")
        a.findViewById<View>(R.id.tv_map_address).performClick()
        a.tap("望京公园")
        waitUntil { a.text(R.id.tv_map_address) == "望京公园" && a.text(R.id.et_name) == "王五" }
        a.tap("保存")
        waitUntil { a.shows("望京公园") && a.shows("王五") }
        a.tap("国贸大厦")
        waitUntil { a.text(R.id.et_house) == "A座1208" }
        a.findViewById<EditText>(R.id.et_house).setText("B座")
        a.tap("保存")
        waitUntil { a.shows("B座") && !a.shows("A座1208") }
    }

    @Test
    fun addressListShowsTheErrorPageThenTheEmptyPage() {
        val a = myAddresses(home())
        waitUntil { a.shows("网络不见了") }
        login("13900000001")
        a.tap("点击重试")
        waitUntil { a.shows("您还没有添加收货地址哟") }
        a.findViewById<View>(R.id.iv_back).performClick()
        waitUntil { a.isFinishing }
    }

    @Test
    fun addressPickAsksForGpsThenFindsNearbyAndKeywordPlaces() {
        val main = home()
        gps(false)
        val p = picker(main)
        p.findViewById<View>(R.id.to_pick).performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        gps(true)
        shadowOf(p).receiveResult(shadowOf(p).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assert(p.row("望京SOHO").findViewById<TextView>(R.id.distance).text.matches(Regex("\\d+米")))
        p.search("广场")
        assertEquals("", p.row("天安门广场").findViewById<TextView>(R.id.distance).text.toString())
        p.tap("天安门广场")
        toasted("所选地址无法配送")
        p.search("")
        p.tap("望京SOHO")
        waitUntil { p.isFinishing }
        assertEquals("望京SOHO", finalAddress.value!!.mapaddress)
    }

    @Test
    fun shopsNearMeListByKeywordOpenAShopAndFollowThePickedPlace() {
        val main = home()
        waitUntil { main.shows("店铺推荐") }
        (main.window.decorView.withText("店铺推荐").parent as View).findViewById<View>(R.id.more_container).performClick()
        waitUntil { main.shows("鲜果坊(望京店)") && main.shows("国贸优选") && main.text(R.id.tv_address) == "阜通" }
        main.search("菜园")
        waitUntil { main.shows("绿色菜园(望京店)") && !main.shows("鲜果坊(望京店)") }
        main.tap("绿色菜园(望京店)")
        val shop = shadowOf(main).nextStartedActivity
        assertEquals(ShopActivity::class.java.name to "s2", shop.component!!.className to shop.getStringExtra("groupId"))
        main.findViewById<View>(R.id.tv_address).performClick()
        main.tap("望京公园")
        waitUntil { main.text(R.id.tv_address) == "望京公园" && main.shows("绿色菜园(望京店)") }
    }

    @Test
    fun pickModeGreysAndRefusesOutOfRangeRowsAndSelectOpens() {
        login()
        val p = picker(home())
        p.nav().navigate(R.id.addressListFragment, bundleOf("fromPick" to true))
        waitUntil { p.shows("国贸大厦") }
        val colour = { t: String -> (p.window.decorView.withText(t) as TextView).currentTextColor }
        assertEquals(Color.parseColor("#8C8C8C"), colour("国贸大厦"))
        assertEquals(Color.parseColor("#262626"), colour("望京SOHO"))
        p.tap("国贸大厦")
        toasted("所选地址无法配送")
        p.tap("望京SOHO")
        waitUntil { p.nav().currentDestination?.id == R.id.addressHomePickFragment }
        assertEquals("a1", finalAddress.value!!.addsid)
        p.nav().navigate(R.id.addressSelectFragment)
        waitUntil { p.host().childFragmentManager.primaryNavigationFragment.let { it is AddressSelectFragment && it.view != null } }
    }
}
