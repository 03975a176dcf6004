package com.vallatro.proorder

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.*
import android.view.inputmethod.EditorInfo
import android.widget.*
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.vallatro.proorder.data.net.*
import com.vallatro.proorder.data.repositories.UserRepository
import com.vallatro.proorder.server.ShopServer
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.vms.BaseInfoViewModel
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.Duration

/** Each test gets its own backend stand-in (base_url points at it), consent given, logged out. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ShopServer
    val app get() = RuntimeEnvironment.getApplication()
    val finalAddress get() = appViewModels<BaseInfoViewModel>().value.finalAddress

    @Before
    fun startServer() {
        server = ShopServer.start(0)
        SPUtils.getInstance().run { put("base_url", server.url()); put("policy_agreed", true); remove(UserRepository.TOKEN) }
        finalAddress.value = null
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper, letting network threads and time go on, until [done] holds. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Location permission granted, GPS on, and the AMap stand-in's fix at [fix]. */
    fun giveLocation(fix: String = WANGJING) {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        gps(true)
        app.getSharedPreferences("amap_stub", 0).edit().putString("fix", fix).commit()
    }

    fun gps(on: Boolean) = shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, on)
    fun login(phone: String = "13800000000") = runBlocking { UserRepository.instance.login(phone, "1234") }
    fun askConsent() = SPUtils.getInstance().put("policy_agreed", false)
    fun setBaseUrl(url: String = server.url()) = SPUtils.getInstance().put("base_url", url)
    /** A backend that takes connections and never answers. */
    fun silentServer() = ServerSocket(0).also { setBaseUrl("http://127.0.0.1:${it.localPort}/") }
    fun serverCartCount() = runBlocking { ApiClient.api.cart(CartAction.Query).data!!.count }

    /** Starts the launcher intent's activity, as a tap on the icon does. */
    fun launchApp() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    fun followStarted(from: Activity) = start(shadowOf(from).nextStartedActivity)

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent) = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()

    /** The app started at [fix], its home feed loaded. */
    fun home(fix: String = WANGJING) = giveLocation(fix).let { launchApp() }.also { a ->
        waitUntil { !a.shown(R.id.page_state) && (a.findViewById<RecyclerView>(R.id.rv).adapter?.itemCount ?: 0) > 0 }
    }

    /** Class and extras of the activity asked for last. */
    fun Activity.started() = shadowOf(this).nextStartedActivity.run { component!!.shortClassName to (extras?.run { keySet().associateWith { get(it) } } ?: mapOf()) }

    fun Activity.views() = window.decorView.allViews().filter { it.isShown }
    fun Activity.shows(text: String) = views().any { it is TextView && it.text.toString() == text }
    fun Activity.withText(text: String) = views().first { it is TextView && it.text.toString() == text } as TextView
    fun Activity.shown(id: Int) = findViewById<View?>(id)?.isShown == true
    fun Activity.text(id: Int) = findViewById<TextView?>(id)?.text?.toString()
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The nearest clickable view holding the shown [text], once shown. */
    fun Activity.row(text: String): View {
        waitUntil { shows(text) }
        return generateSequence<View>(withText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }
    }

    fun Activity.tap(text: String) = row(text).performClick()
    fun Activity.search(keyword: String) = findViewById<EditText>(R.id.et_search).run { setText(keyword); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    fun toasted(msg: String) = waitUntil { ShadowToast.getTextOfLatestToast() == msg }

    /** Pulls to refresh; waits for the header to close and [done]. */
    fun Activity.refresh(done: () -> Boolean = { true }) = findViewById<SmartRefreshLayout>(R.id.refresh_layout).run {
        autoRefresh()
        waitUntil { state == RefreshState.None && done() }
    }

    val Activity.nav get() = findNavController(R.id.nav_host_fragment)
    fun AppCompatActivity.navFragment() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** Runs [add] (an add to cart), then checks that the image it flies ends centred on [target]. */
    fun Activity.assertAddFliesTo(target: View, add: () -> Unit) {
        val content = findViewById<ViewGroup>(android.R.id.content)
        val added = ArrayList<View>()
        content.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { added += child }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        add()
        waitUntil { added.any { it is ImageView && it.parent == null } }
        val fly = added.first { it is ImageView }
        val to = IntArray(2).also(target::getLocationInWindow)
        val own = IntArray(2).also(content::getLocationInWindow)
        assertEquals(to[0] - own[0] + target.width / 2f, fly.x + fly.width / 2f, 1f)
        assertEquals(to[1] - own[1] + target.height / 2f, fly.y + fly.height / 2f, 1f)
    }

    fun View.allViews(): List<View> = listOf(this) + ((this as? ViewGroup)?.run { (0 until childCount).flatMap { getChildAt(it).allViews() } } ?: listOf())

    companion object {
        /** In group g1's delivery range; 望京SOHO and 望京公园 are within 1 km. */
        const val WANGJING = """{"longitude":116.4806,"latitude":39.9961,"aoiName":"阜通","address":"阜通东大街","cityCode":"010"}"""
    }
}
