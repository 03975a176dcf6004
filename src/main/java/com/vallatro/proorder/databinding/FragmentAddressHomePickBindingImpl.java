/*
 * Builds the home-pick binding from an inflated root. sViewsWithIds puts to_pick in slot 1 and
 * rv_address in slot 2, mapBindings fills a three-slot array from the root, and the constructor
 * casts those slots into the base fields. The root LinearLayout in slot 0 has its tag cleared
 * before setRootTag ties the root to this binding.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentAddressHomePickBindingImpl extends FragmentAddressHomePickBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the indexes cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.to_pick, 1);
        sViewsWithIds.put(R.id.rv_address, 2);
    }

    public FragmentAddressHomePickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentAddressHomePickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
