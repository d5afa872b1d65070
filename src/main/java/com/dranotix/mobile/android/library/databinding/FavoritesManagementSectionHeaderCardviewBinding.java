/*
 * Binds the sort-and-location header layout whose root is a CardView, exposing its location
 * distance text, sort texts, spinner, spinner label and constraint Group as non-null fields.
 * Either inflate overload inflates that layout and hands it to bind, and bind can also wrap a root
 * inflated elsewhere. bind looks up each of the six children by id and throws on the first one
 * missing, so callers never receive a partly filled binding. Its fields mirror
 * FavoritesManagementSectionHeaderNormalBinding; the two differ in the layout inflated and the
 * root type.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class FavoritesManagementSectionHeaderCardviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView locationDistanceText;

  @NonNull
  public final TextView sortSectionText;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * Found by id like the other children, so the layout must contain this Group or bind fails.
   */
  @NonNull
  public final Group spinnerGroupItems;

  @NonNull
  public final TextView spinnerText;

  private FavoritesManagementSectionHeaderCardviewBinding(@NonNull CardView rootView,
      @NonNull TextView locationDistanceText, @NonNull TextView sortSectionText,
      @NonNull TextView sortText, @NonNull AppCompatSpinner spinner,
      @NonNull Group spinnerGroupItems, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.locationDistanceText = locationDistanceText;
    this.sortSectionText = sortSectionText;
    this.sortText = sortText;
    this.spinner = spinner;
    this.spinnerGroupItems = spinnerGroupItems;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesManagementSectionHeaderCardviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesManagementSectionHeaderCardviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only shapes the root's layout params,
    // and it must be non-null if attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.favorites_management_section_header_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesManagementSectionHeaderCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Lookups run in declaration order; if for instance the spinner is missing, the three text
    // views have been found, id stays at R.id.spinner, and the exception reports that resource
    // name.
    missingId: {
      id = R.id.location_distance_text;
      TextView locationDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (locationDistanceText == null) {
        break missingId;
      }

      id = R.id.sort_section_text;
      TextView sortSectionText = ViewBindings.findChildViewById(rootView, id);
      if (sortSectionText == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_group_items;
      Group spinnerGroupItems = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGroupItems == null) {
        break missingId;
      }

      id = R.id.spinner_text;
      TextView spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      // The root is cast to CardView only after all children are found, so a wrong root type
      // throws ClassCastException here rather than the missing-view error.
      return new FavoritesManagementSectionHeaderCardviewBinding((CardView) rootView,
          locationDistanceText, sortSectionText, sortText, spinner, spinnerGroupItems, spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
