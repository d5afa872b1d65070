/*
 * Exposes the six views of the inbox sign-in overlay layout as final typed fields, and offers
 * static factories to create or attach a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.inbox_sign_in_overlay. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). bind wraps a view that is already
 * inflated instead of inflating a new one. The views come from a concrete subclass, which fills
 * them in from its mapped array when it calls the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class InboxSignInOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeOverlayBtn;

  @NonNull
  public final FrameLayout darkFrame;

  @NonNull
  public final ImageView imagePhone;

  @NonNull
  public final AppCompatButton inboxLoginBtn;

  @NonNull
  public final ConstraintLayout inboxSignInOverlayLayout;

  @NonNull
  public final TextView signInOverlayTxt;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observed fields; the
   * subclass passes 0. Each view is assigned once, so the fields stay final for the binding's
   * life.
   */
  protected InboxSignInOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeOverlayBtn, FrameLayout darkFrame, ImageView imagePhone,
      AppCompatButton inboxLoginBtn, ConstraintLayout inboxSignInOverlayLayout,
      TextView signInOverlayTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeOverlayBtn = closeOverlayBtn;
    this.darkFrame = darkFrame;
    this.imagePhone = imagePhone;
    this.inboxLoginBtn = inboxLoginBtn;
    this.inboxSignInOverlayLayout = inboxSignInOverlayLayout;
    this.signInOverlayTxt = signInOverlayTxt;
  }

  @NonNull
  public static InboxSignInOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxSignInOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // parameters, and a null root gives a view with neither.
    return ViewDataBinding.<InboxSignInOverlayBinding>inflateInternal(inflater, R.layout.inbox_sign_in_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static InboxSignInOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached variant below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxSignInOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false gives a view that has no parent and no parent layout
    // parameters; the caller must add it somewhere.
    return ViewDataBinding.<InboxSignInOverlayBinding>inflateInternal(inflater, R.layout.inbox_sign_in_overlay, null, false, component);
  }

  @NonNull
  public static InboxSignInOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxSignInOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inbox_sign_in_overlay layout, because the binding is
    // looked up by that layout id.
    return (InboxSignInOverlayBinding)bind(component, view, R.layout.inbox_sign_in_overlay);
  }
}
