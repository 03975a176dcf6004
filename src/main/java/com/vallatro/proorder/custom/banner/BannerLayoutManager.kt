/*
 * Drives a horizontal carousel. A pager snap helper keeps one page centred. bannerPlay sets the
 * real item count and first positions the list in the middle of the endless range. A runnable
 * posted on the list scrolls one page forward. Dragging or detaching removes the pending turn,
 * while going idle or being attached posts it again. After each layout and each idle state, the
 * current page is reported once to the listener as an index into the real items.
 */
package com.vallatro.proorder.custom.banner

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.vallatro.proorder.custom.MyBannerRecyclerView

/** A carousel over an endless [BaseBannerAdapter]: one page at a time, turning every 3 s while autoplay is on and it is not dragged. */
class BannerLayoutManager(context: Context, private val recyclerView: MyBannerRecyclerView?) :
    LinearLayoutManager(context, HORIZONTAL, false), IndicateSupport {

    private val snapHelper = PagerSnapHelper().also { it.attachToRecyclerView(recyclerView) }
    private var realSize = 0
    private var autoPlay = false
    private var started = false
    private var restoredPos = RecyclerView.NO_POSITION
    private var listener: IndicateSupport.PageListener? = null
    private var lastReported = RecyclerView.NO_POSITION
    private val next = Runnable { recyclerView?.smoothScrollToPosition(currentPosition() + 1) }

    /** Starts at [pos] (an adapter position of an earlier banner) instead of the first page. */
    fun restorePos(pos: Int) {
        restoredPos = pos
    }

    fun bannerPlay(realSize: Int, autoPlay: Boolean) {
        this.realSize = realSize
        this.autoPlay = autoPlay
        // Only the first call positions the list. Later calls just update the size and the
        // autoplay flag.
        if (!started) {
            started = true
            val middle = Int.MAX_VALUE / 2
            // Starting near the middle lets the user scroll both ways, and subtracting middle %
            // realSize lands on a position that shows item 0. With 5 items, 1073741823 % 5 is 3,
            // so the list starts at 1073741820.
            scrollToPosition(if (restoredPos >= 0) restoredPos else middle - middle % realSize)
        }
        schedule()
    }

    override fun getRealSize() = realSize

    override fun setOnSelectedPageListener(listener: IndicateSupport.PageListener) {
        this.listener = listener
        // Clearing the last report makes the new listener hear the current page right away.
        lastReported = RecyclerView.NO_POSITION
        reportPage()
    }

    /**
     * The snapped view is the page the snap helper centres. Before any view has snapped, the first
     * visible item is used instead.
     */
    private fun currentPosition() = snapHelper.findSnapView(this)?.let { getPosition(it) } ?: findFirstVisibleItemPosition()

    private fun schedule() {
        val rv = recyclerView ?: return
        rv.removeCallbacks(next)
        // Removing the callback first leaves at most one turn pending, so repeated calls never
        // shorten the 3 s interval. A single item never turns.
        if (autoPlay && realSize > 1) rv.postDelayed(next, 3000)
    }

    private fun reportPage() {
        val pos = currentPosition()
        // Comparing with lastReported keeps repeated layouts and idle states from reporting the
        // same page twice.
        if (pos == RecyclerView.NO_POSITION || realSize == 0 || pos == lastReported) return
        lastReported = pos
        listener?.onPageSelected(findViewByPosition(pos), pos % realSize)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        reportPage()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            reportPage()
            schedule()
        } else if (state == RecyclerView.SCROLL_STATE_DRAGGING) recyclerView?.removeCallbacks(next)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        schedule()
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeCallbacks(next)
    }
}
