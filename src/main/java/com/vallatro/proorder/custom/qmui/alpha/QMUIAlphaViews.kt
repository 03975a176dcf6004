/*
 * Gives a text view and a constraint layout press feedback through opacity. Each sets alpha to 0.5
 * while pressed and back to 1 when released, which replaces any alpha set elsewhere at every press
 * change.
 */
package com.vallatro.proorder.custom.qmui.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

// Both dim while pressed.
class QMUIAlphaTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = if (pressed) 0.5f else 1f
    }
}

class QMUIAlphaConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = if (pressed) 0.5f else 1f
    }
}
