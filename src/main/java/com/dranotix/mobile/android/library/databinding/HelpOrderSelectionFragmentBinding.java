/*
 * Declares the view fields for the order-selection help layout and the static factories that
 * produce a concrete binding for it. The constructor only stores views that a subclass has already
 * looked up. Every inflate overload ends in inflateInternal with
 * R.layout.help_order_selection_fragment, and both bind overloads end in ViewDataBinding.bind with
 * the same layout id. The shorter overloads supply DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

/**
 * Binding for help_order_selection_fragment: the included app toolbar, the list of existing orders,
 * the message shown when there are none and the progress bar.
 */
public abstract class HelpOrderSelectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar helpOrderFragmentProgressBar;

  @NonNull
  public final RecyclerView rvHelpExistingOrders;

  /**
   * Holds the binding object of the included toolbar layout rather than a view; the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final TmAppToolbarBinding tbHelpOrderSelection;

  @NonNull
  public final TextView tvErrorMessage;

  protected HelpOrderSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar helpOrderFragmentProgressBar, RecyclerView rvHelpExistingOrders, TmAppToolbarBinding tbHelpOrderSelection, TextView tvErrorMessage) {
    // The base class is set up first; each field is final and assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.helpOrderFragmentProgressBar = helpOrderFragmentProgressBar;
    this.rvHelpExistingOrders = rvHelpExistingOrders;
    this.tbHelpOrderSelection = tbHelpOrderSelection;
    this.tvErrorMessage = tvErrorMessage;
  }

  @NonNull
  public static HelpOrderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpOrderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component through unchanged; null is accepted here.
    return ViewDataBinding.<HelpOrderSelectionFragmentBinding>inflateInternal(inflater, R.layout.help_order_selection_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HelpOrderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpOrderSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<HelpOrderSelectionFragmentBinding>inflateInternal(inflater, R.layout.help_order_selection_fragment, null, false, component);
  }

  public static HelpOrderSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpOrderSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is a
    // HelpOrderSelectionFragmentBinding.
    return (HelpOrderSelectionFragmentBinding)bind(component, view, R.layout.help_order_selection_fragment);
  }
}
