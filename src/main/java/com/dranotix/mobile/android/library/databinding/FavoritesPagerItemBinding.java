/*
 * Binds the favorites pager item layout: a MaterialCardView root holding a shapeable image, a
 * heart icon and a title. The inflate overloads inflate that layout and pass it to bind, which
 * looks up the three children by id and throws with the name of the first missing one, so no field
 * of a returned binding is null.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dranotix.mobile.android.library.R;

public final class FavoritesPagerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root card itself rather than a child; bind sets it from the same cast as rootView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView discoveryImage;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final TextView title;

  private FavoritesPagerItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ShapeableImageView discoveryImage,
      @NonNull ImageView heartIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.discoveryImage = discoveryImage;
    this.heartIcon = heartIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the parent here only informs the root's layout params;
    // it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.favorites_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesPagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Unlike the other card bindings, the root cast comes first, so a root of the wrong type
    // throws ClassCastException before any child is looked up.
    missingId: {
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.discovery_image;
      ShapeableImageView discoveryImage = ViewBindings.findChildViewById(rootView, id);
      if (discoveryImage == null) {
        break missingId;
      }

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      // If discovery_image and heart_icon are found but title is not, id holds R.id.title when the
      // break runs and that name ends up in the message.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FavoritesPagerItemBinding((MaterialCardView) rootView, cardView, discoveryImage,
          heartIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
