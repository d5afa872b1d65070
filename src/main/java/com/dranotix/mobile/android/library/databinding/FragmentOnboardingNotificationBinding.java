/*
 * Gives typed, non-null references to the views of the fragment_onboarding_notification layout
 * through the data binding library. The short inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding, and the library returns a
 * FragmentOnboardingNotificationBindingImpl whose constructor fills the five final view fields
 * once.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class FragmentOnboardingNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animationImage;

  @NonNull
  public final LinearLayout backgroundContainer;

  @NonNull
  public final AppCompatButton btnEnableNotification;

  @NonNull
  public final AppCompatButton btnNotNow;

  @NonNull
  public final ConstraintLayout onboardingActivityLayout;

  protected FragmentOnboardingNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView animationImage, LinearLayout backgroundContainer,
      AppCompatButton btnEnableNotification, AppCompatButton btnNotNow,
      ConstraintLayout onboardingActivityLayout) {
    // _localFieldCount sizes the table of observed fields kept by ViewDataBinding.
    // FragmentOnboardingNotificationBindingImpl passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationImage = animationImage;
    this.backgroundContainer = backgroundContainer;
    this.btnEnableNotification = btnEnableNotification;
    this.btnNotNow = btnNotNow;
    this.onboardingActivityLayout = onboardingActivityLayout;
  }

  @NonNull
  public static FragmentOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If no component was registered with DataBindingUtil.setDefaultComponent, getDefaultComponent
    // returns null and the binding is built without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated view is also added to root. The generic cast relies on the layout id belonging to
    // this binding class.
    return ViewDataBinding.<FragmentOnboardingNotificationBinding>inflateInternal(inflater, R.layout.fragment_onboarding_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view has no container layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<FragmentOnboardingNotificationBinding>inflateInternal(inflater, R.layout.fragment_onboarding_notification, null, false, component);
  }

  public static FragmentOnboardingNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result. The view is
    // expected to be the root of an inflated fragment_onboarding_notification layout.
    return (FragmentOnboardingNotificationBinding)bind(component, view, R.layout.fragment_onboarding_notification);
  }
}
