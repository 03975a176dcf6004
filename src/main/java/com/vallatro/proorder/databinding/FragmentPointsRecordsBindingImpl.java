/*
 * Concrete binding with zero observed fields and no referenced views.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentPointsRecordsBindingImpl extends FragmentPointsRecordsBinding  {

    public FragmentPointsRecordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        // Records this binding on the root view, after the root's layout tag has been cleared.
        setRootTag(root);
    }
}
