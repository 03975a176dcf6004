/*
 * Base binding for the address map layout; it exposes no views and passes its arguments straight
 * to ViewDataBinding.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentAddressMapBinding extends ViewDataBinding {
  protected FragmentAddressMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
