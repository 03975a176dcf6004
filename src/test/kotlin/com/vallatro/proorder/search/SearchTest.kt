package com.vallatro.proorder.search

import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.chip.ChipGroup
import com.vallatro.proorder.AppTest
import com.vallatro.proorder.R
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.ui.search.GlobalSearchResultFragment
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.xpermission.Permissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** The search jobs, each from the app's start: home search bar (group g1, isgpmode 0) → SearchActivity. */
class SearchTest : AppTest() {
    private lateinit var act: AppCompatActivity

    private fun openSearch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*Permissions.LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.getSharedPreferences("amap_stub", 0).edit().putString("fix", """{"longitude":116.4806,"latitude":39.9961,
            "aoiName":"望京","address":"望京街","adCode":"110105","province":"北京市","city":"北京市","district":"朝阳区","cityCode":"010"}""").commit()
        val main = launchApp().get()
        val bar = main.findViewById<View>(R.id.search)
        waitUntil { bar.performClick(); shadowOf(main).peekNextStartedActivity() != null }
        act = followStarted(main) as AppCompatActivity
    }

    private fun submit(kw: String) = act.findViewById<EditText>(R.id.et_search).run {
        setText(kw)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun results() = act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<GlobalSearchResultFragment>().firstOrNull()

    private fun ids() = results()?.outAdapter?.currentList.orEmpty().map { it.odsid }
    private fun show(id: Int) = act.findViewById<View>(id).visibility == View.VISIBLE
    private fun text(id: Int) = act.findViewById<TextView>(id).text.toString()
    private fun arrow(id: Int) = act.findViewById<TextView>(R.id.price).compoundDrawables[2].constantState ==
        act.getDrawable(id)!!.constantState

    @Test
    fun historyShowsCachedKeywordsNewestFirstAndOpensTheirResults() {
        openSearch()
        submit("橙")
        waitUntil { ids() == listOf("p04", "p06") }
        submit("苹果")
        waitUntil { ids() == listOf("p01", "p24", "p26") }
        openSearch()
        val chips = act.findViewById<ChipGroup>(R.id.keywords)
        assertEquals(listOf("苹果", "橙"), (0..1).map { (chips.getChildAt(it) as TextView).text.toString() })
        chips.getChildAt(1).performClick()
        waitUntil { ids() == listOf("p04", "p06") }
        assertEquals("橙", text(R.id.et_search))
    }

    @Test
    fun resultsArePagedCachedAndARowOpensItsGoods() {
        openSearch()
        submit("果")
        waitUntil { ids().size == 15 } // pages of 10
        assertEquals("果", MainRepository.getInstance().getCacheKeywords().first())
        val row = act.findViewById<RecyclerView>(R.id.rv_search).getChildAt(0)
        assertEquals("红富士苹果", (row.findViewById<TextView>(R.id.title)).text)
        row.performClick()
        val goods = shadowOf(act).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, goods.component!!.className)
        assertEquals("s1" to "p01", goods.getStringExtra("groupId") to goods.getStringExtra("goodsId"))
    }

    @Test
    fun salesAndPriceSortRerunTheSearch() {
        openSearch()
        submit("汁")
        waitUntil { ids() == listOf("p01", "p04", "p06", "p15", "p24") }
        act.findViewById<View>(R.id.tv_sale_count).performClick()
        waitUntil { ids() == SALES }
        act.findViewById<View>(R.id.price).performClick()
        waitUntil { ids() == UP }
        assertTrue(arrow(R.drawable.ic_price_right_drawable_up))
    }

    @Test
    fun priceTogglesUpDownUpAndRestartsUpAfterSales() {
        openSearch()
        submit("汁")
        waitUntil { ids().size == 5 }
        val price = act.findViewById<View>(R.id.price)
        for ((order, drawable) in listOf(UP to R.drawable.ic_price_right_drawable_up, DOWN to R.drawable.ic_price_right_drawable_down,
                UP to R.drawable.ic_price_right_drawable_up)) {
            price.performClick()
            waitUntil { ids() == order }
            assertTrue(arrow(drawable))
        }
        act.findViewById<View>(R.id.tv_sale_count).performClick()
        waitUntil { ids() == SALES }
        assertTrue(arrow(R.drawable.ic_price_right_drawable_common))
        price.performClick()
        waitUntil { ids() == UP }
    }

    @Test
    fun imeSearchRerunsAndAnEmptyBoxOnlyToasts() {
        openSearch()
        submit("橙")
        waitUntil { ids() == listOf("p04", "p06") }
        submit("苹果")
        waitUntil { ids() == listOf("p01", "p24", "p26") }
        val shown = results()!!.outAdapter.currentList
        submit("")
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast())
        runCatching { waitUntil(300) { false } }
        assertSame(shown, results()!!.outAdapter.currentList)
        assertEquals("苹果", MainRepository.getInstance().getCacheKeywords().first())
    }

    @Test
    fun pageStatesInitialLoadingSuccessAndAbsentForNoMatch() {
        openSearch()
        hang {
            submit("果")
            while (results()?.view == null) shadowOf(Looper.getMainLooper()).runOneTask()
            assertTrue(show(R.id.page_state) && show(R.id.loading) && !show(R.id.retry)) // Initial
            waitUntil { !show(R.id.page_state) && show(R.id.loading) } // Loading while the server does not answer
        }
        waitUntil { show(R.id.retry) }
        act.findViewById<View>(R.id.retry).performClick()
        waitUntil { ids().size >= 10 && !show(R.id.page_state) && !show(R.id.loading) } // Success
        submit("没有这种商品")
        waitUntil { show(R.id.page_state) && text(R.id.hint) == "未搜索到结果" }
        assertTrue(!show(R.id.retry) && !show(R.id.loading))
    }

    @Test
    fun aFailedLoadShowsErrorNotAbsentAndRetryRerunsTheSearch() {
        openSearch()
        submit("汁")
        waitUntil { ids().size == 5 }
        hang { submit("果") }
        waitUntil { show(R.id.retry) }
        waitUntil { results()!!.outAdapter.currentList!!.isEmpty() } // the failed load's empty list
        assertEquals(act.getString(R.string.unknown_error), text(R.id.hint))
        assertTrue(show(R.id.page_state) && show(R.id.retry))
        act.findViewById<View>(R.id.retry).performClick()
        waitUntil { ids().size == 15 && !show(R.id.page_state) }
    }

    @Test
    fun backAndCancelFinishTheActivity() {
        openSearch()
        submit("果")
        waitUntil { results()?.view != null }
        act.onBackPressedDispatcher.onBackPressed()
        assertTrue(act.isFinishing)
        openSearch()
        submit("果")
        waitUntil { results()?.view != null }
        act.findViewById<View>(R.id.cancel).performClick()
        assertTrue(act.isFinishing)
    }

    /** Runs [block] against a server that holds searches unanswered, then drops them. */
    private fun hang(block: () -> Unit) {
        val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        val taken = CopyOnWriteArrayList<Socket>()
        thread {
            runCatching {
                while (true) socket.accept().let { c -> // searches are held, the home's other requests refused
                    thread { if (c.getInputStream().bufferedReader().readLine().orEmpty().startsWith("GET /search")) taken += c else c.close() }
                }
            }
        }
        SPUtils.getInstance().put("base_url", "http://127.0.0.1:${socket.localPort}/")
        block()
        waitUntil { taken.isNotEmpty() } // the search is in flight
        SPUtils.getInstance().put("base_url", server.url())
        socket.close()
        taken.forEach { it.close() }
    }

    private companion object {
        val SALES = listOf("p15", "p01", "p06", "p04", "p24")
        val UP = listOf("p15", "p06", "p24", "p01", "p04")
        val DOWN = listOf("p04", "p01", "p24", "p06", "p15")
    }
}
