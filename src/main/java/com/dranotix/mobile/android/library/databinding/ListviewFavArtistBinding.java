/*
 * Binds the favourite-artist row layout, holding a checked text view, an inner LinearLayout and a
 * message name text view under the LinearLayout root. inflate builds the view tree and passes it
 * to bind; bind resolves the three children in a fixed order and constructs the object only after
 * the last lookup succeeds. A missing child turns into a NullPointerException whose message
 * carries the resource name of that child.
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

public final class ListviewFavArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView imageFavIconCheck;

  /**
   * Looked up by ID under the root rather than taken from the root itself, unlike rootView.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView listviewArtistMessagename;

  private ListviewFavArtistBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView imageFavIconCheck, @NonNull LinearLayout linearLayout1,
      @NonNull TextView listviewArtistMessagename) {
    this.rootView = rootView;
    this.imageFavIconCheck = imageFavIconCheck;
    this.linearLayout1 = linearLayout1;
    this.listviewArtistMessagename = listviewArtistMessagename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFavArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only when attachToParent is true, after inflation finishes; a true
   * flag needs a non-null parent.
   */
  @NonNull
  public static ListviewFavArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_fav_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFavArtistBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which ID the error reports: image_fav_icon_check, then
      // linearLayout1, then listview_artist_messagename.
      id = R.id.image_fav_icon_check;
      CheckedTextView imageFavIconCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageFavIconCheck == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listview_artist_messagename;
      TextView listviewArtistMessagename = ViewBindings.findChildViewById(rootView, id);
      if (listviewArtistMessagename == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout is the only check on the root's type and runs after
      // all three lookups succeed.
      return new ListviewFavArtistBinding((LinearLayout) rootView, imageFavIconCheck, linearLayout1,
          listviewArtistMessagename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
