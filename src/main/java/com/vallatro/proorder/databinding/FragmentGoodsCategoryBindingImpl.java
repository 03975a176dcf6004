/*
 * Builds the concrete goods-category binding. A one-entry id map puts rv_goods in slot 1 of the
 * bindings array, and mapBindings fills that array. The constructor casts the slot into the
 * parent's field, clears the root tag and attaches the binding to the root.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentGoodsCategoryBindingImpl extends FragmentGoodsCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so the list takes slot 1.
        sViewsWithIds.put(R.id.rv_goods, 1);
    }

    public FragmentGoodsCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 2 covers the root and the one mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGoodsCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type in slot 1 would make this cast throw while the binding is built.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root's plain tag is cleared before setRootTag records this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

}
