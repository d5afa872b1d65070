/*
 * Binds the sort-and-location header layout whose root is a ConstraintLayout, with the same six
 * children as the CardView-rooted header binding: location distance text, sort section and sort
 * texts, a spinner, its label and a constraint Group. Inflating goes through the two inflate
 * overloads into bind, and bind can also wrap an existing root. Every child is looked up by id in
 * a fixed order, and the first absent one aborts with an exception naming it, so a returned
 * binding never has a null field.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class FavoritesManagementSectionHeaderNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationDistanceText;

  @NonNull
  public final TextView sortSectionText;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * The Group is a view in the hierarchy and is required here, so a layout without
   * spinner_group_items fails to bind.
   */
  @NonNull
  public final Group spinnerGroupItems;

  @NonNull
  public final TextView spinnerText;

  private FavoritesManagementSectionHeaderNormalBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesManagementSectionHeaderNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesManagementSectionHeaderNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control; the parent still informs the
    // root's layout params. A null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.favorites_management_section_header_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesManagementSectionHeaderNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Traced example: if sort_text is absent, location_distance_text and sort_section_text are
    // found, id is set to R.id.sort_text, the break skips the return, and the message names that
    // resource.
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

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all six children were found.
      return new FavoritesManagementSectionHeaderNormalBinding((ConstraintLayout) rootView,
          locationDistanceText, sortSectionText, sortText, spinner, spinnerGroupItems, spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
