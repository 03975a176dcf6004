/*
 * Declares app-named ConstraintLayout and LinearLayout subclasses with the two standard view
 * constructors and no behaviour of their own.
 */
package com.vallatro.proorder.custom.qmui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

class QMUIConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)

class QMUILinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
