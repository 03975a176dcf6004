/*
 * Exposes a TextView, an EditText and a RecyclerView from R.layout.fragment_shop_list as final
 * fields fixed in the constructor. Callers obtain it through inflate, which passes the layout id,
 * parent and attach flag to ViewDataBinding.inflateInternal with the default binding component and
 * returns the typed binding.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatro.proorder.R;

public abstract class FragmentShopListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvShop;

  /**
   * Arguments are taken in the order tvAddress, etSearch, rvShop, matching the subclass's slots 1
   * to 3.
   */
  protected FragmentShopListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress, EditText etSearch, RecyclerView rvShop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.etSearch = etSearch;
    this.rvShop = rvShop;
  }

  @NonNull
  public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentShopListBinding>inflateInternal(inflater, R.layout.fragment_shop_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
