/*
 * Wraps the inflated presence_orders_deeplink_layout view tree and exposes its LinearLayout root
 * and two FrameLayout children as typed final fields. Both inflate overloads end in bind, and
 * callers can also call bind on a view they inflated themselves. bind looks up each required child
 * by id and throws if one is absent, so a constructed instance holds non-null views.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class PresenceOrdersDeeplinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout edpLoadingProgress;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout tmLayout;

  private PresenceOrdersDeeplinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout edpLoadingProgress, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout tmLayout) {
    this.rootView = rootView;
    this.edpLoadingProgress = edpLoadingProgress;
    this.fragmentContainer = fragmentContainer;
    this.tmLayout = tmLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenceOrdersDeeplinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenceOrdersDeeplinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches to it, so the parent only supplies layout
    // params; attaching is a separate addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.presence_orders_deeplink_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenceOrdersDeeplinkLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. For example, if fragment_container is absent, id equals
    // R.id.fragment_container and the message names that resource.
    missingId: {
      id = R.id.edp_loading_progress;
      FrameLayout edpLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (edpLoadingProgress == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so bind throws ClassCastException if
      // handed a root of another type.
      LinearLayout tmLayout = (LinearLayout) rootView;

      return new PresenceOrdersDeeplinkLayoutBinding((LinearLayout) rootView, edpLoadingProgress,
          fragmentContainer, tmLayout);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
