/*
 * Holds typed references to the address home-pick layout's views, the toPick text and the
 * rvAddress list, so callers use them directly. inflate inflates
 * R.layout.fragment_address_home_pick through ViewDataBinding with the default binding component.
 * The protected constructor stores the two views a subclass passes in.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallatro.proorder.R;

/**
 * Abstract; the concrete binding for the layout supplies the views.
 */
public abstract class FragmentAddressHomePickBinding extends ViewDataBinding {
  @NonNull
  public final TextView toPick;

  @NonNull
  public final RecyclerView rvAddress;

  /**
   * A subclass must pass toPick first and rvAddress second.
   */
  protected FragmentAddressHomePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView toPick, RecyclerView rvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toPick = toPick;
    this.rvAddress = rvAddress;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static FragmentAddressHomePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentAddressHomePickBinding>inflateInternal(inflater, R.layout.fragment_address_home_pick, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
