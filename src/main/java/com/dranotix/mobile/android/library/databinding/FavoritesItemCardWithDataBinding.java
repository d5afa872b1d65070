/*
 * Binds the views of the favorites card layout that shows event details, giving typed, non-null
 * fields for its ten views plus the root. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or hand an existing root view to bind directly. bind
 * looks up every required child by id and throws if any is absent, so a returned object never
 * holds a null field. The root must be a MaterialCardView, because bind casts it without a check
 * and also exposes it as favoritesItemCard.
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

public final class FavoritesItemCardWithDataBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView discoveryEventDateText;

  @NonNull
  public final TextView discoveryEventDescriptionText;

  @NonNull
  public final TextView discoveryEventNameText;

  @NonNull
  public final TextView discoveryEventTimeText;

  @NonNull
  public final ImageView discoveryImage;

  @NonNull
  public final TextView discoverySubtitleText;

  @NonNull
  public final TextView discoveryTitleText;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView: bind assigns the cast root to both, so this is not a separate child
   * card.
   */
  @NonNull
  public final MaterialCardView favoritesItemCard;

  @NonNull
  public final ImageView heartIcon;

  private FavoritesItemCardWithDataBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView discoveryEventDateText, @NonNull TextView discoveryEventDescriptionText,
      @NonNull TextView discoveryEventNameText, @NonNull TextView discoveryEventTimeText,
      @NonNull ImageView discoveryImage, @NonNull TextView discoverySubtitleText,
      @NonNull TextView discoveryTitleText, @NonNull View divider,
      @NonNull MaterialCardView favoritesItemCard, @NonNull ImageView heartIcon) {
    this.rootView = rootView;
    this.discoveryEventDateText = discoveryEventDateText;
    this.discoveryEventDescriptionText = discoveryEventDescriptionText;
    this.discoveryEventNameText = discoveryEventNameText;
    this.discoveryEventTimeText = discoveryEventTimeText;
    this.discoveryImage = discoveryImage;
    this.discoverySubtitleText = discoverySubtitleText;
    this.discoveryTitleText = discoveryTitleText;
    this.divider = divider;
    this.favoritesItemCard = favoritesItemCard;
    this.heartIcon = heartIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FavoritesItemCardWithDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesItemCardWithDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params that fit it, but
    // attaching is always deferred to the next step rather than left to the inflater.
    View root = inflater.inflate(R.layout.favorites_item_card_with_data, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first gap: if, say, the first four text
   * views exist but discovery_image does not, id is left at R.id.discovery_image and the exception
   * names that resource. Reordering the lookups changes which id is reported when several are
   * missing.
   */
  @NonNull
  public static FavoritesItemCardWithDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.discovery_event_date_text;
      TextView discoveryEventDateText = ViewBindings.findChildViewById(rootView, id);
      if (discoveryEventDateText == null) {
        break missingId;
      }

      id = R.id.discovery_event_description_text;
      TextView discoveryEventDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (discoveryEventDescriptionText == null) {
        break missingId;
      }

      id = R.id.discovery_event_name_text;
      TextView discoveryEventNameText = ViewBindings.findChildViewById(rootView, id);
      if (discoveryEventNameText == null) {
        break missingId;
      }

      id = R.id.discovery_event_time_text;
      TextView discoveryEventTimeText = ViewBindings.findChildViewById(rootView, id);
      if (discoveryEventTimeText == null) {
        break missingId;
      }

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

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // No lookup here: the card is the root itself, so this cast fails with ClassCastException
      // rather than the missing-view error if the root is another type.
      MaterialCardView favoritesItemCard = (MaterialCardView) rootView;

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      return new FavoritesItemCardWithDataBinding((MaterialCardView) rootView,
          discoveryEventDateText, discoveryEventDescriptionText, discoveryEventNameText,
          discoveryEventTimeText, discoveryImage, discoverySubtitleText, discoveryTitleText,
          divider, favoritesItemCard, heartIcon);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
