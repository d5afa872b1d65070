/*
 * Exposes the onboarding layout's views as public final fields, together with the static factories
 * that create or attach a binding. The inflate overloads all reach inflateInternal with
 * fragment_onboarding and differ only in parent, attach flag and binding component. The bind
 * overloads return the binding for a root that was already inflated from that layout. A subclass
 * supplies the views through the protected constructor, which stores each one exactly once.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.android.library.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the onboarding pager: the toolbar, the pages with their tab dots, the four page animations and the next button.
 */
public abstract class FragmentOnboardingBinding extends ViewDataBinding {

  /**
   * The four animation views are separate fields. The constructor takes them in the order four,
   * one, three, two, so they must be passed in that order.
   */
  @NonNull
  public final LottieAnimationView animationImageFour;

  @NonNull
  public final LottieAnimationView animationImageOne;

  @NonNull
  public final LottieAnimationView animationImageThree;

  @NonNull
  public final LottieAnimationView animationImageTwo;

  /**
   * Button leading to the next step.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The only field without a non-null mark, so callers should check it for null before use.
   */
  public final Toolbar toolbar;

  /**
   * Parameters follow the field order above; a subclass must keep that order when passing views.
   */
  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationImageFour, LottieAnimationView animationImageOne, LottieAnimationView animationImageThree, LottieAnimationView animationImageTwo, Button btnNext, TabLayout intoTabLayout, ViewPager2 pager, Toolbar toolbar) {
    // The base class is set up before the fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationImageFour = animationImageFour;
    this.animationImageOne = animationImageOne;
    this.animationImageThree = animationImageThree;
    this.animationImageTwo = animationImageTwo;
    this.btnNext = btnNext;
    this.intoTabLayout = intoTabLayout;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component for the common call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_onboarding under root, adding the tree to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the top element's layout parameters unresolved
    // against any parent.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's id.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
