/*
 * Declares the binding for the fill-order screen, which exposes the goods list, the address,
 * order-number, submit and sum text views as public final fields. inflate creates it from
 * R.layout.fragment_fill_order using the default binding component. A subclass must locate all
 * five views and pass them to the constructor.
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

public abstract class FragmentFillOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSum;

  /**
   * The parameters are in name order, not layout order, so the subclass has to cast each slot to
   * the matching parameter.
   */
  protected FragmentFillOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGoods, TextView tvAddress, TextView tvOrderNo, TextView tvSubmit, TextView tvSum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoods = rvGoods;
    this.tvAddress = tvAddress;
    this.tvOrderNo = tvOrderNo;
    this.tvSubmit = tvSubmit;
    this.tvSum = tvSum;
  }

  /**
   * Returns the binding object, whose getRoot gives the inflated view to attach or return from the
   * fragment.
   */
  @NonNull
  public static FragmentFillOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentFillOrderBinding>inflateInternal(inflater, R.layout.fragment_fill_order, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
