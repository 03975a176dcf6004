/*
 * Declares app-named subclasses of RecyclerView, NestedScrollView, ProgressBar and the quick
 * adapter. None adds behaviour of its own, so layouts and code can name the app's own types.
 */
package com.vallatro.proorder.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * BannerLayoutManager takes this type as the list it drives.
 */
class MyBannerRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)

class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs)

class MyProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)

abstract class MyQuickAdapter<T, VH : BaseViewHolder>(layoutResId: Int) : BaseQuickAdapter<T, VH>(layoutResId)
