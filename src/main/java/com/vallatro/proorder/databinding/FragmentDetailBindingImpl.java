/*
 * Builds the detail binding from an inflated root. sViewsWithIds maps rv_images, the four texts
 * and the indicator to slots 1 to 6, and mapBindings fills a seven-slot array from the root. The
 * constructor passes slot 6, the indicator, first, followed by slots 1 to 5, to match the base
 * constructor. The root's tag is cleared before setRootTag ties the root to this binding.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentDetailBindingImpl extends FragmentDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the indexes cast in the private constructor; the indicator
        // is slot 6.
        sViewsWithIds.put(R.id.rv_images, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_des, 4);
        sViewsWithIds.put(R.id.tv_spec, 5);
        sViewsWithIds.put(R.id.indicator, 6);
    }

    public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root and the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is cast first because the base constructor takes the indicator before the image
        // list.
        super(bindingComponent, root, 0
            , (com.vallatro.proorder.custom.banner.NumberIndicator) bindings[6]
            , (com.vallatro.proorder.custom.MyBannerRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        root.setTag(null);
        setRootTag(root);
    }

}
