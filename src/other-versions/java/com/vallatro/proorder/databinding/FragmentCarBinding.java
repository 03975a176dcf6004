/*
 * Typed access to the fragment_car views: final fields expose the address row, the rvCar list, the
 * total bar and its labels, and the top navigation. mVm and mCb keep the BaseInfoViewModel and
 * CarFragment.Callback that the host supplies. The host obtains an instance through inflate or
 * bind, then calls setVm and setCb; their implementations decide when the views refresh and which
 * callback method each click reaches.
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
import com.vallatro.proorder.custom.qmui.alpha.QMUIAlphaTextView;
import com.vallatro.proorder.ui.home.CarFragment;
import com.vallatro.proorder.vms.BaseInfoViewModel;

public abstract class FragmentCarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTotal;

  @NonNull
  public final RecyclerView rvCar;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView127;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView27;

  /**
   * Typed as QMUIAlphaTextView rather than TextView, so the constructor argument in this position
   * must be that class.
   */
  @NonNull
  public final QMUIAlphaTextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final ConstraintLayout topNav;

  @NonNull
  public final ConstraintLayout totalContainer;

  @NonNull
  public final View view15;

  @Bindable
  protected BaseInfoViewModel mVm;

  /**
   * May stay null; the implementation checks it on each click and ignores the click when it is
   * null.
   */
  @Bindable
  protected CarFragment.Callback mCb;

  /**
   * Each view arrives already located, so this only stores references. Parameter order must match
   * what the subclass passes, because adjacent views of the same type would otherwise be swapped
   * without any error.
   */
  protected FragmentCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addressContainer, LinearLayout container, ImageView imageView4,
      ImageView imageView5, ImageView ivBack, ImageView ivTotal, RecyclerView rvCar,
      TextView textView12, TextView textView127, TextView textView13, TextView textView14,
      TextView textView23, TextView textView27, QMUIAlphaTextView textView28, TextView textView29,
      ConstraintLayout topNav, ConstraintLayout totalContainer, View view15) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.container = container;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivBack = ivBack;
    this.ivTotal = ivTotal;
    this.rvCar = rvCar;
    this.textView12 = textView12;
    this.textView127 = textView127;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView23 = textView23;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.topNav = topNav;
    this.totalContainer = totalContainer;
    this.view15 = view15;
  }

  public abstract void setVm(@Nullable BaseInfoViewModel vm);

  @Nullable
  public BaseInfoViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract: the implementation stores the callback and marks the binding for rebind.
   */
  public abstract void setCb(@Nullable CarFragment.Callback cb);

  @Nullable
  public CarFragment.Callback getCb() {
    return mCb;
  }

  @NonNull
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<FragmentCarBinding>inflateInternal(inflater, R.layout.fragment_car, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned root has no parent layout parameters and is not attached.
    return ViewDataBinding.<FragmentCarBinding>inflateInternal(inflater, R.layout.fragment_car, null, false, component);
  }

  public static FragmentCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_car layout.
    return (FragmentCarBinding)bind(component, view, R.layout.fragment_car);
  }
}
