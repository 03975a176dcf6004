package com.vallatro.proorder.widgets

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.custom.MyBannerRecyclerView
import com.vallatro.proorder.custom.banner.BannerLayoutManager
import com.vallatro.proorder.custom.banner.BaseBannerAdapter
import com.vallatro.proorder.custom.banner.CirclePagerIndicator
import com.vallatro.proorder.custom.banner.NumberIndicator
import com.vallatro.proorder.custom.bindingadapters.MyAdapters
import com.vallatro.proorder.custom.container.PhotoSelectResultContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WidgetRulesTest {
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** A banner of three pages shown in the activity; its layout manager is the indicators' IndicateSupport. */
    private fun banner(): Pair<MyBannerRecyclerView, BannerLayoutManager> {
        val rv = MyBannerRecyclerView(activity)
        val lm = BannerLayoutManager(activity, rv)
        rv.layoutManager = lm
        rv.adapter = object : BaseBannerAdapter<String>() {
            override fun onBindViewHolder(holder: BaseViewHolder, real: Int, total: Int, item: String) {}
            override fun getItemView(layoutInflater: LayoutInflater, parent: ViewGroup) =
                View(activity).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
        }.apply { setNewData(listOf("a", "b", "c")) }
        activity.setContentView(rv, ViewGroup.LayoutParams(300, 100))
        lm.bannerPlay(3, false)
        shadowOf(activity.mainLooper).idle()
        return rv to lm
    }

    private fun BannerLayoutManager.turn(rv: MyBannerRecyclerView) {
        rv.scrollToPosition(findFirstVisibleItemPosition() + 1)
        shadowOf(activity.mainLooper).idle()
    }

    @Test
    fun circleIndicatorIsSizedByItsAttributesAndDrawsTheSelectedPage() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cpi_normalColor, "#FF0000")
            .addAttribute(R.attr.cpi_radius, "5px").addAttribute(R.attr.cpi_selectedColor, "#00FF00")
            .addAttribute(R.attr.cpi_space, "4px").build()
        val dots = CirclePagerIndicator(activity, attrs)
        val (rv, lm) = banner()
        dots.bind(lm)
        dots.measure(0, 0)
        assertEquals(5 * 2 * 3 + 2 * 4, dots.measuredWidth)
        assertEquals(11, dots.measuredHeight)
        dots.layout(0, 0, dots.measuredWidth, dots.measuredHeight)
        val drawn = ArrayList<Pair<Float, Int>>()
        val canvas = object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                drawn += cx to paint.color
            }
        }
        dots.draw(canvas)
        assertEquals(listOf(5f to Color.GREEN, 19f to Color.RED, 33f to Color.RED), drawn)
        lm.turn(rv)
        drawn.clear()
        dots.draw(canvas)
        assertEquals(listOf(Color.RED, Color.GREEN, Color.RED), drawn.map { it.second })
    }

    @Test
    fun numberIndicatorShowsThePageOfTheCount() {
        val number = NumberIndicator(activity)
        val (rv, lm) = banner()
        number.bind(lm)
        assertEquals("1/3", number.text.toString())
        lm.turn(rv)
        lm.turn(rv)
        assertEquals("3/3", number.text.toString())
    }

    @Test
    fun bindingAdaptersKeepTheViewOnNullOrEmpty() {
        val image = ImageView(activity).apply { setImageDrawable(ColorDrawable(Color.BLUE)) }
        val before = image.drawable
        MyAdapters.loadImg(image, null)
        assertSame(before, image.drawable)
        val text = TextView(activity).apply { setTextColor(Color.BLUE) }
        MyAdapters.setMyTextColor(text, null)
        MyAdapters.setMyTextColor(text, "")
        assertEquals(Color.BLUE, text.currentTextColor)
        MyAdapters.setMyTextColor(text, "#FF0000")
        assertEquals(Color.RED, text.currentTextColor)
    }

    @Test
    fun photoStripShowsNewestFirstKeepsPickOrderAndRemovesOne() {
        val strip = PhotoSelectResultContainer(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(FrameLayout(activity).apply { addView(strip) })
        val counts = ArrayList<Int>()
        strip.setDefaultItemClickAction { counts += it }
        val addTile = strip.getChildAt(0)
        addTile.performClick()
        val (first, second) = File("first.png") to File("second.png")
        strip.addItemView(first)
        strip.addItemView(second)
        assertEquals(listOf(first, second), strip.fileList)
        assertSame(addTile, strip.getChildAt(2))
        addTile.performClick()
        strip.getChildAt(0).findViewById<View>(R.id.iv_close).performClick()
        assertEquals(listOf(first), strip.fileList)
        assertEquals(2, strip.childCount)
        addTile.performClick()
        assertEquals(listOf(0, 2, 1), counts)
    }
}
