/*
 * Declares the data-binding type for the my_events_fragment layout. It has five typed fields: a
 * container, a progress bar, the root ConstraintLayout, and two included layouts exposed as their
 * own bindings. Every static factory routes into ViewDataBinding's inflateInternal or bind with
 * the layout ID. Each uses DataBindingUtil's default component unless one is passed, and the
 * concrete instance built behind those calls fills the fields through the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmViewSigninToViewOrderBinding;
import com.dranotix.mobile.android.library.R;

public abstract class MyEventsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TmViewSigninToViewOrderBinding signInLayout;

  @NonNull
  public final ToolbarCountryPickerEventBinding toolbarLayout;

  /**
   * The first three arguments go straight to ViewDataBinding; the rest are stored as given in the
   * public fields.
   */
  protected MyEventsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ProgressBar progressBar, ConstraintLayout root,
      TmViewSigninToViewOrderBinding signInLayout, ToolbarCountryPickerEventBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.progressBar = progressBar;
    this.root = root;
    this.signInLayout = signInLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static MyEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyEventsFragmentBinding>inflateInternal(inflater, R.layout.my_events_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyEventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return ViewDataBinding.<MyEventsFragmentBinding>inflateInternal(inflater, R.layout.my_events_fragment, null, false, component);
  }

  public static MyEventsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyEventsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the ViewDataBinding base type, so the cast relies on the layout ID mapping to a
    // subclass of this class.
    return (MyEventsFragmentBinding)bind(component, view, R.layout.my_events_fragment);
  }
}
