/*
 * Binds the country picker bottom sheet: a ConstraintLayout root with a background container, a
 * RecyclerView of countries and a rectangle view. bind checks the three children in order and
 * throws on the first missing one; inflate builds the layout and, if asked, adds it to a parent
 * before binding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class EventsCountryPickerSelectionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundContainer;

  /**
   * Same object as the root, set by casting rootView, not found by id.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * bind only locates the list; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView countriesList;

  @NonNull
  public final View rectangle9;

  private EventsCountryPickerSelectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundContainer, @NonNull ConstraintLayout bottomSheet,
      @NonNull RecyclerView countriesList, @NonNull View rectangle9) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.bottomSheet = bottomSheet;
    this.countriesList = countriesList;
    this.rectangle9 = rectangle9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsCountryPickerSelectionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsCountryPickerSelectionBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is done by hand below and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.events_country_picker_selection_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsCountryPickerSelectionBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backgroundContainer;
      LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      // The cast falls between lookups, so backgroundContainer is checked before a wrong root type
      // raises ClassCastException.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.countriesList;
      RecyclerView countriesList = ViewBindings.findChildViewById(rootView, id);
      if (countriesList == null) {
        break missingId;
      }

      id = R.id.rectangle_9;
      View rectangle9 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle9 == null) {
        break missingId;
      }

      return new EventsCountryPickerSelectionBottomSheetBinding((ConstraintLayout) rootView,
          backgroundContainer, bottomSheet, countriesList, rectangle9);
    }
    // For example, with backgroundContainer and countriesList present but rectangle_9 absent, id
    // holds rectangle_9 and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
