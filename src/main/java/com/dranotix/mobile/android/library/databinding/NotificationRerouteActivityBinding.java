/*
 * Abstract data-binding holder for notification_reroute_activity that exposes its ProgressBar. The
 * concrete work lives in a generated Impl subclass. Every overload without a component argument
 * passes DataBindingUtil's default component on to a deprecated four- or two-argument form. Those
 * forms call ViewDataBinding.inflateInternal or bind with the layout id, so this class never
 * touches the view tree itself.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class NotificationRerouteActivityBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar notificationRerouteActivityProgressBar;

  protected NotificationRerouteActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar notificationRerouteActivityProgressBar) {
    // The base constructor records the component and root and sizes the observer slots from
    // _localFieldCount, which the Impl subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationRerouteActivityProgressBar = notificationRerouteActivityProgressBar;
  }

  @NonNull
  public static NotificationRerouteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationRerouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot are forwarded unchanged, so attaching follows LayoutInflater's usual
    // rules inside inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationRerouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<NotificationRerouteActivityBinding>inflateInternal(inflater, R.layout.notification_reroute_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotificationRerouteActivityBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<NotificationRerouteActivityBinding>inflateInternal(inflater, R.layout.notification_reroute_activity, null, false, component);
  }

  public static NotificationRerouteActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationRerouteActivityBinding bind(@NonNull View view, Object component) {
    // The cast narrows the ViewDataBinding that the base bind resolves for this layout id.
    return (NotificationRerouteActivityBinding)bind(component, view, R.layout.notification_reroute_activity);
  }
}
