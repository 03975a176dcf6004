/*
 * Holds the view references and the bindable ShopHomeFragment.Callback for the fragment_shop_home
 * layout, and provides static factories that inflate that layout or bind a view already built from
 * it. A concrete subclass finds the views and passes them to the constructor, which stores them in
 * public final fields so callers reach them without findViewById. The overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads
 * that take one.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatro.proorder.R;
import com.vallatro.proorder.custom.MyBannerRecyclerView;
import com.vallatro.proorder.custom.MyScrollView;
import com.vallatro.proorder.custom.banner.CirclePagerIndicator;
import com.vallatro.proorder.custom.qmui.layout.QMUIConstraintLayout;
import com.vallatro.proorder.ui.shop.home.ShopHomeFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentShopHomeBinding extends ViewDataBinding {
  @NonNull
  public final MyBannerRecyclerView banner;

  @NonNull
  public final View categoryContainer;

  @NonNull
  public final MyScrollView container;

  @NonNull
  public final QMUIConstraintLayout containerClassify;

  @NonNull
  public final CirclePagerIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView num;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClassify;

  @NonNull
  public final MyBannerRecyclerView rvNew;

  @NonNull
  public final MyBannerRecyclerView rvQuality;

  @NonNull
  public final View titleBetter;

  @NonNull
  public final View titleNew;

  @NonNull
  public final ConstraintLayout topNav;

  @Bindable
  protected ShopHomeFragment.Callback mCb;

  protected FragmentShopHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyBannerRecyclerView banner, View categoryContainer, MyScrollView container,
      QMUIConstraintLayout containerClassify, CirclePagerIndicator indicator, ImageView ivBack,
      ImageView ivCart, LinearLayout ll, TextView num, SmartRefreshLayout refreshLayout,
      RecyclerView rvClassify, MyBannerRecyclerView rvNew, MyBannerRecyclerView rvQuality,
      View titleBetter, View titleNew, ConstraintLayout topNav) {
    // _localFieldCount tells the base class how many observable fields this binding watches;
    // FragmentShopHomeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.categoryContainer = categoryContainer;
    this.container = container;
    this.containerClassify = containerClassify;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivCart = ivCart;
    this.ll = ll;
    this.num = num;
    this.refreshLayout = refreshLayout;
    this.rvClassify = rvClassify;
    this.rvNew = rvNew;
    this.rvQuality = rvQuality;
    this.titleBetter = titleBetter;
    this.titleNew = titleNew;
    this.topNav = topNav;
  }

  /**
   * FragmentShopHomeBindingImpl implements this by storing the callback in mCb, marking it dirty
   * and requesting a rebind.
   */
  public abstract void setCb(@Nullable ShopHomeFragment.Callback cb);

  @Nullable
  public ShopHomeFragment.Callback getCb() {
    return mCb;
  }

  @NonNull
  public static FragmentShopHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_shop_home and returns the binding the data
    // binding library creates for it, typed as this class.
    return ViewDataBinding.<FragmentShopHomeBinding>inflateInternal(inflater, R.layout.fragment_shop_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentShopHomeBinding>inflateInternal(inflater, R.layout.fragment_shop_home, null, false, component);
  }

  public static FragmentShopHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from fragment_shop_home for the cast
    // to succeed.
    return (FragmentShopHomeBinding)bind(component, view, R.layout.fragment_shop_home);
  }
}
