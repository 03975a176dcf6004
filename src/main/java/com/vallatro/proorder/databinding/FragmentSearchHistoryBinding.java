/*
 * Keeps final references to a TextView, an EditText, a Material ChipGroup and a LinearLayout from
 * R.layout.fragment_search_history. Instances come from inflate, which passes the layout id,
 * parent and attach flag to ViewDataBinding.inflateInternal with the default binding component;
 * the constructor then stores the four views unchanged.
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

import com.google.android.material.chip.ChipGroup;
import com.vallatro.proorder.R;

public abstract class FragmentSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ChipGroup keywords;

  @NonNull
  public final LinearLayout topNav;

  /**
   * Parameters follow field order (cancel, etSearch, keywords, topNav), not the order in which
   * FragmentSearchHistoryBindingImpl numbers the views.
   */
  protected FragmentSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, EditText etSearch, ChipGroup keywords, LinearLayout topNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.etSearch = etSearch;
    this.keywords = keywords;
    this.topNav = topNav;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_search_history, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
