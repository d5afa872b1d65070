/*
 * Exposes the request_password_reset views as final fields: an included toolbar held as its own
 * binding, an email edit field, a clear image and a send button. One inflate family takes a parent
 * and attachToRoot, the other inflates with no parent, and bind attaches to a tree inflated
 * earlier. Each non-deprecated overload passes the default binding component to a deprecated
 * overload, which calls the base class helper with the layout id.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.checkout.R;

/**
 * Binding of the request_password_reset layout: the views the screen uses, by id.
 */
public abstract class RequestPasswordResetBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; it is null when the included toolbar view is missing from
   * the tree.
   */
  @NonNull
  public final TmAppToolbarBinding toolBar;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final Button sendEmailButton;

  protected RequestPasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount, TmAppToolbarBinding toolBar, EditText emailField, ImageView clearButton, Button sendEmailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.emailField = emailField;
    this.clearButton = clearButton;
    this.sendEmailButton = sendEmailButton;
  }

  @NonNull
  public static RequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RequestPasswordResetBinding>inflateInternal(inflater, R.layout.request_password_reset, root, attachToRoot, component);
  }

  @NonNull
  public static RequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestPasswordResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root's XML layout params are not resolved against
    // any parent. The caller must add the returned root to a view tree itself.
    return ViewDataBinding.<RequestPasswordResetBinding>inflateInternal(inflater, R.layout.request_password_reset, null, false, component);
  }

  public static RequestPasswordResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestPasswordResetBinding bind(@NonNull View view, @Nullable Object component) {
    return (RequestPasswordResetBinding)bind(component, view, R.layout.request_password_reset);
  }
}
