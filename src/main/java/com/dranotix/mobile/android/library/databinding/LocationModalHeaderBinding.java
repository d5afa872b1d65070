/*
 * Binds the location_modal_header layout, whose ConstraintLayout root must contain a bttn_done
 * button and a rectangle_9 view. Inflation always goes through bind, which returns a complete
 * binding or throws, naming the first of the two ids it could not find.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class LocationModalHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bttnDone;

  @NonNull
  public final View rectangle9;

  private LocationModalHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton bttnDone, @NonNull final View rectangle9) {
    this.rootView = rootView;
    this.bttnDone = bttnDone;
    this.rectangle9 = rectangle9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationModalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationModalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached by addView below, and that call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.location_modal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationModalHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the failing id here. If bttn_done is
    // missing, rectangle_9 is never checked and bttn_done is the id reported.
    int id;
    missingId: {
      id = R.id.bttn_done;
      AppCompatButton bttnDone = ViewBindings.findChildViewById(rootView, id);
      if (bttnDone == null) {
        break missingId;
      }

      id = R.id.rectangle_9;
      View rectangle9 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle9 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view with another root type throws
      // ClassCastException.
      return new LocationModalHeaderBinding((ConstraintLayout) rootView, bttnDone, rectangle9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
