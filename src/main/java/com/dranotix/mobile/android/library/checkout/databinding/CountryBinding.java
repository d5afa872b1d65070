/*
 * Holds the views of the country page layout as typed, non-null fields, so the page can reach them
 * without looking them up. inflate builds the layout and its binding together, while bind attaches
 * a binding to a view already inflated from that layout. The overloads that take no component pass
 * DataBindingUtil's default one.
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
 * Binding of the fragment_link_facebook_country layout (the country page of the Facebook linking flow): the views the page uses, by id.
 */
public abstract class CountryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView profileImage;

  @NonNull
  public final android.widget.TextView emailText;

  @NonNull
  public final android.widget.Spinner countrySpinner;

  @NonNull
  public final android.widget.EditText postalInput;

  @NonNull
  public final android.widget.Button submitButton;

  /**
   * Protected on an abstract class, so only a subclass can build it; the component, root and field
   * count go straight to ViewDataBinding.
   */
  protected CountryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView profileImage, android.widget.TextView emailText, android.widget.Spinner countrySpinner, android.widget.EditText postalInput, android.widget.Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.emailText = emailText;
    this.countrySpinner = countrySpinner;
    this.postalInput = postalInput;
    this.submitButton = submitButton;
  }

  @NonNull
  public static CountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters, and the new view is not
    // added to it.
    return ViewDataBinding.<CountryBinding>inflateInternal(inflater, R.layout.fragment_link_facebook_country, root, attachToRoot, component);
  }

  public static CountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_link_facebook_country for the cast to this binding
    // type to hold.
    return (CountryBinding)bind(component, view, R.layout.fragment_link_facebook_country);
  }
}
