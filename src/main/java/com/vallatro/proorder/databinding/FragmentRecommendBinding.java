/*
 * Keeps final references to an EditText, a LinearLayout, a RecyclerView and a TextView from
 * R.layout.fragment_recommend, each assigned once in the constructor. Outside code gets an
 * instance through inflate, which hands the layout id, parent and attach flag to
 * ViewDataBinding.inflateInternal along with the default binding component.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallatro.proorder.R;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final EditText etKeyword;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameters are matched by position, so a subclass must pass the four views in exactly this
   * order.
   */
  protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etKeyword, LinearLayout llSearch, RecyclerView rvGoods, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etKeyword = etKeyword;
    this.llSearch = llSearch;
    this.rvGoods = rvGoods;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
