/*
 * Binding base with no view fields or variables whose only public entry point is inflate. That
 * method inflates R.layout.fragment_select through ViewDataBinding.inflateInternal with the
 * default binding component.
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

public abstract class FragmentSelectBinding extends ViewDataBinding {
  protected FragmentSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Passing attachToRoot as true adds the inflated view to root at once.
   */
  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSelectBinding>inflateInternal(inflater, R.layout.fragment_select, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
