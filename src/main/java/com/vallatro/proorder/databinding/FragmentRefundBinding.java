/*
 * Exposes a CheckBox, a RecyclerView and two TextViews from R.layout.fragment_refund as final
 * fields assigned in the constructor. inflate is the creation path: it inflates that layout via
 * ViewDataBinding.inflateInternal using the default binding component and returns the binding
 * typed as this class.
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

public abstract class FragmentRefundBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The argument order is cbAll, rvGoods, tvMoney, tvSubmit; swapping the two TextViews would
   * still compile but would bind the wrong views.
   */
  protected FragmentRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAll, RecyclerView rvGoods, TextView tvMoney, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAll = cbAll;
    this.rvGoods = rvGoods;
    this.tvMoney = tvMoney;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRefundBinding>inflateInternal(inflater, R.layout.fragment_refund, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
