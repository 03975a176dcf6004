/*
 * Declares the binding for the address-list screen, which exposes the address RecyclerView and the
 * add text view as public final fields. It holds one bindable variable, an
 * AddressListFragment.Callback, with the getter here and the setter left to the subclass. inflate
 * builds it from R.layout.fragment_my_address with the default binding component. Tapping the add
 * view is routed to the current callback.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatro.proorder.R;
import com.vallatro.proorder.ui.address.AddressListFragment;

public abstract class FragmentMyAddressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextView tvAdd;

  /**
   * Read at each tap on tvAdd, so replacing it takes effect on the next tap; it may be null.
   */
  @Bindable
  protected AddressListFragment.Callback mCb;

  /**
   * The two views arrive in parameter name order, list first and add view second.
   */
  protected FragmentMyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAddress, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAddress = rvAddress;
    this.tvAdd = tvAdd;
  }

  /**
   * The subclass stores the callback, marks it dirty and notifies observers.
   */
  public abstract void setCb(@Nullable AddressListFragment.Callback cb);

  @Nullable
  public AddressListFragment.Callback getCb() {
    return mCb;
  }

  /**
   * Returns the binding; setCb must be called for the add view to react to taps.
   */
  @NonNull
  public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentMyAddressBinding>inflateInternal(inflater, R.layout.fragment_my_address, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
