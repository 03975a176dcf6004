/*
 * Concrete binding with zero observed fields and no mapped views; construction just clears the
 * root's tag and records the binding on the root.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRefundContainerBindingImpl extends FragmentRefundContainerBinding  {

    public FragmentRefundContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
