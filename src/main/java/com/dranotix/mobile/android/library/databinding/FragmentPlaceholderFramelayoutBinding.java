/*
 * Typed access to the fragment_placeholder_framelayout layout: a FrameLayout root holding a
 * TmRecyclerLayout, exposed as two final fields. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which hand the
 * layout id to ViewDataBinding. The library then builds FragmentPlaceholderFramelayoutBindingImpl,
 * whose constructor assigns both fields.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.library.redesign.view.TmRecyclerLayout;

public abstract class FragmentPlaceholderFramelayoutBinding extends ViewDataBinding {
  /**
   * Typed as TmRecyclerLayout, so the layout's view with this id must be that class or the
   * concrete constructor's cast throws ClassCastException.
   */
  @NonNull
  public final TmRecyclerLayout rvEvents;

  @NonNull
  public final FrameLayout tmLayout;

  protected FragmentPlaceholderFramelayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TmRecyclerLayout rvEvents, FrameLayout tmLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEvents = rvEvents;
    this.tmLayout = tmLayout;
  }

  @NonNull
  public static FragmentPlaceholderFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceholderFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. False only uses root, when non-null, to build
    // layout parameters.
    return ViewDataBinding.<FragmentPlaceholderFramelayoutBinding>inflateInternal(inflater, R.layout.fragment_placeholder_framelayout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlaceholderFramelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlaceholderFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without container layout parameters.
    return ViewDataBinding.<FragmentPlaceholderFramelayoutBinding>inflateInternal(inflater, R.layout.fragment_placeholder_framelayout, null, false, component);
  }

  public static FragmentPlaceholderFramelayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlaceholderFramelayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result back to this
    // type.
    return (FragmentPlaceholderFramelayoutBinding)bind(component, view, R.layout.fragment_placeholder_framelayout);
  }
}
