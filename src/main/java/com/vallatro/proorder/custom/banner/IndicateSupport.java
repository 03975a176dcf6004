/*
 * Links a paged source, which reports its page count and takes a selection listener, to indicator
 * views.
 */
package com.vallatro.proorder.custom.banner;

import android.view.View;

public interface IndicateSupport {
    void setOnSelectedPageListener(PageListener listener);
    int getRealSize();
    interface PageListener {
        void bind(IndicateSupport pager);
        void onPageSelected(View pageView,int position);

    }
}
