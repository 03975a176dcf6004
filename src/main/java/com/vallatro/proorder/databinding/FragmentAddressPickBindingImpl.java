/*
 * Binds the address-pick layout and holds its AddressPickViewModel. sViewsWithIds maps navigation,
 * search_container, et_search and rv_address to slots 1 to 4, mapBindings fills a five-slot array
 * from the root, and the constructor casts the slots into the base constructor's order: the search
 * field, the navigation view, the list, then the container. setVariable routes variable id 1 to
 * setVm, which stores the model in mVm.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentAddressPickBindingImpl extends FragmentAddressPickBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers are not in the base constructor's order; the casts below pick each one
        // by index.
        sViewsWithIds.put(R.id.navigation, 1);
        sViewsWithIds.put(R.id.search_container, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.rv_address, 4);
    }

    public FragmentAddressPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAddressPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken as 3, 1, 4, 2 to match the base constructor's order of search field,
        // navigation, list and container.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // The tag is cleared before setRootTag ties the root to this binding.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 belongs to this layout. The value is cast to AddressPickViewModel, so
        // passing another type throws a ClassCastException.
        if (1 == variableId) {
            setVm((com.vallatro.proorder.vms.AddressPickViewModel) variable);
        }
        else {
            // Any other id is reported back as not set, so the caller knows this layout did not
            // take it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.vallatro.proorder.vms.AddressPickViewModel Vm) {
        // Stores the model only; nothing in this method updates the views.
        this.mVm = Vm;
    }
}
