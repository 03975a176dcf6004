/*
 * Declares the binding for the inner home layout, which has no named views or variables. inflate
 * builds it from R.layout.fragment_home_inner with the default binding component, and callers use
 * only getRoot.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatro.proorder.R;

public abstract class FragmentHomeInnerBinding extends ViewDataBinding {
  /**
   * A local field count of 0 means no observable fields are tracked.
   */
  protected FragmentHomeInnerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Returns the binding, whose getRoot is the inflated layout.
   */
  @NonNull
  public static FragmentHomeInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentHomeInnerBinding>inflateInternal(inflater, R.layout.fragment_home_inner, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
