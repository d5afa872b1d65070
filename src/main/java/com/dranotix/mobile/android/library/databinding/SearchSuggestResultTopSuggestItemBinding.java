/*
 * Binds the three text views of the search_suggest_result_top_suggest_item layout, which show a
 * date, a location and a title under a LinearLayout root. inflate builds the view tree and hands
 * it to bind. bind finds each child by id in the order date, location, title, and stops with a
 * NullPointerException naming the first one that is absent. The constructor is private, so
 * instances come only from bind and their fields are never null.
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

public final class SearchSuggestResultTopSuggestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchEventDate;

  @NonNull
  public final TextView searchEventLocation;

  @NonNull
  public final TextView searchEventTitle;

  private SearchSuggestResultTopSuggestItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchEventDate, @NonNull TextView searchEventLocation,
      @NonNull TextView searchEventTitle) {
    this.rootView = rootView;
    this.searchEventDate = searchEventDate;
    this.searchEventLocation = searchEventLocation;
    this.searchEventTitle = searchEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultTopSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultTopSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_suggest_result_top_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultTopSuggestItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed check breaks out with id holding the absent view's id, so the exception after
    // this block names it.
    missingId: {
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

      // Casting the root to LinearLayout means a layout with a different root type throws
      // ClassCastException rather than the missing-view message.
      return new SearchSuggestResultTopSuggestItemBinding((LinearLayout) rootView, searchEventDate,
          searchEventLocation, searchEventTitle);
    }
    // The lookup is only reached through a break, so id always holds an id that was just searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
