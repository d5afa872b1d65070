/*
 * Binds the search_suggest_your_location_item layout, which is a LinearLayout root with one
 * required TextView, locationField. inflate builds the tree and passes it to bind. bind looks up
 * the single child and throws a NullPointerException naming its id if it is absent, so a returned
 * binding always holds the field.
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

public final class SearchSuggestYourLocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationField;

  private SearchSuggestYourLocationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationField) {
    this.rootView = rootView;
    this.locationField = locationField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestYourLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestYourLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search_suggest_your_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestYourLocationItemBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block, so the missing-view throw sits directly
    // after the one lookup.
    int id;
    id = R.id.location_field;
    TextView locationField = ViewBindings.findChildViewById(rootView, id);
    if (locationField == null) {
      // getResourceName turns the int id into its resource name so that the message names the
      // absent view.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException after the lookup has
    // already succeeded.
    return new SearchSuggestYourLocationItemBinding((LinearLayout) rootView, locationField);
  }
}
