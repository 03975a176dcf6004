/*
 * Holds typed references to the address-edit layout's views: the name, phone and house fields, the
 * map address text, the default checkbox and the save button. Code reaches them through these
 * fields instead of finding each view by id. inflate inflates R.layout.fragment_address_edit
 * through ViewDataBinding with the default binding component. The protected constructor stores
 * whatever views the concrete subclass passes to it.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatro.proorder.R;

/**
 * Abstract, so instances come from inflate or from a subclass that has matched the views.
 */
public abstract class FragmentAddressEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvMapAddress;

  @NonNull
  public final EditText etHouse;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final TextView tvSave;

  /**
   * The view arguments are stored in the fields below in the same order; a subclass must pass them
   * in this order.
   */
  protected FragmentAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, EditText etPhone, TextView tvMapAddress, EditText etHouse, CheckBox cbDefault, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvMapAddress = tvMapAddress;
    this.etHouse = etHouse;
    this.cbDefault = cbDefault;
    this.tvSave = tvSave;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id chosen here determines which concrete binding ViewDataBinding returns.
    return ViewDataBinding.<FragmentAddressEditBinding>inflateInternal(inflater, R.layout.fragment_address_edit, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
