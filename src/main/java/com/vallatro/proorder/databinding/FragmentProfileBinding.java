/*
 * Holds final references to three TextViews of R.layout.fragment_profile, set once by the
 * constructor from views that a subclass locates. The static inflate method is the usual entry
 * point: it inflates that layout through ViewDataBinding.inflateInternal with the default binding
 * component and returns the typed binding.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatro.proorder.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddresses;

  @NonNull
  public final TextView tvOrders;

  @NonNull
  public final TextView tvSetting;

  /**
   * The three views are stored exactly as passed, so callers must supply them in addresses,
   * orders, setting order.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddresses, TextView tvOrders, TextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddresses = tvAddresses;
    this.tvOrders = tvOrders;
    this.tvSetting = tvSetting;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
