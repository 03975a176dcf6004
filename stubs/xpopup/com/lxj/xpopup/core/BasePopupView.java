// Stand-in for XPopup (not on Maven Central): a popup is a full-screen layer added over the activity's content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    private boolean created;
    private boolean showing;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (dismissOnBackPressed) dismiss();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
    }

    /** Adds the popup content; runs once, before onCreate. */
    protected void initPopupContent() {
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, before the popup is first shown. */
    protected void onCreate() {
    }

    /**
     * Adds the popup to the activity's content at once with no enter animation, unlike the
     * library, which animates the popup in.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activity(getContext());
        if (activity == null) return this;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            backCallback.remove();
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        backCallback.setEnabled(true);
        showing = true;
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * Removes the view at once with no exit animation, unlike the library, which plays its dismiss
     * animation before detaching.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        backCallback.setEnabled(false);
        backCallback.remove();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    /** Touches never reach the views below; a tap outside the content dismisses when allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside) {
            boolean inside = false;
            Rect rect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains((int) event.getX(), (int) event.getY())) inside = true;
            }
            if (!inside) dismiss();
        }
        return true;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
