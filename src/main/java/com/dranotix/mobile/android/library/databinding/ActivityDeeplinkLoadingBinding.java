/*
 * Abstract data binding for activity_deeplink_loading that exposes the layout's single ProgressBar
 * as loadingProgress. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_deeplink_loading, and every bind overload ends in ViewDataBinding.bind with
 * the same id. The overloads that take no component argument use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the resolved ProgressBar through the
 * protected constructor, and the field never changes afterwards.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ActivityDeeplinkLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected ActivityDeeplinkLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgress = loadingProgress;
  }

  @NonNull
  public static ActivityDeeplinkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeeplinkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library registers for this layout id, which lets the
    // result be typed as this abstract class.
    return ViewDataBinding.<ActivityDeeplinkLoadingBinding>inflateInternal(inflater, R.layout.activity_deeplink_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeeplinkLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left unattached and its top-level layout parameters are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeeplinkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeeplinkLoadingBinding>inflateInternal(inflater, R.layout.activity_deeplink_loading, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_deeplink_loading, using the default component.
   */
  public static ActivityDeeplinkLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeeplinkLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the layout id selects
    // which binding the library builds for view.
    return (ActivityDeeplinkLoadingBinding)bind(component, view, R.layout.activity_deeplink_loading);
  }
}
