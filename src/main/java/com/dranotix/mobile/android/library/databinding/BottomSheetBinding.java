/*
 * Declares the data-binding fields for the bottom_sheet layout: nine child views and a bindable
 * fragment variable of type ContinueWhereYouLeftOffFragment. Every inflate and bind overload
 * reaches ViewDataBinding with the bottom_sheet layout id, passing the default component when none
 * is given. The concrete subclass fills the view fields through the protected constructor and
 * implements setFragment.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.fragment.ContinueWhereYouLeftOffFragment;
import com.dranotix.mobile.android.library.ui.views.RoundedImageView;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView CWWLOImageView;

  @NonNull
  public final LinearLayout dateLinerLayout;

  @NonNull
  public final TextView dayAndTimeTextView;

  @NonNull
  public final TextView eventLocationTextView;

  @NonNull
  public final TextView eventNameTextView;

  @NonNull
  public final TextView makeThemYourTextView;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final AppCompatButton seeTicketsButton;

  @NonNull
  public final TextView thoseTicketsTextView;

  @Bindable
  protected ContinueWhereYouLeftOffFragment mFragment;

  /**
   * Stores the view references as given; the field count goes to ViewDataBinding, which sizes its
   * set of observed fields from it.
   */
  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView CWWLOImageView, LinearLayout dateLinerLayout, TextView dayAndTimeTextView,
      TextView eventLocationTextView, TextView eventNameTextView, TextView makeThemYourTextView,
      TextView monthTextView, AppCompatButton seeTicketsButton, TextView thoseTicketsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CWWLOImageView = CWWLOImageView;
    this.dateLinerLayout = dateLinerLayout;
    this.dayAndTimeTextView = dayAndTimeTextView;
    this.eventLocationTextView = eventLocationTextView;
    this.eventNameTextView = eventNameTextView;
    this.makeThemYourTextView = makeThemYourTextView;
    this.monthTextView = monthTextView;
    this.seeTicketsButton = seeTicketsButton;
    this.thoseTicketsTextView = thoseTicketsTextView;
  }

  /**
   * Implemented by the concrete binding; setVariable called with BR.fragment also routes here.
   */
  public abstract void setFragment(@Nullable ContinueWhereYouLeftOffFragment fragment);

  @Nullable
  public ContinueWhereYouLeftOffFragment getFragment() {
    // Returns null until setFragment has been called.
    return mFragment;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates bottom_sheet under root, attaches the tree only when attachToRoot
    // is true, and returns the binding cast to this type.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached and gets no parent layout parameters.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, null, false, component);
  }

  public static BottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind creates the binding registered for the bottom_sheet id over an already
    // inflated view; the cast assumes that view came from this layout.
    return (BottomSheetBinding)bind(component, view, R.layout.bottom_sheet);
  }
}
