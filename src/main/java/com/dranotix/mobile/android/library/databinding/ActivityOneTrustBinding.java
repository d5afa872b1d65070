/*
 * Abstract data-binding holder for the activity_one_trust layout, which exposes no views by id.
 * Each inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component and delegates to its deprecated counterpart. That counterpart passes
 * R.layout.activity_one_trust to ViewDataBinding so that the library builds the concrete subclass.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ActivityOneTrustBinding extends ViewDataBinding {
  /**
   * Takes only the superclass arguments because no view is bound by id; callers reach the layout
   * through getRoot.
   */
  protected ActivityOneTrustBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityOneTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library, which inflates, attaches if asked and binds in one
    // call.
    return ViewDataBinding.<ActivityOneTrustBinding>inflateInternal(inflater, R.layout.activity_one_trust, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOneTrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOneTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the returned root detached, with no layout parameters taken from
    // a parent.
    return ViewDataBinding.<ActivityOneTrustBinding>inflateInternal(inflater, R.layout.activity_one_trust, null, false, component);
  }

  public static ActivityOneTrustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneTrustBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the library to return a subclass of this type for the activity_one_trust
    // id.
    return (ActivityOneTrustBinding)bind(component, view, R.layout.activity_one_trust);
  }
}
