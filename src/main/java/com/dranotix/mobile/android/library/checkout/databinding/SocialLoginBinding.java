/*
 * Exposes three views of the social_login layout as final fields set once: a sign-in button and
 * two text views. The inflate overloads build the layout and its binding in one call, either
 * against a parent with attachToRoot or with no parent at all, and bind wraps a tree inflated
 * earlier. Every short overload passes the default binding component to a deprecated form, which
 * calls the base class helper with R.layout.social_login.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranotix.mobile.android.library.checkout.R;

/**
 * Binding of the social_login layout: the views the screen uses, by id.
 */
public abstract class SocialLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView createAccount;

  @NonNull
  public final TextView termsAndConditions;

  /**
   * createAccount and termsAndConditions share the TextView type, so their order must match slots
   * 2 and 3 in the implementation.
   */
  protected SocialLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button signInButton, TextView createAccount, TextView termsAndConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signInButton = signInButton;
    this.createAccount = createAccount;
    this.termsAndConditions = termsAndConditions;
  }

  @NonNull
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialLoginBinding>inflateInternal(inflater, R.layout.social_login, root, attachToRoot, component);
  }

  @NonNull
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller adds the returned root to a view tree itself.
    return ViewDataBinding.<SocialLoginBinding>inflateInternal(inflater, R.layout.social_login, null, false, component);
  }

  public static SocialLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (SocialLoginBinding)bind(component, view, R.layout.social_login);
  }
}
