/*
 * Declares the binding for the goods-category screen, which exposes that layout's one RecyclerView
 * as a public final field. inflate builds it from R.layout.fragment_goods_category with the
 * default binding component and returns the concrete subclass, which locates the list.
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

public abstract class FragmentGoodsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvGoods;

  /**
   * Receives the list already found in the inflated tree; this binding tracks no observable
   * fields.
   */
  protected FragmentGoodsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGoods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGoods = rvGoods;
  }

  /**
   * The returned binding's getRoot is the view that a fragment would return.
   */
  @NonNull
  public static FragmentGoodsCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentGoodsCategoryBinding>inflateInternal(inflater, R.layout.fragment_goods_category, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
