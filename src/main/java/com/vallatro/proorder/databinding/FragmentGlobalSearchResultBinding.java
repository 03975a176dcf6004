/*
 * Declares the binding for the global search result screen. It exposes the search bar, the result
 * list and a page-state area (state icon, hint, progress view and retry text) as public final
 * fields. It also holds two bindable variables, a RetryCallback and a GlobalSearchResultViewModel,
 * each with a getter here and a setter implemented by the subclass. inflate builds it from
 * R.layout.fragment_global_search_result with the default binding component. A click on the retry
 * view is routed to whatever callback is current.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.vallatro.proorder.custom.MyProgressView;
import com.vallatro.proorder.ui.common.RetryCallback;
import com.vallatro.proorder.ui.search.GlobalSearchResultViewModel;

public abstract class FragmentGlobalSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final MyProgressView loading;

  @NonNull
  public final ConstraintLayout pageState;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView retry;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final LinearLayout topNav;

  @NonNull
  public final TextView tvSaleCount;

  /**
   * Read each time the retry view is clicked, so replacing it takes effect on the next click; it
   * may be null.
   */
  @Bindable
  protected RetryCallback mCallback;

  /**
   * Held for getViewModel; the subclass setter only assigns it.
   */
  @Bindable
  protected GlobalSearchResultViewModel mViewModel;

  /**
   * Eleven views arrive already cast, in parameter name order; a local field count of 0 means no
   * observable fields are tracked.
   */
  protected FragmentGlobalSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, EditText etSearch, TextView hint, ImageView ivState,
      MyProgressView loading, ConstraintLayout pageState, TextView price, TextView retry,
      RecyclerView rvSearch, LinearLayout topNav, TextView tvSaleCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.etSearch = etSearch;
    this.hint = hint;
    this.ivState = ivState;
    this.loading = loading;
    this.pageState = pageState;
    this.price = price;
    this.retry = retry;
    this.rvSearch = rvSearch;
    this.topNav = topNav;
    this.tvSaleCount = tvSaleCount;
  }

  /**
   * The subclass stores the callback, marks it dirty and notifies observers of the property
   * change.
   */
  public abstract void setCallback(@Nullable RetryCallback callback);

  @Nullable
  public RetryCallback getCallback() {
    return mCallback;
  }

  /**
   * The subclass implements this as a plain assignment, without any rebind.
   */
  public abstract void setViewModel(@Nullable GlobalSearchResultViewModel viewModel);

  @Nullable
  public GlobalSearchResultViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Returns the binding; a caller must still set the callback for the retry view to react to
   * clicks.
   */
  @NonNull
  public static FragmentGlobalSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentGlobalSearchResultBinding>inflateInternal(inflater, R.layout.fragment_global_search_result, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
