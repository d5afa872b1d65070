/*
 * Gives typed access to the three views of the activity_fan_seller_deeplink layout: a
 * LottieAnimationView, a TextView and a Toolbar. Callers obtain it through inflate, with or
 * without a parent, or through bind on a view already inflated from that layout. The public
 * overloads fill in DataBindingUtil's default component and route to the deprecated
 * component-taking forms. The fields are final and set only in the constructor.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.fansell.R;

public abstract class ActivityFanSellerDeeplinkBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolBar;

  protected ActivityFanSellerDeeplinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView lottieView, TextView textView, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.textView = textView;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFanSellerDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanSellerDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the matching binding. When attachToRoot is true, the views
    // are also added to root.
    return ViewDataBinding.<ActivityFanSellerDeeplinkBinding>inflateInternal(inflater, R.layout.activity_fan_seller_deeplink, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFanSellerDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFanSellerDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached tree.
    return ViewDataBinding.<ActivityFanSellerDeeplinkBinding>inflateInternal(inflater, R.layout.activity_fan_seller_deeplink, null, false, component);
  }

  public static ActivityFanSellerDeeplinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFanSellerDeeplinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_fan_seller_deeplink layout.
    return (ActivityFanSellerDeeplinkBinding)bind(component, view, R.layout.activity_fan_seller_deeplink);
  }
}
