/*
 * Builds a holder for the number_badge layout. inflate creates the views and always ends in bind,
 * which requires the item_badge TextView under a FrameLayout root. The root is exposed twice, as
 * rootView through getRoot() and as the public numberBadge field, because the layout's root view
 * itself carries that id. If item_badge is missing, bind throws with its resource name.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class NumberBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemBadge;

  @NonNull
  public final FrameLayout numberBadge;

  private NumberBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView itemBadge,
      @NonNull FrameLayout numberBadge) {
    this.rootView = rootView;
    this.itemBadge = itemBadge;
    this.numberBadge = numberBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind needs, and the parent, if given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.number_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberBadgeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_badge;
      TextView itemBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemBadge == null) {
        break missingId;
      }

      // numberBadge is the root itself and needs no lookup, so it cannot be missing. A root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout numberBadge = (FrameLayout) rootView;

      return new NumberBadgeBinding((FrameLayout) rootView, itemBadge, numberBadge);
    }
    // Only one view is looked up, so a failure here always names item_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
