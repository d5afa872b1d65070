/*
 * Binds the favorites card layout for the case without event data, which has only an image, a
 * title and a heart icon under a MaterialCardView root. inflate loads that layout and delegates to
 * bind; bind finds each child by id in a fixed order and throws, naming the first id it cannot
 * find, so every field of a returned binding is set.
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

public final class FavoritesItemCardWithNoDataBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView discoveryImage;

  @NonNull
  public final TextView discoveryTitleText;

  /**
   * Alias of rootView, set from the same cast in bind.
   */
  @NonNull
  public final MaterialCardView favoritesItemCard;

  @NonNull
  public final ImageView heartIcon;

  private FavoritesItemCardWithNoDataBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView discoveryImage, @NonNull TextView discoveryTitleText,
      @NonNull MaterialCardView favoritesItemCard, @NonNull ImageView heartIcon) {
    this.rootView = rootView;
    this.discoveryImage = discoveryImage;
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
  public static FavoritesItemCardWithNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesItemCardWithNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; adding to it happens in the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.favorites_item_card_with_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesItemCardWithNoDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // With discovery_image present but discovery_title_text absent, the break leaves id at
    // R.id.discovery_title_text and the message below names that resource.
    missingId: {
      id = R.id.discovery_image;
      ImageView discoveryImage = ViewBindings.findChildViewById(rootView, id);
      if (discoveryImage == null) {
        break missingId;
      }

      id = R.id.discovery_title_text;
      TextView discoveryTitleText = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTitleText == null) {
        break missingId;
      }

      // Casting the root needs no lookup; a root that is not a MaterialCardView throws
      // ClassCastException here.
      MaterialCardView favoritesItemCard = (MaterialCardView) rootView;

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      return new FavoritesItemCardWithNoDataBinding((MaterialCardView) rootView, discoveryImage,
          discoveryTitleText, favoritesItemCard, heartIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
