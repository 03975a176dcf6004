/*
 * Typed access to the fragment_home views: final fields expose the banner and its
 * CirclePagerIndicator, the classify, new and quality lists, the MyScrollView container and the
 * SmartRefreshLayout. A nested ItemHomeNewTopBinding covers an included layout. A
 * HomeFragment.Callback and a BaseInfoViewModel sit behind abstract setters, so the concrete
 * subclass controls how they reach the views. Instances come from inflate or bind on
 * R.layout.fragment_home.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatro.proorder.R;
import com.vallatro.proorder.custom.MyBannerRecyclerView;
import com.vallatro.proorder.custom.MyScrollView;
import com.vallatro.proorder.custom.banner.CirclePagerIndicator;
import com.vallatro.proorder.custom.qmui.layout.QMUIConstraintLayout;
import com.vallatro.proorder.ui.home.HomeFragment;
import com.vallatro.proorder.vms.BaseInfoViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final MyBannerRecyclerView banner;

  @NonNull
  public final View categoryContainer;

  @NonNull
  public final MyScrollView container;

  @NonNull
  public final QMUIConstraintLayout containerClassify;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding rather than a view; its own fields reach the included layout's views, and the
   * constructor links it to this binding.
   */
  @NonNull
  public final ItemHomeNewTopBinding homeNewTop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final CirclePagerIndicator indicator;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout qualityMore;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClassify;

  @NonNull
  public final MyBannerRecyclerView rvNew;

  @NonNull
  public final MyBannerRecyclerView rvQuality;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ConstraintLayout topNav;

  @NonNull
  public final View view14;

  @Bindable
  protected HomeFragment.Callback mCb;

  @Bindable
  protected BaseInfoViewModel mVm;

  /**
   * Stores views that the subclass has already located. Parameters must stay in the order the
   * subclass passes them, since several share a type.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyBannerRecyclerView banner, View categoryContainer, MyScrollView container,
      QMUIConstraintLayout containerClassify, Guideline guideline, ItemHomeNewTopBinding homeNewTop,
      ImageView imageView, ImageView imageView2, ImageView imageView33, CirclePagerIndicator indicator,
      LinearLayout ll, LinearLayout qualityMore, SmartRefreshLayout refreshLayout,
      RecyclerView rvClassify, MyBannerRecyclerView rvNew, MyBannerRecyclerView rvQuality,
      TextView textView10, TextView textView5, ConstraintLayout topNav, View view14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.categoryContainer = categoryContainer;
    this.container = container;
    this.containerClassify = containerClassify;
    this.guideline = guideline;
    this.homeNewTop = homeNewTop;
    // Links the included binding to this one, so a rebind it requests is routed through this
    // binding instead of being scheduled on its own. It must follow the assignment above, or null
    // would be linked.
    setContainedBinding(this.homeNewTop);
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView33 = imageView33;
    this.indicator = indicator;
    this.ll = ll;
    this.qualityMore = qualityMore;
    this.refreshLayout = refreshLayout;
    this.rvClassify = rvClassify;
    this.rvNew = rvNew;
    this.rvQuality = rvQuality;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.topNav = topNav;
    this.view14 = view14;
  }

  /**
   * Abstract, as is setVm, so only the subclass decides what storing a callback triggers.
   */
  public abstract void setCb(@Nullable HomeFragment.Callback cb);

  @Nullable
  public HomeFragment.Callback getCb() {
    return mCb;
  }

  public abstract void setVm(@Nullable BaseInfoViewModel vm);

  @Nullable
  public BaseInfoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_home layout.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
