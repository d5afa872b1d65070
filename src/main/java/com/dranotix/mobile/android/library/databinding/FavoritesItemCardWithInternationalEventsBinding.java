/*
 * Binds the favorites card layout used for international events, exposing its image, title,
 * subtitle and heart icon as non-null fields alongside the root card. Both inflate overloads
 * inflate that layout and pass the result to bind, which can also be called on an already inflated
 * view. bind fails with an exception naming the first required view it cannot find, so a
 * constructed binding is always complete. The root view must itself be a MaterialCardView.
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
import com.dranotix.mobile.android.library.R;

public final class FavoritesItemCardWithInternationalEventsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView discoveryImage;

  @NonNull
  public final TextView discoverySubtitleText;

  @NonNull
  public final TextView discoveryTitleText;

  /**
   * Refers to the root card itself, not to a child; bind fills it from the same cast as rootView.
   */
  @NonNull
  public final MaterialCardView favoritesItemCard;

  @NonNull
  public final ImageView heartIcon;

  private FavoritesItemCardWithInternationalEventsBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView discoveryImage, @NonNull TextView discoverySubtitleText,
      @NonNull TextView discoveryTitleText, @NonNull MaterialCardView favoritesItemCard,
      @NonNull ImageView heartIcon) {
    this.rootView = rootView;
    this.discoveryImage = discoveryImage;
    this.discoverySubtitleText = discoverySubtitleText;
    this.discoveryTitleText = discoveryTitleText;
    this.favoritesItemCard = favoritesItemCard;
    this.heartIcon = heartIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesItemCardWithInternationalEventsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesItemCardWithInternationalEventsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by hand below, while the parent still lets the
    // inflater build the root's layout params; a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.favorites_item_card_with_international_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesItemCardWithInternationalEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // The labeled block ends either in a return or in a break that leaves id at the view that was
    // not found; for example a layout lacking discovery_subtitle_text stops after the image lookup
    // and reports that id.
    missingId: {
      id = R.id.discovery_image;
      ImageView discoveryImage = ViewBindings.findChildViewById(rootView, id);
      if (discoveryImage == null) {
        break missingId;
      }

      id = R.id.discovery_subtitle_text;
      TextView discoverySubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (discoverySubtitleText == null) {
        break missingId;
      }

      id = R.id.discovery_title_text;
      TextView discoveryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTitleText == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root of another type throws ClassCastException
      // instead of the missing-view message.
      MaterialCardView favoritesItemCard = (MaterialCardView) rootView;

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      return new FavoritesItemCardWithInternationalEventsBinding((MaterialCardView) rootView,
          discoveryImage, discoverySubtitleText, discoveryTitleText, favoritesItemCard, heartIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
