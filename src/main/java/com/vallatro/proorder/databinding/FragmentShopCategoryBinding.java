/*
 * Wraps R.layout.fragment_shop_category, keeping a single final RecyclerView reference set in the
 * constructor. The inflate method is the creation path: it inflates the layout through
 * ViewDataBinding.inflateInternal with the default binding component and returns the binding typed
 * as this class.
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

public abstract class FragmentShopCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  /**
   * The RecyclerView is stored exactly as given.
   */
  protected FragmentShopCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
  }

  @NonNull
  public static FragmentShopCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentShopCategoryBinding>inflateInternal(inflater, R.layout.fragment_shop_category, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
