/*
 * Binds the recycler_artist_item layout, a LinearLayout root holding a PicassoImageView and a
 * TextView, each fetched by id and stored as a public final field. Calls flow from the parentless
 * inflate to the parent-aware inflate and then to bind. bind either returns a fully populated
 * instance or throws NullPointerException naming the first id it could not find.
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

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class RecyclerArtistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PicassoImageView infoArtistImage;

  @NonNull
  public final TextView infoArtistTitle;

  private RecyclerArtistItemBinding(@NonNull LinearLayout rootView,
      @NonNull PicassoImageView infoArtistImage, @NonNull TextView infoArtistTitle) {
    this.rootView = rootView;
    this.infoArtistImage = infoArtistImage;
    this.infoArtistTitle = infoArtistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the view is
    // added to it separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerArtistItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // id records the lookup just attempted; e.g. if info_artist_image is present but
    // info_artist_title is not, the break leaves id at R.id.info_artist_title and the message
    // names it.
    missingId: {
      id = R.id.info_artist_image;
      PicassoImageView infoArtistImage = ViewBindings.findChildViewById(rootView, id);
      if (infoArtistImage == null) {
        break missingId;
      }

      id = R.id.info_artist_title;
      TextView infoArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoArtistTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is not checked beforehand and throws
      // ClassCastException otherwise.
      return new RecyclerArtistItemBinding((LinearLayout) rootView, infoArtistImage,
          infoArtistTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
