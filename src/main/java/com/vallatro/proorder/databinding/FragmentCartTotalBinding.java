/*
 * Holds typed references to the total cart layout's views: the select-all checkbox, the cart list,
 * the title, the settle button and the sum text. inflate inflates R.layout.fragment_cart_total
 * through ViewDataBinding with the default binding component. The protected constructor stores
 * whatever views a subclass passes in.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
public abstract class FragmentCartTotalBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final TextView tvCartTitle;

  @NonNull
  public final TextView tvSettle;

  @NonNull
  public final TextView tvSum;

  /**
   * A subclass must pass cbAll, rvCart, tvCartTitle, tvSettle and tvSum in this order.
   */
  protected FragmentCartTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAll, RecyclerView rvCart, TextView tvCartTitle, TextView tvSettle, TextView tvSum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAll = cbAll;
    this.rvCart = rvCart;
    this.tvCartTitle = tvCartTitle;
    this.tvSettle = tvSettle;
    this.tvSum = tvSum;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static FragmentCartTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCartTotalBinding>inflateInternal(inflater, R.layout.fragment_cart_total, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
