/*
 * Binds the list header layout: an artist image and name, a divider, a location row layout and its
 * location name text. The root LinearLayout is exposed twice, as getRoot() and as headerView,
 * because bind reuses the root for that field instead of searching for it. Callers reach bind
 * either directly or through inflate, and bind throws, naming the first required child that is
 * absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ListviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView artistImage;

  @NonNull
  public final TextView artistName;

  /**
   * Typed as plain View, so bind accepts any widget class under the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout headerLocationLayout;

  /**
   * Same object as the root returned by getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView locationName;

  private ListviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView artistImage,
      @NonNull TextView artistName, @NonNull View divider,
      @NonNull RelativeLayout headerLocationLayout, @NonNull LinearLayout headerView,
      @NonNull TextView locationName) {
    this.rootView = rootView;
    this.artistImage = artistImage;
    this.artistName = artistName;
    this.divider = divider;
    this.headerLocationLayout = headerLocationLayout;
    this.headerView = headerView;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.listview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.artist_image;
      ImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_location_layout;
      RelativeLayout headerLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLocationLayout == null) {
        break missingId;
      }

      // headerView needs no lookup because the root is itself the header, so id is not updated
      // here and still holds header_location_layout; if the root is not a LinearLayout, this cast
      // throws ClassCastException before location_name is searched.
      LinearLayout headerView = (LinearLayout) rootView;

      // location_name is the last check; if only it is missing, the message names location_name
      // even though the four earlier views were found.
      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      return new ListviewHeaderBinding((LinearLayout) rootView, artistImage, artistName, divider,
          headerLocationLayout, headerView, locationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
