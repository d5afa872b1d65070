/*
 * Binds a venue row from the search_suggest_result_venue_item layout: three text views for
 * attraction name, distance and location, plus an icon image, all under a LinearLayout root.
 * inflate creates the tree and always passes it on to bind. bind looks up the four children by id
 * in order and, at the first one not found, throws a NullPointerException carrying that id's
 * resource name. A returned binding therefore always holds all four views.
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

public final class SearchSuggestResultVenueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView venueAttractionName;

  @NonNull
  public final TextView venueDistance;

  /**
   * This is the only ImageView in the row, and the other three children are TextViews.
   */
  @NonNull
  public final ImageView venueIcon;

  @NonNull
  public final TextView venueLocation;

  private SearchSuggestResultVenueItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView venueAttractionName, @NonNull TextView venueDistance,
      @NonNull ImageView venueIcon, @NonNull TextView venueLocation) {
    this.rootView = rootView;
    this.venueAttractionName = venueAttractionName;
    this.venueDistance = venueDistance;
    this.venueIcon = venueIcon;
    this.venueLocation = venueLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultVenueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultVenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape layout params while addView does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_suggest_result_venue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultVenueItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block is left early on any missing child, with id recording which one, so one
    // throw serves all four lookups.
    missingId: {
      id = R.id.venue_attraction_name;
      TextView venueAttractionName = ViewBindings.findChildViewById(rootView, id);
      if (venueAttractionName == null) {
        break missingId;
      }

      id = R.id.venue_distance;
      TextView venueDistance = ViewBindings.findChildViewById(rootView, id);
      if (venueDistance == null) {
        break missingId;
      }

      id = R.id.venue_icon;
      // findChildViewById is generic, so if this id named a view that is not an ImageView, the
      // assignment would throw ClassCastException rather than the missing-view error.
      ImageView venueIcon = ViewBindings.findChildViewById(rootView, id);
      if (venueIcon == null) {
        break missingId;
      }

      id = R.id.venue_location;
      TextView venueLocation = ViewBindings.findChildViewById(rootView, id);
      if (venueLocation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so the layout's root type must match for binding to
      // succeed.
      return new SearchSuggestResultVenueItemBinding((LinearLayout) rootView, venueAttractionName,
          venueDistance, venueIcon, venueLocation);
    }
    // Reached only through a break, and it converts the recorded id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
