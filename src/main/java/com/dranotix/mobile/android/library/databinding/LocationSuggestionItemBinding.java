/*
 * Binds the location_suggestion_item layout, pairing its LinearLayout root with the
 * location_suggestion TextView. inflate always hands the new view to bind, which returns the pair
 * or throws, naming the missing id, so the text field is never null.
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

public final class LocationSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationSuggestion;

  private LocationSuggestionItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView locationSuggestion) {
    this.rootView = rootView;
    this.locationSuggestion = locationSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the explicit addView,
    // which needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.location_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, on a break, getResourceName below reports exactly
      // this id.
      id = R.id.location_suggestion;
      TextView locationSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (locationSuggestion == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a different root type raises ClassCastException.
      return new LocationSuggestionItemBinding((LinearLayout) rootView, locationSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
