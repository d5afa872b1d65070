/*
 * Declares the data-binding contract for the for_you_context_callout_layout layout. It exposes the
 * container, icon and text views as final fields, holds the bound ContextCallOutModel, and leaves
 * setModel to the concrete subclass, which schedules the rebind. Callers get an instance through
 * inflate or bind, which both point DataBinding at the same layout resource. The getter only reads
 * the stored model and never touches the views.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.ContextCallOutModel;

public abstract class ForYouContextCalloutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView ivCalloutImg;

  @NonNull
  public final TextView tvCalloutText;

  /**
   * Written only by the subclass's setModel. Null is allowed and makes the bound views fall back
   * to empty or hidden values.
   */
  @Bindable
  protected ContextCallOutModel mModel;

  protected ForYouContextCalloutLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerLayout, ImageView ivCalloutImg,
      TextView tvCalloutText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.ivCalloutImg = ivCalloutImg;
    this.tvCalloutText = tvCalloutText;
  }

  /**
   * Implementations must store the model and request a rebind. The views change on the next
   * binding pass, not inside this call.
   */
  public abstract void setModel(@Nullable ContextCallOutModel model);

  @Nullable
  public ContextCallOutModel getModel() {
    return mModel;
  }

  @NonNull
  public static ForYouContextCalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component. With attachToRoot true, the inflated
    // root is added to root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouContextCalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForYouContextCalloutLayoutBinding>inflateInternal(inflater, R.layout.for_you_context_callout_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ForYouContextCalloutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouContextCalloutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied and the view is left
    // unattached.
    return ViewDataBinding.<ForYouContextCalloutLayoutBinding>inflateInternal(inflater, R.layout.for_you_context_callout_layout, null, false, component);
  }

  @NonNull
  public static ForYouContextCalloutLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForYouContextCalloutLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of an already inflated for_you_context_callout_layout.
    return (ForYouContextCalloutLayoutBinding)bind(component, view, R.layout.for_you_context_callout_layout);
  }
}
