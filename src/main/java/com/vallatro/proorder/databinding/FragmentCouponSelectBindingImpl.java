/*
 * Binds the coupon select layout's root alone: it has zero observed fields, clears the root's tag,
 * then ties the root to this binding.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCouponSelectBindingImpl extends FragmentCouponSelectBinding  {

    public FragmentCouponSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
