/*
 * Shows the page as "current/total" text: bind reads the total, registers this view and shows the
 * first page, and each selection updates the text.
 */
package com.vallatro.proorder.custom.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 在当前TextView中显示当前页数
 */
public class NumberIndicator extends AppCompatTextView implements IndicateSupport.PageListener {

    private int mRealSize;

    public NumberIndicator(Context context) {
        this(context,null);
    }

    public NumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(IndicateSupport pager) {
        mRealSize = pager.getRealSize();
        pager.setOnSelectedPageListener(this);
        // Assumes the first page is showing when bind runs.
        setText("1/" + mRealSize);
    }


    @Override
    public void onPageSelected(View pageView, int position) {
        // Converts the zero-based position to one-based, so position 2 of 5 shows "3/5".
        setText((position+1)+"/"+mRealSize);
    }
}
