/*
 * Exposes the body text, image and title views of the fan_seller_intro layout as final fields.
 * Instances are made either by inflating that layout or by attaching to a view already inflated
 * from it. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one, and those do the work.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.fansell.R;

public abstract class FanSellerIntroBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView sellImage;

  @NonNull
  public final TextView title;

  /**
   * Stores the three views handed in by the subclass. The fields are final, so a binding never
   * points at a different view after it is constructed.
   */
  protected FanSellerIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView body, ImageView sellImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.sellImage = sellImage;
    this.title = title;
  }

  @NonNull
  public static FanSellerIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the inflated layout to root. With false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FanSellerIntroBinding>inflateInternal(inflater, R.layout.fan_seller_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FanSellerIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FanSellerIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FanSellerIntroBinding>inflateInternal(inflater, R.layout.fan_seller_intro, null, false, component);
  }

  public static FanSellerIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FanSellerIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (FanSellerIntroBinding)bind(component, view, R.layout.fan_seller_intro);
  }
}
