/*
 * Provides final references to the how_it_works layout's close image, heading text, recycler view,
 * scroll view and sell-your-tickets button, for the code that wires up that screen. The static
 * factories produce instances: inflate builds a fresh view tree from R.layout.how_it_works, and
 * bind wraps one that already exists. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.fansell.R;

public abstract class HowItWorksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView head;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatButton sellYourTickets;

  /**
   * Assigns the five views once. The fields are final and public, so callers can read them any
   * time after construction but can never replace them.
   */
  protected HowItWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView head, RecyclerView recyclerView, ScrollView scrollView,
      AppCompatButton sellYourTickets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.head = head;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.sellYourTickets = sellYourTickets;
  }

  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HowItWorksBinding>inflateInternal(inflater, R.layout.how_it_works, root, attachToRoot, component);
  }

  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent, so the root view has no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<HowItWorksBinding>inflateInternal(inflater, R.layout.how_it_works, null, false, component);
  }

  public static HowItWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HowItWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the existing view tree and inflates nothing. The layout id tells the library which
    // binding type to create.
    return (HowItWorksBinding)bind(component, view, R.layout.how_it_works);
  }
}
