/*
 * Holds references to the two containers of the activity_no_drawer layout, a FrameLayout and a
 * LinearLayout. Instances come from the static inflate and bind methods, which pass the layout id
 * to the data-binding library. The protected constructor assigns both fields once, so they stay
 * tied to the view tree the binding was created for.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ActivityNoDrawerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout fragmentContainerLayout;

  /**
   * Arguments are taken by position, with the FrameLayout first, so any subclass must pass them in
   * this order.
   */
  protected ActivityNoDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, LinearLayout fragmentContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerLayout = fragmentContainerLayout;
  }

  @NonNull
  public static ActivityNoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only uses root to build layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ActivityNoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoDrawerBinding>inflateInternal(inflater, R.layout.activity_no_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoDrawerBinding>inflateInternal(inflater, R.layout.activity_no_drawer, null, false, component);
  }

  public static ActivityNoDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library checks the view's tag against activity_no_drawer, so only that layout's root view
   * can be bound.
   */
  @Deprecated
  public static ActivityNoDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoDrawerBinding)bind(component, view, R.layout.activity_no_drawer);
  }
}
