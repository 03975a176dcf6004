/*
 * Maps the search history layout's four id-bearing views in one mapBindings pass. It then reorders
 * the array slots to match the parent constructor's parameter list before tagging the root.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentSearchHistoryBindingImpl extends FragmentSearchHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this numbering, with top_nav first, while the parent expects cancel first;
        // the private constructor bridges the two orders.
        sViewsWithIds.put(R.id.top_nav, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.keywords, 4);
    }

    public FragmentSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: cancel was given slot 3, so bindings[3] fills the first parameter, and
        // top_nav's slot 1 fills the last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        root.setTag(null);
        setRootTag(root);
    }

}
