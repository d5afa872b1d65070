/*
 * Binds the near_by_venue_popup layout, whose RelativeLayout root includes a venue item layout
 * under ID venue. bind finds that included view and wraps it in a
 * SearchSuggestResultVenueItemBinding, so callers reach the venue's children through the nested
 * binding. A missing venue view ends in a NullPointerException naming the ID.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class NearByVenuePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchSuggestResultVenueItemBinding venue;

  private NearByVenuePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchSuggestResultVenueItemBinding venue) {
    this.rootView = rootView;
    this.venue = venue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearByVenuePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearByVenuePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView runs only after inflation.
    View root = inflater.inflate(R.layout.near_by_venue_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearByVenuePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.venue;
      // Looked up as a plain View because its children are resolved by the nested binding rather
      // than here.
      View venue = ViewBindings.findChildViewById(rootView, id);
      if (venue == null) {
        break missingId;
      }
      SearchSuggestResultVenueItemBinding binding_venue = SearchSuggestResultVenueItemBinding.bind(venue);

      return new NearByVenuePopupBinding((RelativeLayout) rootView, binding_venue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
