/*
 * Exposes the sign_up views as final fields: name, email, password and zip edit fields, the
 * password's TextInputLayout wrapper, a requirement panel with two text lines, a country spinner
 * and a create-account button. The constructor only stores what the implementation has cast from
 * its slots, so the parameter order is the contract between the two classes. The inflate and bind
 * factories go through the base class helpers with R.layout.sign_up, and the shorter overloads
 * pass the default binding component.
 */
package com.dranotix.mobile.android.library.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dranotix.mobile.android.library.checkout.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of the sign_up layout: the views the screen uses, by id.
 */
public abstract class SignUpBinding extends ViewDataBinding {
  @NonNull
  public final EditText firstNameField;

  @NonNull
  public final EditText lastNameField;

  @NonNull
  public final EditText emailField;

  /**
   * Wrapper view held apart from passwordField; the two come from their own ids, in slots 4 and 5.
   */
  @NonNull
  public final TextInputLayout passwordFieldTextInputLayout;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final LinearLayout passwordRequirementLayout;

  @NonNull
  public final TextView noOfCharsText;

  @NonNull
  public final TextView oneLetterOneNoText;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final EditText zipcodeField;

  @NonNull
  public final Button createAccountButton;

  /**
   * Eleven views arrive in slot order 1 to 11. Five of them are EditText parameters, so a reorder
   * here or in the implementation would still compile but bind the wrong field.
   */
  protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText firstNameField, EditText lastNameField, EditText emailField, TextInputLayout passwordFieldTextInputLayout, EditText passwordField, LinearLayout passwordRequirementLayout, TextView noOfCharsText, TextView oneLetterOneNoText, Spinner countrySpinner, EditText zipcodeField, Button createAccountButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameField = firstNameField;
    this.lastNameField = lastNameField;
    this.emailField = emailField;
    this.passwordFieldTextInputLayout = passwordFieldTextInputLayout;
    this.passwordField = passwordField;
    this.passwordRequirementLayout = passwordRequirementLayout;
    this.noOfCharsText = noOfCharsText;
    this.oneLetterOneNoText = oneLetterOneNoText;
    this.countrySpinner = countrySpinner;
    this.zipcodeField = zipcodeField;
    this.createAccountButton = createAccountButton;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignUpBinding>inflateInternal(inflater, R.layout.sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<SignUpBinding>inflateInternal(inflater, R.layout.sign_up, null, false, component);
  }

  public static SignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.sign_up, because that id tells the base helper which
    // binding to build.
    return (SignUpBinding)bind(component, view, R.layout.sign_up);
  }
}
