/*
 * Builds the concrete fill-order binding. A static map assigns each of the five view ids its own
 * slot in the bindings array, and mapBindings fills that array from the inflated tree. The
 * constructor then casts each slot into the parent's fields, clears the root tag and attaches the
 * binding to the root.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentFillOrderBindingImpl extends FragmentFillOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 follow the same order as the parent's constructor parameters, and slot 0 is
        // left for the root.
        sViewsWithIds.put(R.id.rv_goods, 1);
        sViewsWithIds.put(R.id.tv_address, 2);
        sViewsWithIds.put(R.id.tv_order_no, 3);
        sViewsWithIds.put(R.id.tv_submit, 4);
        sViewsWithIds.put(R.id.tv_sum, 5);
    }

    public FragmentFillOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 6 is the highest slot, 5 for tv_sum, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFillOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose view is of a different type makes the cast throw ClassCastException while
        // the binding is being built.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root's plain tag is cleared before setRootTag records this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

}
