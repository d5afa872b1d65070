/*
 * Abstract data binding for R.layout.splash_v2 that exposes its three views as public final
 * fields, set once by the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind. The forms without a component pass DataBindingUtil.getDefaultComponent()
 * on, and the deprecated forms take the component from the caller.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.android.library.R;

/**
 * Binding for the splash layout: the root frame, the splash animation and the progress bar.
 */
public abstract class SplashV2Binding extends ViewDataBinding {

  @NonNull
  public final ProgressBar pbSplashScreen;

  @NonNull
  public final FrameLayout splashViewRoot;

  @NonNull
  public final LottieAnimationView tmSplashAnimation;

  protected SplashV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbSplashScreen, FrameLayout splashViewRoot,
      LottieAnimationView tmSplashAnimation) {
    // _localFieldCount is the number of observable fields the subclass watches; the generated
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.pbSplashScreen = pbSplashScreen;
    this.splashViewRoot = splashViewRoot;
    this.tmSplashAnimation = tmSplashAnimation;
  }

  @NonNull
  public static SplashV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for it; attachToRoot decides whether the
    // inflated view is added to root.
    return ViewDataBinding.<SplashV2Binding>inflateInternal(inflater, R.layout.splash_v2, root, attachToRoot, component);
  }

  @NonNull
  public static SplashV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<SplashV2Binding>inflateInternal(inflater, R.layout.splash_v2, null, false, component);
  }

  @NonNull
  public static SplashV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a splash_v2 layout.
    return (SplashV2Binding)bind(component, view, R.layout.splash_v2);
  }
}
