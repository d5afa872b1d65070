/*
 * Binds the location_layout layout: inflation yields a ConstraintLayout root, and bind looks up
 * nine named child views under it and keeps each in a public final field. Both inflate overloads
 * end in bind, so with the constructor private, every instance comes from that one lookup path.
 * bind either returns a binding with every field set or throws an exception naming the first
 * missing view, so callers never get a partly filled binding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class LocationLayoutBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, cast to ConstraintLayout; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoLocateText;

  @NonNull
  public final AutoCompleteTextView autocompletePlaces;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout recentLocationsLayout;

  @NonNull
  public final RecyclerView recentlocationlistview;

  @NonNull
  public final ListView resultlocationlistview;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final LinearLayout selectLocationLayout;

  private LocationLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView autoLocateText, @NonNull final AutoCompleteTextView autocompletePlaces,
      @NonNull final ImageView ivPin, @NonNull final LinearLayout locationLayout,
      @NonNull final LinearLayout recentLocationsLayout,
      @NonNull final RecyclerView recentlocationlistview,
      @NonNull final ListView resultlocationlistview, @NonNull final ScrollView scrollView1,
      @NonNull final LinearLayout selectLocationLayout) {
    this.rootView = rootView;
    this.autoLocateText = autoLocateText;
    this.autocompletePlaces = autocompletePlaces;
    this.ivPin = ivPin;
    this.locationLayout = locationLayout;
    this.recentLocationsLayout = recentLocationsLayout;
    this.recentlocationlistview = recentlocationlistview;
    this.resultlocationlistview = resultlocationlistview;
    this.scrollView1 = scrollView1;
    this.selectLocationLayout = selectLocationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while attachment is left to the
    // explicit addView below. Parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the id of the view
    // that was not found. Because the checks run in this fixed order, only the earliest missing
    // view is reported when several are absent.
    int id;
    missingId: {
      id = R.id.autoLocateText;
      TextView autoLocateText = ViewBindings.findChildViewById(rootView, id);
      if (autoLocateText == null) {
        break missingId;
      }

      id = R.id.autocomplete_places;
      AutoCompleteTextView autocompletePlaces = ViewBindings.findChildViewById(rootView, id);
      if (autocompletePlaces == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.recent_locations_layout;
      LinearLayout recentLocationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentLocationsLayout == null) {
        break missingId;
      }

      id = R.id.recentlocationlistview;
      RecyclerView recentlocationlistview = ViewBindings.findChildViewById(rootView, id);
      if (recentlocationlistview == null) {
        break missingId;
      }

      id = R.id.resultlocationlistview;
      ListView resultlocationlistview = ViewBindings.findChildViewById(rootView, id);
      if (resultlocationlistview == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.select_location_layout;
      LinearLayout selectLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationLayout == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all nine children have been found.
      return new LocationLayoutBinding((ConstraintLayout) rootView, autoLocateText,
          autocompletePlaces, ivPin, locationLayout, recentLocationsLayout, recentlocationlistview,
          resultlocationlistview, scrollView1, selectLocationLayout);
    }
    // getResourceName gives the full package:type/name form, so a missing iv_pin produces a
    // message ending in ":id/iv_pin" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
