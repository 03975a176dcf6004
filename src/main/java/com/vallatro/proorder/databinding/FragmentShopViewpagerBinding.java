/*
 * Holds final references to eight views of R.layout.fragment_shop_viewpager: three ImageViews, two
 * TextViews, a ConstraintLayout, a Material TabLayout and a ViewPager. The constructor assigns
 * each one once, so the references never change for the binding's lifetime. inflate is the
 * creation path: it hands the layout id, parent and attach flag to ViewDataBinding.inflateInternal
 * with the default binding component and returns the typed binding.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.vallatro.proorder.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentShopViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cart;

  @NonNull
  public final TextView cartNum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout navigation;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vp;

  /**
   * Parameters are positional; three share ImageView and two share TextView, so swapped arguments
   * of the same type compile but bind the wrong views.
   */
  protected FragmentShopViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cart, TextView cartNum, ImageView ivBack, ConstraintLayout navigation,
      ImageView search, TabLayout tabLayout, TextView tvTitle, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cart = cart;
    this.cartNum = cartNum;
    this.ivBack = ivBack;
    this.navigation = navigation;
    this.search = search;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @NonNull
  public static FragmentShopViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentShopViewpagerBinding>inflateInternal(inflater, R.layout.fragment_shop_viewpager, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
