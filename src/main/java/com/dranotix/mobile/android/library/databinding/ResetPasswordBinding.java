/*
 * Holds typed references to the seven views of the reset_password layout under data binding and
 * offers static factories that produce them. The inflate overloads without a component argument
 * fill in DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads hand the layout id to ViewDataBinding.inflateInternal, and bind takes the same route
 * through ViewDataBinding's bind. Instances come from a subclass that maps the inflated views into
 * the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class ResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText newPassword;

  @NonNull
  public final TextView noOfCharsText;

  @NonNull
  public final TextView oneLetterOneNoText;

  @NonNull
  public final TextView passwordInclusionText;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final Toolbar resetPasswordToolbar;

  @NonNull
  public final ScrollView scroll;

  /**
   * Takes views already found in the inflated hierarchy. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText newPassword, TextView noOfCharsText, TextView oneLetterOneNoText,
      TextView passwordInclusionText, Button resetPasswordButton, Toolbar resetPasswordToolbar,
      ScrollView scroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newPassword = newPassword;
    this.noOfCharsText = noOfCharsText;
    this.oneLetterOneNoText = oneLetterOneNoText;
    this.passwordInclusionText = passwordInclusionText;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordToolbar = resetPasswordToolbar;
    this.scroll = scroll;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the inflater decides whether the new hierarchy is added
    // to root.
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the hierarchy comes back detached, with no layout
    // params from a container.
    return ViewDataBinding.<ResetPasswordBinding>inflateInternal(inflater, R.layout.reset_password, null, false, component);
  }

  public static ResetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding can match the view to this layout's binding before
    // the cast.
    return (ResetPasswordBinding)bind(component, view, R.layout.reset_password);
  }
}
