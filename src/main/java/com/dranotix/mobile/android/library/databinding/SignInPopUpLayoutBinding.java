/*
 * Declares typed fields for the views of the sign_in_pop_up_layout data-binding layout, a sign-in
 * button, a close image, two text views and a ConstraintLayout. The class is abstract, so
 * instances come only from ViewDataBinding's inflateInternal and bind, which are keyed by that
 * layout id. Each overload without a component fetches DataBindingUtil's default component and
 * delegates to the matching deprecated overload, which does the real work.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class SignInPopUpLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView popUpSignInButton;

  @NonNull
  public final ImageView popUpSignInCloseButton;

  @NonNull
  public final TextView signInDiscoverPersonalizedTextView;

  @NonNull
  public final TextView signInGoLiveTextView;

  @NonNull
  public final ConstraintLayout signInPopUp;

  /**
   * The component, root and local field count go to the ViewDataBinding constructor before the
   * view fields are assigned.
   */
  protected SignInPopUpLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView popUpSignInButton, ImageView popUpSignInCloseButton,
      TextView signInDiscoverPersonalizedTextView, TextView signInGoLiveTextView,
      ConstraintLayout signInPopUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popUpSignInButton = popUpSignInButton;
    this.popUpSignInCloseButton = popUpSignInCloseButton;
    this.signInDiscoverPersonalizedTextView = signInDiscoverPersonalizedTextView;
    this.signInGoLiveTextView = signInGoLiveTextView;
    this.signInPopUp = signInPopUp;
  }

  @NonNull
  public static SignInPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the library using the given root and attach flag, and returns
    // the binding for it.
    return ViewDataBinding.<SignInPopUpLayoutBinding>inflateInternal(inflater, R.layout.sign_in_pop_up_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SignInPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null root and no attach, but it routes through the
    // component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated view gets no layout params from a parent and is not attached
    // anywhere.
    return ViewDataBinding.<SignInPopUpLayoutBinding>inflateInternal(inflater, R.layout.sign_in_pop_up_layout, null, false, component);
  }

  public static SignInPopUpLayoutBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInPopUpLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind takes the layout id and returns a general ViewDataBinding, which is cast to
    // this type.
    return (SignInPopUpLayoutBinding)bind(component, view, R.layout.sign_in_pop_up_layout);
  }
}
