/*
 * Exposes the one ContentStateView of fragment_recommendations_page. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to their twins, which
 * call ViewDataBinding's generic helpers with this layout id. A subclass fills contentView through
 * the protected constructor.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.ContentStateView;

/**
 * Data binding of a page of events or recommendations (fragment_recommendations_page): the list
 * with its loading and empty states.
 */
public abstract class DiscoverEventsBinding extends ViewDataBinding {
  @NonNull
  public final ContentStateView contentView;

  /**
   * Only subclasses call this; _localFieldCount is passed up to ViewDataBinding unchanged.
   */
  protected DiscoverEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentStateView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }

  @NonNull
  public static DiscoverEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoverEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscoverEventsBinding>inflateInternal(inflater, R.layout.fragment_recommendations_page, root, attachToRoot, component);
  }

  public static DiscoverEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoverEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which generated binding to build for view, and the
    // result is cast to this type.
    return (DiscoverEventsBinding)bind(component, view, R.layout.fragment_recommendations_page);
  }
}
