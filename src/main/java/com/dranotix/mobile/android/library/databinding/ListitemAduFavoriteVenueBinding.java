/*
 * Wraps the listitem_adu_favorite_venue layout, whose root is a LinearLayout holding six required
 * child views. bind resolves them in the order linearLayout1, header, address, check,
 * name-and-address layout, title. The first one not found ends the search and is reported by
 * resource name in a NullPointerException. The header view is handed to SectionheaderBinding.bind
 * as soon as it is found, before the remaining lookups, and the returned object keeps that nested
 * binding instead of the raw view.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the listitem_adu_favorite_venue.xml layout file.
 */
public final class ListitemAduFavoriteVenueBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The resource ID: {@code R.id.linearLayout1}
   */
  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * The resource ID: {@code R.id.listview_header_title}
   */
  @NonNull
  public final SectionheaderBinding listviewHeaderTitle;

  /**
   * The resource ID: {@code R.id.venue_address}
   */
  @NonNull
  public final TextView venueAddress;

  /**
   * The resource ID: {@code R.id.venue_check}
   */
  @NonNull
  public final CheckedTextView venueCheck;

  /**
   * The resource ID: {@code R.id.venueNameAdress_linearLayout}
   */
  @NonNull
  public final LinearLayout venueNameAdressLinearLayout;

  /**
   * The resource ID: {@code R.id.venue_title}
   */
  @NonNull
  public final TextView venueTitle;

  private ListitemAduFavoriteVenueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull SectionheaderBinding listviewHeaderTitle,
      @NonNull TextView venueAddress, @NonNull CheckedTextView venueCheck,
      @NonNull LinearLayout venueNameAdressLinearLayout, @NonNull TextView venueTitle) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.listviewHeaderTitle = listviewHeaderTitle;
    this.venueAddress = venueAddress;
    this.venueCheck = venueCheck;
    this.venueNameAdressLinearLayout = venueNameAdressLinearLayout;
    this.venueTitle = venueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAduFavoriteVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAduFavoriteVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is its own root. With
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.listitem_adu_favorite_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAduFavoriteVenueBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, break out and report the missing ID.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // missing. For example, if venue_check is absent the message names venue_check, and
    // venue_title is never looked up.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listview_header_title;
      View listviewHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewHeaderTitle == null) {
        break missingId;
      }
      // This sits between lookups, so the nested header binding is created even if a later view
      // such as venue_address is then found missing and the method throws.
      SectionheaderBinding binding_listviewHeaderTitle = SectionheaderBinding.bind(listviewHeaderTitle);

      id = R.id.venue_address;
      TextView venueAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (venueAddress == null) {
        break missingId;
      }

      id = R.id.venue_check;
      CheckedTextView venueCheck = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (venueCheck == null) {
        break missingId;
      }

      id = R.id.venueNameAdress_linearLayout;
      LinearLayout venueNameAdressLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (venueNameAdressLinearLayout == null) {
        break missingId;
      }

      id = R.id.venue_title;
      TextView venueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (venueTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ListitemAduFavoriteVenueBinding((LinearLayout) rootView, linearLayout1,
          binding_listviewHeaderTitle, venueAddress, venueCheck, venueNameAdressLinearLayout,
          venueTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
