// Stand-in for XPopup (not on Maven Central): the centred loading popup (spinner and text).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context) {
        super(context);
    }

    /**
     * Builds the spinner and a fixed caption in code, while the library inflates its own layout
     * and takes the caption from asLoading.
     */
    @Override
    protected void initPopupContent() {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText("加载中");
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(0, (int) (10 * dp), 0, 0);
        box.addView(text);
        centerPopupContainer.addView(box);
    }
}
