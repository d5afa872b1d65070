/*
 * Exposes four search-bar views as final typed fields: a padded LinearLayout container, the bar's
 * FrameLayout, a TextView button and a shadow View. It also provides factories for
 * R.layout.layout_search_container. Each inflate overload ends in ViewDataBinding.inflateInternal,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent(). bind attaches
 * to a view that already exists. The views are filled in by a concrete subclass through the
 * protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class LayoutSearchContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout paddedSearchBarContainer;

  @NonNull
  public final FrameLayout searchBarContainer;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final View viewShadowSearch;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the observed-field count. Each of the four
   * views is assigned exactly once.
   */
  protected LayoutSearchContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout paddedSearchBarContainer, FrameLayout searchBarContainer, TextView searchButton,
      View viewShadowSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paddedSearchBarContainer = paddedSearchBarContainer;
    this.searchBarContainer = searchBarContainer;
    this.searchButton = searchButton;
    this.viewShadowSearch = viewShadowSearch;
  }

  @NonNull
  public static LayoutSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<LayoutSearchContainerBinding>inflateInternal(inflater, R.layout.layout_search_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with the detached variant below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned view.
    return ViewDataBinding.<LayoutSearchContainerBinding>inflateInternal(inflater, R.layout.layout_search_container, null, false, component);
  }

  @NonNull
  public static LayoutSearchContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of a layout_search_container tree, because the
    // binding is resolved by that layout id.
    return (LayoutSearchContainerBinding)bind(component, view, R.layout.layout_search_container);
  }
}
