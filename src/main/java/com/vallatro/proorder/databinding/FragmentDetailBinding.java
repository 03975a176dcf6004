/*
 * Holds typed references to the product detail layout's views: the image banner list with its
 * number indicator, and the name, price, description and spec texts. inflate inflates
 * R.layout.fragment_detail through ViewDataBinding with the default binding component. The
 * protected constructor stores the six views a subclass passes in.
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
import com.vallatro.proorder.custom.MyBannerRecyclerView;
import com.vallatro.proorder.custom.banner.NumberIndicator;

/**
 * Abstract; the concrete binding for the layout supplies the views, including the two custom
 * banner views.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final NumberIndicator indicator;

  @NonNull
  public final MyBannerRecyclerView rvImages;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvSpec;

  /**
   * The indicator comes first here even though its layout slot is the last one; a subclass must
   * follow this argument order.
   */
  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberIndicator indicator, MyBannerRecyclerView rvImages, TextView tvName, TextView tvPrice, TextView tvDes,
      TextView tvSpec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.rvImages = rvImages;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvDes = tvDes;
    this.tvSpec = tvSpec;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
