/*
 * Binds a setlist summary row from the setlistsummary layout: an image plus four text views for
 * artist, date, venue name and venue city/state, all under a LinearLayout root. inflate always
 * ends in bind. bind looks up the five children by id in order artist, date, image, city/state,
 * name, and throws a NullPointerException naming the first one not found. Returned bindings
 * therefore hold all five views non-null.
 */
package com.dranotix.mobile.android.library.databinding;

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

import com.dranotix.mobile.android.library.R;

public final class SetlistsummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView performanceDate;

  /**
   * The only ImageView here, and the remaining four children are TextViews.
   */
  @NonNull
  public final ImageView setlistImage;

  @NonNull
  public final TextView venueCitystate;

  @NonNull
  public final TextView venueName;

  private SetlistsummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView artistName,
      @NonNull TextView performanceDate, @NonNull ImageView setlistImage,
      @NonNull TextView venueCitystate, @NonNull TextView venueName) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.performanceDate = performanceDate;
    this.setlistImage = setlistImage;
    this.venueCitystate = venueCitystate;
    this.venueName = venueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetlistsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetlistsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while addView does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.setlistsummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetlistsummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any missing child breaks out with id set to that child, so the one throw below reports it.
    // If, for example, both date and name were absent, only the date would be named, since it is
    // checked first.
    missingId: {
      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.performance_date;
      TextView performanceDate = ViewBindings.findChildViewById(rootView, id);
      if (performanceDate == null) {
        break missingId;
      }

      id = R.id.setlist_image;
      // findChildViewById is generic, so a non-ImageView under this id throws ClassCastException
      // rather than the missing-view message.
      ImageView setlistImage = ViewBindings.findChildViewById(rootView, id);
      if (setlistImage == null) {
        break missingId;
      }

      id = R.id.venue_citystate;
      TextView venueCitystate = ViewBindings.findChildViewById(rootView, id);
      if (venueCitystate == null) {
        break missingId;
      }

      id = R.id.venue_name;
      TextView venueName = ViewBindings.findChildViewById(rootView, id);
      if (venueName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here after
      // every lookup has passed.
      return new SetlistsummaryBinding((LinearLayout) rootView, artistName, performanceDate,
          setlistImage, venueCitystate, venueName);
    }
    // Reached only through a break, and it turns the recorded id into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
