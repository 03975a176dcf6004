/*
 * Declares the binding for the main screen, which exposes a BottomNavigationView and a FrameLayout
 * for tab content as public final fields. inflate builds it from R.layout.fragment_main with the
 * default binding component. Switching tabs is left to the caller, because the binding has no
 * variables.
 */
package com.vallatro.proorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallatro.proorder.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout tabContainer;

  /**
   * Parameters are in name order, bottomNav then tabContainer, which differs from their slot order
   * in the subclass.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, FrameLayout tabContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.tabContainer = tabContainer;
  }

  /**
   * Returns the binding; its fields give direct access to both views.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
