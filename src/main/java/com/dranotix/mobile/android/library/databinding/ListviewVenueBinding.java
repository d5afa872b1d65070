/*
 * Binds the venue list row, exposing a nested LinearLayout, three text views for name, description
 * and upcoming concert count, and a section header wrapped in a SectionheaderBinding. bind
 * resolves each child in order, wraps the header child with SectionheaderBinding.bind as soon as
 * it is found, and builds the object only when all five IDs resolve. A missing child ends in a
 * NullPointerException naming its resource.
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

public final class ListviewVenueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Holds a nested binding rather than a view, so the header's own children are reached through
   * this object.
   */
  @NonNull
  public final SectionheaderBinding listviewHeaderTitle;

  @NonNull
  public final TextView listviewVenuedesc;

  @NonNull
  public final TextView listviewVenuename;

  @NonNull
  public final TextView upcomingConcertCount;

  private ListviewVenueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull SectionheaderBinding listviewHeaderTitle,
      @NonNull TextView listviewVenuedesc, @NonNull TextView listviewVenuename,
      @NonNull TextView upcomingConcertCount) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.listviewHeaderTitle = listviewHeaderTitle;
    this.listviewVenuedesc = listviewVenuedesc;
    this.listviewVenuename = listviewVenuename;
    this.upcomingConcertCount = upcomingConcertCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewVenueBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listview_header_title;
      // Looked up as a plain View because the element under this ID is handed to
      // SectionheaderBinding.bind, which supplies the typed wrapper.
      View listviewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewHeaderTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything SectionheaderBinding.bind throws escapes
      // here without reaching the missing-ID message below, and the later three IDs are never
      // checked.
      SectionheaderBinding binding_listviewHeaderTitle = SectionheaderBinding.bind(listviewHeaderTitle);

      id = R.id.listview_venuedesc;
      TextView listviewVenuedesc = ViewBindings.findChildViewById(rootView, id);
      if (listviewVenuedesc == null) {
        break missingId;
      }

      id = R.id.listview_venuename;
      TextView listviewVenuename = ViewBindings.findChildViewById(rootView, id);
      if (listviewVenuename == null) {
        break missingId;
      }

      // upcoming_concert_count is checked last; for example, a tree with only this view absent
      // still wraps the header before failing, and the message names upcoming_concert_count.
      id = R.id.upcoming_concert_count;
      TextView upcomingConcertCount = ViewBindings.findChildViewById(rootView, id);
      if (upcomingConcertCount == null) {
        break missingId;
      }

      return new ListviewVenueBinding((LinearLayout) rootView, linearLayout1,
          binding_listviewHeaderTitle, listviewVenuedesc, listviewVenuename, upcomingConcertCount);
    }
    // id names the first failed lookup among the five assignments above; the header wrapping step
    // never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
