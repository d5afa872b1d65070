/*
 * Inflates all_events_custom_toolbar, or binds an already inflated one, and keeps its root
 * Toolbar. Both inflate overloads end in bind, which only casts the given view.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.android.shared.R;

/**
 * Type-safe view binding for all_events_custom_toolbar: the toolbar of the all events list.
 */
public final class AllEventsCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private AllEventsCustomToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AllEventsCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllEventsCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so root is the toolbar and not the parent.
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.all_events_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllEventsCustomToolbarBinding bind(@NonNull View rootView) {
    // Java callers can still pass null despite the annotation, so the null is reported by name
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The view must itself be a Toolbar, or the cast throws a ClassCastException.
    return new AllEventsCustomToolbarBinding((Toolbar) rootView);
  }
}
