/*
 * Holds final references to twenty-two views of R.layout.fragment_setting, plus one bindable
 * variable of type SettingFragment.Callback. The views are three QMUIAlphaConstraintLayouts, a
 * QMUIAlphaTextView, three RadioButtons, a RadioGroup, three ImageViews, seven TextViews and four
 * plain Views. The constructor stores the views once; the callback is written through the abstract
 * setCb and read through getCb. Instances are created by inflate, which goes through
 * ViewDataBinding.inflateInternal with the default binding component.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatro.proorder.R;
import com.vallatro.proorder.custom.qmui.alpha.QMUIAlphaConstraintLayout;
import com.vallatro.proorder.custom.qmui.alpha.QMUIAlphaTextView;
import com.vallatro.proorder.ui.SettingFragment;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final QMUIAlphaConstraintLayout constraintLayout3;

  @NonNull
  public final QMUIAlphaConstraintLayout constraintLayout4;

  @NonNull
  public final QMUIAlphaConstraintLayout constraintLayout5;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final View navigation;

  @NonNull
  public final RadioButton rbDev;

  @NonNull
  public final RadioButton rbProduce;

  @NonNull
  public final RadioButton rbTest;

  @NonNull
  public final RadioGroup rgVersion;

  @NonNull
  public final QMUIAlphaTextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View vDivider;

  /**
   * Backing field for the bindable cb variable; Java leaves it null until it is assigned, and
   * protected access lets a subclass's setCb write it.
   */
  @Bindable
  protected SettingFragment.Callback mCb;

  /**
   * All twenty-two views are positional; several share a type (seven TextViews, four Views), so a
   * misordered call compiles yet binds the wrong views.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaConstraintLayout constraintLayout3, QMUIAlphaConstraintLayout constraintLayout4,
      QMUIAlphaConstraintLayout constraintLayout5, View divider2, View divider3,
      ImageView imageView7, ImageView imageView8, ImageView imageView9, View navigation,
      RadioButton rbDev, RadioButton rbProduce, RadioButton rbTest, RadioGroup rgVersion,
      QMUIAlphaTextView textView15, TextView textView17, TextView textView18, TextView textView25,
      TextView tvCache, TextView tvPolicy, TextView tvService, TextView tvVersion, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.navigation = navigation;
    this.rbDev = rbDev;
    this.rbProduce = rbProduce;
    this.rbTest = rbTest;
    this.rgVersion = rgVersion;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView25 = textView25;
    this.tvCache = tvCache;
    this.tvPolicy = tvPolicy;
    this.tvService = tvService;
    this.tvVersion = tvVersion;
    this.vDivider = vDivider;
  }

  public abstract void setCb(@Nullable SettingFragment.Callback cb);

  /**
   * Returns mCb directly, so it is null until something assigns the field.
   */
  @Nullable
  public SettingFragment.Callback getCb() {
    return mCb;
  }

  /**
   * With a null root and attachToRoot false the view is inflated standalone; the returned
   * binding's getRoot gives the view to place on screen.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
