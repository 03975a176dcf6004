/*
 * Tests SearchActivity reached from the home search bar. It covers keyword results by odsid, IME
 * search, history chips newest first, sorting by price and sales with the price arrow drawable,
 * and the result page's states. openSearch starts the app, repeats the search click until an
 * activity start is recorded, then follows it. results() and ids() read
 * GlobalSearchResultFragment's list, so ids() is empty until that fragment is the primary one.
 */
package com.vallatro.proorder.search

import android.os.Looper
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.vallatro.proorder.*
import com.vallatro.proorder.ui.search.GlobalSearchResultFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** From the app's start: home search bar (group g1, isgpmode 0) → SearchActivity. */
class SearchTest : AppTest() {
    private lateinit var act: androidx.appcompat.app.AppCompatActivity

    private fun openSearch() {
        giveLocation()
        val main = launchApp()
        // peekNextStartedActivity does not consume the start, so followStarted can still take it.
        waitUntil { main.click(R.id.search); shadowOf(main).peekNextStartedActivity() != null }
        act = followStarted(main)
    }

    private fun results() = act.navFragment() as? GlobalSearchResultFragment
    private fun ids() = results()?.outAdapter?.currentList.orEmpty().map { it.odsid }
    /**
     * Index 2 is the right-hand drawable, and comparing constantState tells which arrow resource
     * is set.
     */
    private fun arrow(id: Int) = act.findViewById<TextView>(R.id.price).compoundDrawables[2].constantState == act.getDrawable(id)!!.constantState

    @Test
    fun resultsOpenGoodsImeReSearchesAndHistoryListsNewestFirst() {
        openSearch()
        act.search("橙")
        waitUntil { ids() == listOf("p04", "p06") }
        act.search("苹果")
        waitUntil { ids() == listOf("p01", "p24", "p26") }
        act.tap("红富士苹果")
        assertEquals(".ui.shop.ShopActivity" to mapOf("groupId" to "s1", "goodsId" to "p01"), act.started())
        val shown = results()!!.outAdapter.currentList
        act.search("")
        toasted("请输入关键字")
        // Waiting on false for 300 ms, with the timeout absorbed, lets the looper run. assertSame
        // then shows the empty keyword did not replace the results.
        runCatching { waitUntil(300) { false } }
        assertSame(shown, results()!!.outAdapter.currentList)
        openSearch()
        val chips = act.findViewById<ChipGroup>(R.id.keywords)
        // 苹果 was searched last, so it is the first chip.
        assertEquals(listOf("苹果", "橙"), (0..1).map { (chips.getChildAt(it) as TextView).text.toString() })
        chips.getChildAt(1).performClick()
        waitUntil { ids() == listOf("p04", "p06") }
        assertEquals("橙", act.text(R.id.et_search))
    }

    @Test
    fun priceTogglesUpDownUpAndRestartsUpAfterSalesCancelFinishes() {
        openSearch()
        act.search("汁")
        waitUntil { ids().size == 5 }
        // Price clicks go ascending, descending, then ascending again, with UP holding the ids by
        // ascending price.
        for ((order, drawable) in listOf(UP to R.drawable.ic_price_right_drawable_up,
                listOf("p04", "p01", "p24", "p06", "p15") to R.drawable.ic_price_right_drawable_down, UP to R.drawable.ic_price_right_drawable_up)) {
            act.click(R.id.price)
            waitUntil { ids() == order }
            assertTrue(arrow(drawable))
        }
        // Sorting by sales resets the arrow to the common drawable, and the next price click
        // starts from ascending.
        act.click(R.id.tv_sale_count)
        waitUntil { ids() == listOf("p15", "p01", "p06", "p04", "p24") }
        assertTrue(arrow(R.drawable.ic_price_right_drawable_common))
        act.click(R.id.price)
        waitUntil { ids() == UP }
        act.click(R.id.cancel)
        assertTrue(act.isFinishing)
    }

    @Test
    fun pageStatesAbsentOnlyForNoMatchBackFinishes() {
        openSearch()
        val silent = silentServer()
        act.search("果")
        // Running one task at a time stops as soon as the result fragment has a view, so its
        // Initial state is seen before loading starts.
        while (results()?.view == null) shadowOf(Looper.getMainLooper()).runOneTask()
        assertTrue(act.shown(R.id.page_state) && act.shown(R.id.loading) && !act.shown(R.id.retry)) // Initial
        waitUntil { !act.shown(R.id.page_state) && act.shown(R.id.loading) } // Loading while the server does not answer
        setBaseUrl()
        silent.close()
        // Restoring base_url and closing the silent socket makes the pending load fail.
        waitUntil { act.shown(R.id.retry) && results()!!.outAdapter.currentList!!.isEmpty() } // Error, not Absent, for the failed load's empty list
        assertEquals(act.getString(R.string.unknown_error), act.text(R.id.hint))
        act.click(R.id.retry)
        waitUntil { ids().size == 15 && !act.shown(R.id.page_state) && !act.shown(R.id.loading) } // Success, pages of 10
        act.search("没有这种商品")
        // A search with no match shows the page state with its hint, but neither retry nor
        // loading.
        waitUntil { act.shown(R.id.page_state) && act.text(R.id.hint) == "未搜索到结果" }
        assertTrue(!act.shown(R.id.retry) && !act.shown(R.id.loading))
        act.onBackPressedDispatcher.onBackPressed()
        assertTrue(act.isFinishing)
    }

    private companion object {
        val UP = listOf("p15", "p06", "p24", "p01", "p04")
    }
}
