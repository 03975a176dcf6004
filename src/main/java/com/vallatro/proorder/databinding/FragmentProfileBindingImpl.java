/*
 * Fills the profile binding's view fields by scanning the root once with mapBindings and casting
 * the array slots to TextViews. The public constructor produces the array; the private one
 * consumes it, then tags the root.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array; slot 0 belongs to the root, so the views
        // start at 1.
        sViewsWithIds.put(R.id.tv_addresses, 1);
        sViewsWithIds.put(R.id.tv_orders, 2);
        sViewsWithIds.put(R.id.tv_setting, 3);
    }

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root slot plus slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        root.setTag(null);
        setRootTag(root);
    }

}
