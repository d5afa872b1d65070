/*
 * Holds typed references to the two views of the fan_sell_loading_fragment layout, a Lottie
 * animation and a text label, and offers static factories for getting an instance. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * ends in ViewDataBinding.bind. The short forms fill in DataBindingUtil.getDefaultComponent() when
 * the caller gives no component.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.fansell.R;

public abstract class FanSellLoadingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView textView;

  /**
   * A subclass calls this once it has located the views. _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected FanSellLoadingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.textView = textView;
  }

  @NonNull
  public static FanSellLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FanSellLoadingFragmentBinding>inflateInternal(inflater, R.layout.fan_sell_loading_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FanSellLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellLoadingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view tree comes back detached and
    // the caller must add it to a container.
    return ViewDataBinding.<FanSellLoadingFragmentBinding>inflateInternal(inflater, R.layout.fan_sell_loading_fragment, null, false, component);
  }

  public static FanSellLoadingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellLoadingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that was already inflated from this layout, by layout id, and
    // casts it to this type.
    return (FanSellLoadingFragmentBinding)bind(component, view, R.layout.fan_sell_loading_fragment);
  }
}
