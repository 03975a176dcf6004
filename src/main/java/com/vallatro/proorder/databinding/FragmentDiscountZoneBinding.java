/*
 * Declares the discount-zone screen's binding, which exposes that layout's one RecyclerView as a
 * public final field. Callers get an instance only through inflate. It inflates
 * R.layout.fragment_discount_zone with the default binding component, and the library returns the
 * concrete subclass that fills the field.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatro.proorder.R;

public abstract class FragmentDiscountZoneBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDiscount;

  /**
   * Receives the RecyclerView already found in the inflated tree; the subclass locates it before
   * calling this constructor.
   */
  protected FragmentDiscountZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDiscount = rvDiscount;
  }

  /**
   * Inflates into root when attachToRoot is true, otherwise only uses root for layout parameters,
   * and returns the binding rather than the view.
   */
  @NonNull
  public static FragmentDiscountZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDiscountZoneBinding>inflateInternal(inflater, R.layout.fragment_discount_zone, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
