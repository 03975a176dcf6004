package com.vallatro.proorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.vallatro.proorder.server.ShopServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Base of the app's tests: each test gets its own backend stand-in, the app's base_url setting
 * points at it, and the consent is given unless a test asks otherwise.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ShopServer

    @Before
    fun startServer() {
        server = ShopServer.start(0)
        SPUtils.getInstance().put("base_url", server.url())
        SPUtils.getInstance().put("policy_agreed", true)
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

    /** The device: location permission granted, GPS on, and the AMap stand-in's fix at [fix]. */
    fun giveLocation(fix: String = WANGJING) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.getSharedPreferences("amap_stub", 0).edit().putString("fix", fix).commit()
    }

    /** Starts the activity that the launcher intent names, as a user's tap on the icon does. */
    fun launchApp(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Starts the activity that [from] asked for last, with its intent. */
    fun followStarted(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}

/** In group g1's delivery range; 望京SOHO and 望京公园 are within 1 km. */
const val WANGJING = """{"longitude":116.4806,"latitude":39.9961,"aoiName":"阜通","address":"阜通东大街","adCode":"110105",
    "province":"北京市","city":"北京市","district":"朝阳区","cityCode":"010"}"""

/** Every view under (and including) this one. */
fun View.allViews(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

/** The shown view whose text is [text]. */
fun View.withText(text: String): View =
    allViews().first { it is TextView && it.text.toString() == text && it.isShown }
