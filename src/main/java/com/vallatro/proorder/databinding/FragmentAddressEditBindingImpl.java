/*
 * Builds the address-edit binding from an already inflated root. sViewsWithIds maps each view id
 * to a slot, mapBindings walks the root to fill a seven-slot array, and the private constructor
 * casts slots 1 to 6 into the base constructor's view arguments. Slot 0 is the root LinearLayout:
 * its tag is cleared, and setRootTag then ties the root to this binding.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentAddressEditBindingImpl extends FragmentAddressEditBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the indexes cast in the private constructor; changing
        // one without the other puts the wrong view into a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.tv_map_address, 3);
        sViewsWithIds.put(R.id.et_house, 4);
        sViewsWithIds.put(R.id.cb_default, 5);
        sViewsWithIds.put(R.id.tv_save, 6);
    }

    public FragmentAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the root in slot 0 and the six views with ids. No included layouts
        // are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since this binding observes no variables.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Ties the root view to this binding, so it can be found from the view.
        setRootTag(root);
    }
}
