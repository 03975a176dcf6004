/*
 * Covers the address flows reached from the home feed. These are the home picker opened from
 * toHomePick, the my-addresses list and its editor, the map pick with its GPS dialog and keyword
 * search, the shops-near-me list and the list's pick mode. Each test starts from home() at the
 * WANGJING fix, so places inside its group's range are accepted and others get the "所选地址无法配送"
 * toast. The private helpers take each screen as the activity the main screen started last, via
 * followStarted.
 */
package com.vallatro.proorder.address

import android.app.*
import android.graphics.Color
import android.view.View
import android.widget.*
import androidx.core.os.bundleOf
import com.vallatro.proorder.*
import com.vallatro.proorder.ui.address.AddressSelectFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@Config(qualifiers = "w360dp-h1600dp")
class AddressTest : AppTest() {
    /**
     * followStarted pops the next started activity, so it has to follow the click directly, before
     * anything else starts one.
     */
    private fun picker(main: Activity) = main.click(R.id.toHomePick).let { followStarted(main) }
    private fun myAddresses(main: Activity) = main.run { tap("我的"); tap("我的收货地址"); followStarted(this) }
    private fun Activity.colour(text: String) = withText(text).currentTextColor
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun homePickerSetsAnInRangePlaceAsTheDeliveryAddress() {
        login()
        val main = home()
        val p = picker(main)
        listOf("当前地址", "阜通", "附近地址", "望京SOHO", "我的收货地址").forEach { waitUntil { p.shows(it) } }
        p.tap("中关村大街27号")
        toasted("所选地址无法配送")
        p.tap("望京公园")
        // The picker finishes, and the home address line, which read "望京阜通" after the first fix,
        // now ends with the picked place.
        waitUntil { p.isFinishing && main.text(R.id.address) == "望京望京公园" }
    }

    @Test
    fun myAddressesPageStatesAndTheEditorThatCreatesAndUpdates() {
        val a = myAddresses(home())
        // Logged out, the list shows its network error. Logging in as an account with no addresses
        // and retrying shows the empty state, and only then does the default account log in.
        waitUntil { a.shows("网络不见了") }
        login("13900000001")
        a.tap("点击重试")
        waitUntil { a.shows("您还没有添加收货地址哟") }
        login()
        a.tap("新增收货地址")
        a.tap("保存")
        toasted("请填写收货人")
        a.type(R.id.et_name, "王五")
        a.type(R.id.et_phone, "13700000000")
        a.type(R.id.et_house, "3号楼")
        a.click(R.id.tv_map_address)
        a.tap("望京公园")
        // After the map pick the editor still holds the typed name, so fields entered before the
        // trip to the map survive it.
        waitUntil { a.text(R.id.tv_map_address) == "望京公园" && a.text(R.id.et_name) == "王五" }
        a.tap("保存")
        waitUntil { a.shows("王五") && a.shows("中关村大街") }
        assertEquals(Color.parseColor("#262626"), a.colour("中关村大街"))
        // Only 望京SOHO carries the default tag. The other row hides it as INVISIBLE rather than
        // GONE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf("望京SOHO", "国贸大厦").map { a.row(it).findViewById<View>(R.id.tv_default).visibility })
        // Tapping a saved row opens the editor filled with it, and saving replaces that row's
        // house number instead of adding a row.
        a.tap("国贸大厦")
        waitUntil { a.text(R.id.et_house) == "A座1208" }
        a.type(R.id.et_house, "B座")
        a.tap("保存")
        waitUntil { a.shows("B座") && !a.shows("A座1208") }
    }

    @Test
    fun addressPickAsksForGpsThenFindsNearbyAndKeywordPlaces() {
        val main = home()
        // With GPS off, to_pick raises a dialog whose positive button starts an activity for a
        // result. The test turns GPS on and returns RESULT_OK, as a user coming back from settings
        // would.
        gps(false)
        val p = picker(main)
        p.click(R.id.to_pick)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        gps(true)
        shadowOf(p).receiveResult(shadowOf(p).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // Nearby places show their distance as digits followed by 米, while keyword results (next
        // check) show an empty distance.
        assert(p.row("望京SOHO").findViewById<TextView>(R.id.distance).text.matches(Regex("\\d+米")))
        p.search("广场")
        assertEquals("", p.row("天安门广场").findViewById<TextView>(R.id.distance).text.toString())
        p.tap("天安门广场")
        toasted("所选地址无法配送")
        // An empty keyword brings back the nearby list.
        p.search("")
        p.tap("望京SOHO")
        waitUntil { p.isFinishing }
        // finalAddress is the app-scoped value cleared in setup, so its mapaddress proves the pick
        // was applied.
        assertEquals("望京SOHO", finalAddress.value!!.mapaddress)
    }

    @Test
    fun shopsNearMeListByKeywordOpenAShopAndFollowThePickedPlace() {
        val main = home()
        main.tap("更多 >")
        // "更多 >" opens the shops near the fix, and tv_address shows the fix's aoiName.
        waitUntil { main.shows("鲜果坊(望京店)") && main.shows("国贸优选") && main.text(R.id.tv_address) == "阜通" }
        main.search("菜园")
        waitUntil { main.shows("绿色菜园(望京店)") && !main.shows("鲜果坊(望京店)") }
        main.tap("绿色菜园(望京店)")
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s2"), main.started())
        // tv_address opens a place picker, and after a pick the list reloads for the new place,
        // still filtered by the keyword.
        main.click(R.id.tv_address)
        main.tap("望京公园")
        waitUntil { main.text(R.id.tv_address) == "望京公园" && main.shows("绿色菜园(望京店)") }
    }

    @Test
    fun pickModeGreysAndRefusesOutOfRangeRowsAndSelectOpens() {
        login()
        val p = picker(home())
        // Navigating with fromPick true puts the address list into pick mode, where out-of-range
        // rows are greyed (#8C8C8C) and in-range ones keep #262626.
        p.nav.navigate(R.id.addressListFragment, bundleOf("fromPick" to true))
        waitUntil { p.shows("国贸大厦") }
        assertEquals(Color.parseColor("#8C8C8C"), p.colour("国贸大厦"))
        assertEquals(Color.parseColor("#262626"), p.colour("望京SOHO"))
        p.tap("国贸大厦")
        toasted("所选地址无法配送")
        p.tap("望京SOHO")
        waitUntil { p.nav.currentDestination?.id == R.id.addressHomePickFragment }
        // Accepting 望京SOHO returns to the home picker and stores its address, whose addsid is a1.
        assertEquals("a1", finalAddress.value!!.addsid)
        p.nav.navigate(R.id.addressSelectFragment)
        waitUntil { p.navFragment().let { it is AddressSelectFragment && it.view != null } }
    }
}
