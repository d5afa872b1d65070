/*
 * Typed access to the presence drawer screen: the root LinearLayout, the toolbar, two frame
 * holders and the view binding of the included refund notice, each set once by the constructor.
 * inflate creates the tree from R.layout.presence_drawer_fragment and bind wraps an existing one,
 * both through the data-binding library. The overloads without a component forward the default
 * one. The subclass fills root from slot 0, so root and getRoot() refer to the same view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

/**
 * Data-binding base for R.layout.presence_drawer_fragment: the toolbar, the refund notice (an
 * included layout), the holder of the presence SDK's screen and the information layout over it.
 */
public abstract class PresenceDrawerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout informationLayout;

  @NonNull
  public final FrameLayout presenceSdkHolder;

  /**
   * Binding of the included refund_pop_up_layout, built from the include's view by
   * RefundPopUpLayoutBinding.bind.
   */
  @NonNull
  public final RefundPopUpLayoutBinding refundPopUpLayout;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are in alphabetical order of field name; _localFieldCount goes to ViewDataBinding
   * and is 0 from the subclass.
   */
  protected PresenceDrawerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout informationLayout, FrameLayout presenceSdkHolder,
      RefundPopUpLayoutBinding refundPopUpLayout, LinearLayout root, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationLayout = informationLayout;
    this.presenceSdkHolder = presenceSdkHolder;
    this.refundPopUpLayout = refundPopUpLayout;
    this.root = root;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PresenceDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenceDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and casts the binding made for
    // the layout.
    return ViewDataBinding.<PresenceDrawerFragmentBinding>inflateInternal(inflater, R.layout.presence_drawer_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PresenceDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenceDrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no parent layout params.
    return ViewDataBinding.<PresenceDrawerFragmentBinding>inflateInternal(inflater, R.layout.presence_drawer_fragment, null, false, component);
  }

  public static PresenceDrawerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresenceDrawerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a presence_drawer_fragment tree.
    return (PresenceDrawerFragmentBinding)bind(component, view, R.layout.presence_drawer_fragment);
  }
}
