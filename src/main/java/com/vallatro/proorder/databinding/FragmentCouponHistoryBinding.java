/*
 * Base binding for the coupon history layout; it exposes no views and passes its arguments
 * straight to ViewDataBinding.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCouponHistoryBinding extends ViewDataBinding {
  protected FragmentCouponHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
