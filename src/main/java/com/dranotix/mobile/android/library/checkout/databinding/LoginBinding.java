/*
 * Exposes five views of one layout as final fields set once by the constructor: an image, a text
 * view, an email edit field and two buttons. The static inflate overloads build the layout and its
 * binding together, while bind attaches to a tree already inflated from it. The shorter forms pass
 * the default binding component on to the deprecated forms, which call the base class helpers with
 * R.layout.fragment_link_facebook_login.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranotix.mobile.android.library.checkout.R;

/**
 * Binding of the fragment_link_facebook_login layout (the login page of the Facebook linking flow): the views the page uses, by id.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView profileImage;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.EditText emailField;

  @NonNull
  public final android.widget.Button continueButton;

  @NonNull
  public final android.widget.Button backButton;

  /**
   * Parameters arrive in the order the implementation reads its slots, 1 to 5. The two buttons
   * share a type, so swapping them would still compile but wire the wrong view.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView profileImage, android.widget.TextView subtitleText, android.widget.EditText emailField, android.widget.Button continueButton, android.widget.Button backButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.subtitleText = subtitleText;
    this.emailField = emailField;
    this.continueButton = continueButton;
    this.backButton = backButton;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates so that every inflate path ends in the same base helper.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.fragment_link_facebook_login, root, attachToRoot, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginBinding)bind(component, view, R.layout.fragment_link_facebook_login);
  }
}
