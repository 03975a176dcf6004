/*
 * Holds final references to fifteen views of R.layout.fragment_tab_home, plus one bindable
 * RetryCallback variable. The views include a SmartRefreshLayout, a NestedRecyclerViewLayout, a
 * RecyclerView, a TabLayout with a ViewPager, a MyProgressView and a ConstraintLayout named
 * pageState. The constructor fixes the view references once; the callback is written through the
 * abstract setCallback and read back with getCallback. Instances come from inflate, which uses
 * ViewDataBinding.inflateInternal with the default binding component.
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
import androidx.viewpager.widget.ViewPager;

import com.vallatro.proorder.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallatro.lib.recyclerview.NestedRecyclerViewLayout;
import com.vallatro.proorder.custom.MyProgressView;
import com.vallatro.proorder.ui.common.RetryCallback;

public abstract class FragmentTabHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final MyProgressView loading;

  @NonNull
  public final TextView location;

  @NonNull
  public final NestedRecyclerViewLayout nestedContainer;

  @NonNull
  public final ConstraintLayout pageState;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView retry;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View search;

  @NonNull
  public final LinearLayout stickyHeaderContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout toHomePick;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Backing field for the bindable callback variable; Java leaves it null until it is assigned,
   * and protected access lets a subclass's setter write it.
   */
  @Bindable
  protected RetryCallback mCallback;

  /**
   * Fifteen positional view arguments, four of them TextViews, so the argument order must match
   * the field list exactly.
   */
  protected FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView hint, ImageView ivState, MyProgressView loading, TextView location,
      NestedRecyclerViewLayout nestedContainer, ConstraintLayout pageState,
      SmartRefreshLayout refreshLayout, TextView retry, RecyclerView rv, View search,
      LinearLayout stickyHeaderContainer, TabLayout tabLayout, LinearLayout toHomePick,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.hint = hint;
    this.ivState = ivState;
    this.loading = loading;
    this.location = location;
    this.nestedContainer = nestedContainer;
    this.pageState = pageState;
    this.refreshLayout = refreshLayout;
    this.retry = retry;
    this.rv = rv;
    this.search = search;
    this.stickyHeaderContainer = stickyHeaderContainer;
    this.tabLayout = tabLayout;
    this.toHomePick = toHomePick;
    this.viewPager = viewPager;
  }

  /**
   * Abstract; null is an allowed argument, so code that reads the callback must handle its
   * absence.
   */
  public abstract void setCallback(@Nullable RetryCallback callback);

  /**
   * Returns mCallback as it stands, which is null before any assignment.
   */
  @Nullable
  public RetryCallback getCallback() {
    return mCallback;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent, so any app-wide binding component set there applies
   * to this layout.
   */
  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
