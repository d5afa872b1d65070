/*
 * Binds a search-suggestion row for an event, with date, location and title text views and an
 * image view under a LinearLayout root. Callers get it from inflate, which inflates the row,
 * optionally adds it to a non-null parent and calls bind, or they call bind on an existing row
 * view. bind performs one checked lookup per view and throws on the first absent id, so a returned
 * instance always has all four fields set.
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

public final class SearchSuggestResultEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchEventDate;

  @NonNull
  public final TextView searchEventLocation;

  @NonNull
  public final TextView searchEventTitle;

  @NonNull
  public final ImageView searchSuggestEventImage;

  private SearchSuggestResultEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchEventDate, @NonNull TextView searchEventLocation,
      @NonNull TextView searchEventTitle, @NonNull ImageView searchSuggestEventImage) {
    this.rootView = rootView;
    this.searchEventDate = searchEventDate;
    this.searchEventLocation = searchEventLocation;
    this.searchEventTitle = searchEventTitle;
    this.searchSuggestEventImage = searchSuggestEventImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row itself, and the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.search_suggest_result_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultEventItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Text views are looked up before the image; a row missing both the location and the image
      // is reported as missing search_event_location.
      id = R.id.search_event_date;
      TextView searchEventDate = ViewBindings.findChildViewById(rootView, id);
      if (searchEventDate == null) {
        break missingId;
      }

      id = R.id.search_event_location;
      TextView searchEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchEventLocation == null) {
        break missingId;
      }

      id = R.id.search_event_title;
      TextView searchEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchEventTitle == null) {
        break missingId;
      }

      id = R.id.search_suggest_event_image;
      // The field is typed as a plain ImageView, so any ImageView subclass carrying this id
      // satisfies the lookup.
      ImageView searchSuggestEventImage = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestEventImage == null) {
        break missingId;
      }

      // The root is cast without a check and throws ClassCastException if it is not a
      // LinearLayout.
      return new SearchSuggestResultEventItemBinding((LinearLayout) rootView, searchEventDate,
          searchEventLocation, searchEventTitle, searchSuggestEventImage);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
