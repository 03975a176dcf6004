/*
 * Typed access to the views of the fragment_address_pick layout: final fields hold the search
 * field, the navigation view, the address RecyclerView and the search container, and mVm holds the
 * bound AddressPickViewModel. An instance comes from inflate, which builds a new view tree, or
 * from bind, which wraps a root already inflated from that layout. setVm is abstract, so the
 * concrete subclass decides how model values reach these views.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatro.proorder.R;
import com.vallatro.proorder.vms.AddressPickViewModel;

public abstract class FragmentAddressPickBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View navigation;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final ConstraintLayout searchContainer;

  @Bindable
  protected AddressPickViewModel mVm;

  protected FragmentAddressPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, View navigation, RecyclerView rvAddress, ConstraintLayout searchContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.navigation = navigation;
    this.rvAddress = rvAddress;
    this.searchContainer = searchContainer;
  }

  public abstract void setVm(@Nullable AddressPickViewModel vm);

  @Nullable
  public AddressPickViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAddressPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<FragmentAddressPickBinding>inflateInternal(inflater, R.layout.fragment_address_pick, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddressPickBinding>inflateInternal(inflater, R.layout.fragment_address_pick, null, false, component);
  }

  public static FragmentAddressPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressPickBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binder for fragment_address_pick, so the view must be the root of
    // that layout.
    return (FragmentAddressPickBinding)bind(component, view, R.layout.fragment_address_pick);
  }
}
