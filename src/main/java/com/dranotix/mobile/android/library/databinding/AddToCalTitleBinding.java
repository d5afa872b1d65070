/*
 * Typed holder for the add_to_cal_title layout: a LinearLayout root with two TextViews for an
 * alert title and an event title. inflate loads the layout unattached, optionally adds it to the
 * parent, and calls bind. bind looks both views up and either builds the holder or throws a
 * NullPointerException naming the missing id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class AddToCalTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView eventTitle;

  private AddToCalTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTitle,
      @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToCalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToCalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the layout's own LinearLayout; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.add_to_cal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToCalTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids alertTitle and event_title use different naming styles and must match the layout
      // exactly as written.
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, and a non-LinearLayout root throws ClassCastException.
      return new AddToCalTitleBinding((LinearLayout) rootView, alertTitle, eventTitle);
    }
    // If alertTitle is missing, event_title is never looked up, and the message names alertTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
