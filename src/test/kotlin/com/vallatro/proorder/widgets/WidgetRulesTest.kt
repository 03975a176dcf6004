/*
 * Robolectric tests of custom widgets. They check the circle and number page indicators bound to a
 * three-page BannerLayoutManager, binding adapters that leave a view unchanged on null or empty
 * input, and the photo strip's tile order and removal. The banner is built lazily in a 300×100
 * activity. turn() scrolls it one item and idles the main looper, so the indicators see the new
 * page before the asserts run.
 */
package com.vallatro.proorder.widgets

import android.app.Activity
import android.graphics.*
import android.graphics.drawable.ColorDrawable
import android.view.*
import android.widget.*
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.*
import com.vallatro.proorder.custom.MyBannerRecyclerView
import com.vallatro.proorder.custom.banner.*
import com.vallatro.proorder.custom.bindingadapters.MyAdapters
import com.vallatro.proorder.custom.container.PhotoSelectResultContainer
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.io.File

class WidgetRulesTest : AppTest() {
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val rv by lazy { MyBannerRecyclerView(activity) }

    /** A shown banner of three pages; its layout manager is the indicators' IndicateSupport. */
    private val banner by lazy {
        BannerLayoutManager(activity, rv).also { lm ->
            rv.layoutManager = lm
            rv.adapter = object : BaseBannerAdapter<String>() {
                override fun onBindViewHolder(holder: BaseViewHolder, real: Int, total: Int, item: String) {}
                override fun getItemView(layoutInflater: LayoutInflater, parent: ViewGroup) =
                    View(activity).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
            }.apply { setNewData(listOf("a", "b", "c")) }
            activity.setContentView(rv, ViewGroup.LayoutParams(300, 100))
            lm.bannerPlay(3, false)
            // Idling runs the posted layout and playback work, so the banner is laid out before
            // any indicator binds to it.
            shadowOf(activity.mainLooper).idle()
        }
    }

    private fun turn() {
        // This scrolls to one past the first visible item, which makes the next page the selected
        // one.
        rv.scrollToPosition(banner.findFirstVisibleItemPosition() + 1)
        shadowOf(activity.mainLooper).idle()
    }

    @Test
    fun circleIndicatorIsSizedByItsAttributesAndDrawsTheSelectedPage() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cpi_normalColor, "#FF0000")
            .addAttribute(R.attr.cpi_radius, "5px").addAttribute(R.attr.cpi_selectedColor, "#00FF00")
            .addAttribute(R.attr.cpi_space, "4px").build()
        val dots = CirclePagerIndicator(activity, attrs)
        dots.measure(0, 0)
        // Unbound, the indicator has no pages, so it measures 0 wide.
        assertEquals(0, dots.measuredWidth)
        dots.bind(banner)
        dots.measure(0, 0)
        // Three dots of radius 5 are 30 px wide, plus two 4 px gaps, which gives 38.
        assertEquals(listOf(5 * 2 * 3 + 2 * 4, 11), listOf(dots.measuredWidth, dots.measuredHeight))
        dots.layout(0, 0, dots.measuredWidth, dots.measuredHeight)
        val drawn = ArrayList<Pair<Float, Int>>()
        val canvas = object : Canvas() {
            // The canvas records each circle's centre x and paint colour, in drawing order.
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { drawn += cx to paint.color }
        }
        dots.draw(canvas)
        // The centres step by one diameter plus one gap: 5, 19, 33. Only the selected first page
        // is green.
        assertEquals(listOf(5f to Color.GREEN, 19f to Color.RED, 33f to Color.RED), drawn)
        turn()
        drawn.clear()
        dots.draw(canvas)
        assertEquals(listOf(Color.RED, Color.GREEN, Color.RED), drawn.map { it.second })
    }

    @Test
    fun numberIndicatorShowsThePageOfTheCount() {
        val number = NumberIndicator(activity).apply { bind(banner) }
        // The text is the selected page plus one, over the page count.
        assertEquals("1/3", number.text.toString())
        turn()
        assertEquals("2/3", number.text.toString())
    }

    @Test
    fun bindingAdaptersKeepTheViewOnNullOrEmpty() {
        val image = ImageView(activity).apply { setImageDrawable(ColorDrawable(Color.BLUE)) }
        MyAdapters.loadImg(image, null)
        assertEquals(Color.BLUE, (image.drawable as ColorDrawable).color)
        val text = TextView(activity).apply { setTextColor(Color.BLUE) }
        MyAdapters.setMyTextColor(text, null)
        // Both null and an empty string leave the earlier colour in place. Only a parsable colour
        // is applied.
        MyAdapters.setMyTextColor(text, "")
        assertEquals(Color.BLUE, text.currentTextColor)
        MyAdapters.setMyTextColor(text, "#FF0000")
        assertEquals(Color.RED, text.currentTextColor)
    }

    @Test
    fun photoStripShowsNewestFirstKeepsPickOrderAndRemovesOne() {
        val strip = PhotoSelectResultContainer(activity, Robolectric.buildAttributeSet().build())
        val counts = ArrayList<Int>()
        // Each click on the add tile records a number. The expected 0, 2 and 1 match the file
        // count at each click.
        strip.setDefaultItemClickAction { counts += it }
        val addTile = strip.getChildAt(0)
        addTile.performClick()
        val (first, second) = File("first.png") to File("second.png")
        listOf(first, second).forEach(strip::addItemView)
        assertEquals(listOf(first, second), strip.fileList)
        // The two tiles go before the add tile, while fileList keeps pick order.
        assertSame(addTile, strip.getChildAt(2))
        addTile.performClick()
        strip.getChildAt(0).findViewById<View>(R.id.iv_close).performClick()
        // Child 0 is the newest tile, second.png. Closing it leaves first.png plus the add tile.
        assertEquals(listOf(first) to 2, strip.fileList to strip.childCount)
        addTile.performClick()
        assertEquals(listOf(0, 2, 1), counts)
    }
}
