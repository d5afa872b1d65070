/*
 * View binding for a toolbar layout with a LinearLayout root that holds three ImageViews and two
 * TextViews. inflate inflates detached and optionally adds the root to the parent, then bind looks
 * up each child by id in a fixed order. The binding is built only when all five views exist. A
 * missing child stops the lookups at once, and its resource name goes into a NullPointerException.
 */
package com.dranotix.android.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.R;

/**
 * View binding for tm_discover_toolbar: the discover toolbar's logo, title, subtitle, icon and
 * action.
 */
public final class TmDiscoverToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private TmDiscoverToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionView,
      @NonNull ImageView iconView, @NonNull ImageView logoView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.iconView = iconView;
    this.logoView = logoView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmDiscoverToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmDiscoverToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the root, not the parent. Attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tm_discover_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmDiscoverToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, a missing icon_view leaves id at R.id.icon_view even though action_view was
      // found.
      id = R.id.action_view;
      // findChildViewById searches below the root rather than the root itself, so each view may
      // sit at any depth under it.
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes rootView is this layout's
      // LinearLayout root.
      return new TmDiscoverToolbarBinding((LinearLayout) rootView, actionView, iconView, logoView,
          subtitleView, titleView);
    }
    // getResourceName returns the full package:type/entry name, so the message names exactly which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
