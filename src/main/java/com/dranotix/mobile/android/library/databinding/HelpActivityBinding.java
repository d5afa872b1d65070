/*
 * Typed access to the help_activity layout through data binding, exposing a FrameLayout container
 * and a ProgressBar as final fields set once in the constructor. The three-argument and
 * one-argument inflate methods, and the one-argument bind, look up
 * DataBindingUtil.getDefaultComponent(). They forward to deprecated counterparts, which pass
 * R.layout.help_activity to ViewDataBinding and cast the result to this type.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class HelpActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar helpActivityProgressBar;

  protected HelpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar helpActivityProgressBar) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its array of field observers
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.helpActivityProgressBar = helpActivityProgressBar;
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters. When true, the inflated
    // view is added to it as well.
    return ViewDataBinding.<HelpActivityBinding>inflateInternal(inflater, R.layout.help_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<HelpActivityBinding>inflateInternal(inflater, R.layout.help_activity, null, false, component);
  }

  public static HelpActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (HelpActivityBinding)bind(component, view, R.layout.help_activity);
  }
}
