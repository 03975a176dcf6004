/*
 * Kotlin extensions for views used across the screens: image loading, refresh header setup, item
 * spacing, text watching and state pages. The window-coordinate helpers work as a pair. windowBox
 * gives a view's box, and addToCartAnimation converts such a box into its own coordinates by
 * subtracting its own window offset.
 */
package com.vallatro.proorder.utilities

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper
import com.vallatro.proorder.R

/**
 * Glide is bound to this view, so the request follows the lifecycle of the view's host.
 */
fun ImageView.load(src: Any?) { Glide.with(this).load(src).into(this) }

/**
 * The receiver is the image source, such as a URL string, and is handed to Glide as is.
 */
fun Any.toImg(iv: ImageView) = iv.load(this)

/**
 * The header is inflated against this layout for its layout params but is not attached. Load-more
 * is turned off, so only a pull-down calls onRefresh.
 */
fun SmartRefreshLayout.init(context: Context, @LayoutRes headerLayout: Int = R.layout.refresh_header_home, onRefresh: () -> Unit) {
    setRefreshHeader(RefreshHeaderWrapper(LayoutInflater.from(context).inflate(headerLayout, this, false)))
    setEnableLoadMore(false)
    setOnRefreshListener { onRefresh() }
}

/**
 * Values are in dp and converted with the current density: 8 dp at density 2.625 gives 21 px. Each
 * call adds another decoration, so the offsets add up.
 */
fun RecyclerView.itemPadding(left: Int, top: Int, right: Int, bottom: Int) {
    val d = resources.displayMetrics.density
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
            outRect.set((left * d).toInt(), (top * d).toInt(), (right * d).toInt(), (bottom * d).toInt())
    })
}

/**
 * Detaches the view from any current parent so it can be added elsewhere, then returns it; a view
 * with no parent is returned unchanged.
 */
fun removeParentIfHas(view: View) = view.also { (it.parent as? ViewGroup)?.removeView(it) }

/**
 * Sets only the right-hand drawable and clears the other three.
 */
fun TextView.setRightDrawable(@DrawableRes id: Int) = setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0)

/**
 * Only afterTextChanged is forwarded, and a second block replaces the first.
 */
class KtxTextWatcher : TextWatcher {
    private var after: ((Editable?) -> Unit)? = null
    fun afterTextChanged(block: (Editable?) -> Unit) { after = block }
    override fun afterTextChanged(s: Editable?) { after?.invoke(s) }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

fun EditText.textWatcher(init: KtxTextWatcher.() -> Unit) = addTextChangedListener(KtxTextWatcher().apply(init))

/** This view's [x, y, width, height] in the window. */
fun View.windowBox() = IntArray(2).also(::getLocationInWindow) + intArrayOf(width, height)

/** A shrinking copy of [img] flies to [endLoc] ([x, y, width, height] in the window) and is then removed. */
fun ViewGroup.addToCartAnimation(img: ImageView, endLoc: IntArray) {
    // The container's own window offset. Subtracting it turns window coordinates into coordinates
    // inside this ViewGroup.
    val own = IntArray(2).also { getLocationInWindow(it) }
    val start = IntArray(2).also { img.getLocationInWindow(it) }
    val fly = ImageView(context).apply {
        setImageDrawable(img.drawable)
        scaleType = img.scaleType
        x = (start[0] - own[0]).toFloat()
        y = (start[1] - own[1]).toFloat()
    }
    // The copy starts at the original's size and position, so the flight begins exactly over the
    // tapped image.
    addView(fly, ViewGroup.LayoutParams(img.width, img.height))
    // The target centres the full-size copy on the box, and the scaling shrinks it around its
    // centre. For a 60 px cart at x 900, a 200 px image and own[0] 0, x is 900 + (60 − 200) / 2 =
    // 830, putting the copy's centre at 930, the cart's centre.
    fly.animate()
        .x(endLoc[0] - own[0] + (endLoc[2] - img.width) / 2f)
        .y(endLoc[1] - own[1] + (endLoc[3] - img.height) / 2f)
        .scaleX(0.2f).scaleY(0.2f).alpha(0.5f)
        .setDuration(600)
        .withEndAction { removeView(fly) }
        .start()
}

/**
 * Inflated against the list for its layout params but not attached. The button is hidden when its
 * label is null, and a tap calls retry only if one was given.
 */
fun getStatePage(@DrawableRes drawable: Int, hint: String, parent: RecyclerView, button: String?, retry: (() -> Unit)?): View =
    LayoutInflater.from(parent.context).inflate(R.layout.layout_state_page, parent, false).apply {
        findViewById<ImageView>(R.id.state_img).setImageResource(drawable)
        findViewById<TextView>(R.id.state_hint).text = hint
        findViewById<TextView>(R.id.state_button).apply {
            isVisible = button != null
            text = button
            setOnClickListener { retry?.invoke() }
        }
    }

/** Sets this view's title bar (layout_title_bar). */
fun Fragment.initTitle(title: String, onBack: () -> Unit = { findNavController().navigateUp() }) {
    // requireView throws before the view exists. The layout must contain both tv_title and
    // iv_back, and back defaults to navigating up.
    requireView().findViewById<TextView>(R.id.tv_title).text = title
    requireView().findViewById<View>(R.id.iv_back).setOnClickListener { onBack() }
}
