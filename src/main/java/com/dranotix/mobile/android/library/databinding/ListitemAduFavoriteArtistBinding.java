/*
 * Wraps the listitem_adu_favorite_artist layout, whose root is a LinearLayout. bind looks up four
 * required views in a fixed order (check, title, linearLayout1, header), stops at the first one
 * missing and throws with its resource name. The header is wrapped in its own SectionheaderBinding
 * rather than held as a plain view. Both inflate overloads inflate without attaching and then go
 * through bind, so every instance is built the same way.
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
 * A view binding class for the listitem_adu_favorite_artist.xml layout file.
 */
public final class ListitemAduFavoriteArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The resource ID: {@code R.id.artist_check}
   */
  @NonNull
  public final CheckedTextView artistCheck;

  /**
   * The resource ID: {@code R.id.artist_title}
   */
  @NonNull
  public final TextView artistTitle;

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

  private ListitemAduFavoriteArtistBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView artistCheck, @NonNull TextView artistTitle,
      @NonNull LinearLayout linearLayout1, @NonNull SectionheaderBinding listviewHeaderTitle) {
    this.rootView = rootView;
    this.artistCheck = artistCheck;
    this.artistTitle = artistTitle;
    this.linearLayout1 = linearLayout1;
    this.listviewHeaderTitle = listviewHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAduFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAduFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root. When attachToParent is
    // true a non-null parent is required, since addView is called on it directly.
    View root = inflater.inflate(R.layout.listitem_adu_favorite_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAduFavoriteArtistBinding bind(@NonNull View rootView) {
    // Look up each required view; on a miss, break out and report the missing ID.
    int id;
    // Lookups run in field order and id is set before each one, so if several views are absent the
    // message names the first in this sequence. For example, a missing artist_title is reported
    // even when the header is also gone.
    missingId: {
      id = R.id.artist_check;
      CheckedTextView artistCheck = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (artistCheck == null) {
        break missingId;
      }

      id = R.id.artist_title;
      TextView artistTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (artistTitle == null) {
        break missingId;
      }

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
      // This runs only after the null check, so the nested binding never receives a null view; the
      // result replaces the raw view in the returned object.
      SectionheaderBinding binding_listviewHeaderTitle = SectionheaderBinding.bind(listviewHeaderTitle);

      return new ListitemAduFavoriteArtistBinding((LinearLayout) rootView, artistCheck, artistTitle,
          linearLayout1, binding_listviewHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
