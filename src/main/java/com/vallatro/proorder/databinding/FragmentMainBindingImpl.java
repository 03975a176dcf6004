/*
 * Builds the concrete main-screen binding. The id map puts tab_container in slot 1 and bottom_nav
 * in slot 2, mapBindings fills a three-slot array, and the constructor passes both views to the
 * parent.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order follows the map, not the parent's parameters, and slot 0 is the root.
        sViewsWithIds.put(R.id.tab_container, 1);
        sViewsWithIds.put(R.id.bottom_nav, 2);
    }

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bottomNav is the first parameter but comes from bindings[2], and tabContainer comes from
        // bindings[1]. If the map is edited, these indices must move with it.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            );
        // The root's plain tag is cleared before setRootTag records this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

}
