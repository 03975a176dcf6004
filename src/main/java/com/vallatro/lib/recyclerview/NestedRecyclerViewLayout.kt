/*
 * Coordinates nested scrolling between an outer view and an inner view that are handed in as
 * lambdas. The lambdas are called on every event, so either view may be swapped at any time. On
 * the way up, the inner view takes the distance before the outer one sees it. On the way down, the
 * inner view gets whatever the outer one left unconsumed.
 */
package com.vallatro.lib.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat

/** An outer list whose last row holds an inner list: down, the outer moves first, then the inner; up, the inner first. */
class NestedRecyclerViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), NestedScrollingParent3 {

    private var parentView: (() -> View)? = null
    private var childView: (() -> View?)? = null

    fun setParentScrollableView(parent: () -> View) { parentView = parent }

    fun setChildScrollableView(child: () -> View?) { childView = child }

    /**
     * Only vertical scrolls whose target is the current parent view are accepted, so other nested
     * scrolling children never drive the inner view.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean =
        axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && target === parentView?.invoke()

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {}

    override fun onStopNestedScroll(target: View, type: Int) {}

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val child = childView?.invoke() ?: return
        // Negative dy scrolls toward the top. The inner view takes all of it while it can still
        // scroll up, so the outer list stays still until the inner one reaches its top.
        if (dy < 0 && child.canScrollVertically(-1)) {
            child.scrollBy(0, dy)
            consumed[1] = dy
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        val child = childView?.invoke() ?: return
        if (dyUnconsumed > 0 && child.canScrollVertically(1)) {
            child.scrollBy(0, dyUnconsumed)
            // Adds to the consumed amount rather than overwriting it, so any amount already
            // recorded there is kept.
            consumed[1] += dyUnconsumed
        }
    }

    /**
     * The older overload has no consumed array, so a throwaway one is passed and the amount taken
     * is discarded.
     */
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) =
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
}
