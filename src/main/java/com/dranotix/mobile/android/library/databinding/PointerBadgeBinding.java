/*
 * Builds a holder for the pointer_badge layout. Its ConstraintLayout root is also exposed as
 * bottomSheet, and it must contain a text view and a background view. inflate creates the views
 * and always ends in bind, which resolves tv_badge_text and then v_badge_background. The holder is
 * built only when both are present.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class PointerBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView tvBadgeText;

  @NonNull
  public final View vBadgeBackground;

  private PointerBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull TextView tvBadgeText,
      @NonNull View vBadgeBackground) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.tvBadgeText = tvBadgeText;
    this.vBadgeBackground = vBadgeBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointerBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointerBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the ConstraintLayout root as the return value, and
    // the parent's layout params still apply.
    View root = inflater.inflate(R.layout.pointer_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointerBadgeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // bottomSheet is the root itself, so it needs no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException before either child is searched for.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;
      id = R.id.tv_badge_text;
      TextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }
      id = R.id.v_badge_background;
      // The background is looked up as a plain View, so any widget type carrying
      // v_badge_background satisfies the check.
      View vBadgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBadgeBackground == null) {
        break missingId;
      }

      return new PointerBadgeBinding((ConstraintLayout) rootView, bottomSheet, tvBadgeText,
          vBadgeBackground);
    }
    // If tv_badge_text is absent, the lookup stops there and the message names it, even when
    // v_badge_background is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
