/*
 * Binds the location input layout, giving typed access to a Material text input layout and its
 * edit text, plus two text views for a title and the current location, all under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which searches for the
 * four children in a fixed order and returns a binding only when all exist. The first absent child
 * ends the search and is reported by its resource name in a NullPointerException.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dranotix.mobile.android.library.R;

public final class LocationInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up separately from locationInputLayout, so bind does not check that the edit text sits
   * inside that layout; it only needs the ID to be found under the root.
   */
  @NonNull
  public final TextInputEditText locationEditText;

  @NonNull
  public final TextInputLayout locationInputLayout;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvLocationTitle;

  private LocationInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText locationEditText, @NonNull TextInputLayout locationInputLayout,
      @NonNull TextView tvCurrentLocation, @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.locationEditText = locationEditText;
    this.locationInputLayout = locationInputLayout;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The edit text is checked before its surrounding input layout; when both are absent the
      // message names location_edit_text.
      id = R.id.location_edit_text;
      TextInputEditText locationEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationEditText == null) {
        break missingId;
      }

      id = R.id.location_input_layout;
      TextInputLayout locationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      // Reaching this line means all four IDs resolved; the ConstraintLayout cast is the remaining
      // check and throws ClassCastException for any other root type.
      return new LocationInputLayoutBinding((ConstraintLayout) rootView, locationEditText,
          locationInputLayout, tvCurrentLocation, tvLocationTitle);
    }
    // getResourceName gives the full resource name for the ID left in id by the last assignment
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
