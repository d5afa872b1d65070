/*
 * Declares the activity layout's one field and the static factories that inflate or bind that
 * layout. Every inflate overload ends in inflateInternal with
 * R.layout.iccp_manage_myaccount_activity, and both bind overloads end in ViewDataBinding.bind
 * with the same id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Binding for the manage payments activity layout: a single frame that holds the fragment.
 */
public abstract class IccpManageMyaccountActivityBinding extends ViewDataBinding {

  /**
   * The Impl fills this from slot 0, the layout root itself.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  protected IccpManageMyaccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static IccpManageMyaccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IccpManageMyaccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IccpManageMyaccountActivityBinding>inflateInternal(inflater, R.layout.iccp_manage_myaccount_activity, root, attachToRoot, component);
  }

  @NonNull
  public static IccpManageMyaccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IccpManageMyaccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<IccpManageMyaccountActivityBinding>inflateInternal(inflater, R.layout.iccp_manage_myaccount_activity, null, false, component);
  }

  @NonNull
  public static IccpManageMyaccountActivityBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload below lets a caller pass one explicitly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IccpManageMyaccountActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an
    // IccpManageMyaccountActivityBinding.
    return (IccpManageMyaccountActivityBinding)bind(component, view, R.layout.iccp_manage_myaccount_activity);
  }
}
