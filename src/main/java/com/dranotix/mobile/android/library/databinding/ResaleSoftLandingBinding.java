/*
 * Binds the resale soft-landing card layout: a CardView root containing a relative layout, an
 * image view, a title, a subtitle and a switch. inflate inflates without attaching, optionally
 * adds the root to the parent, and delegates to bind. bind finds the five child views in order and
 * throws on the first id it cannot find. The card view field is not looked up but taken from the
 * root itself, so rootView and resaleSoftLandingCardView refer to the same object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class ResaleSoftLandingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout cardViewLayout;

  @NonNull
  public final PicassoImageView resaleIcon;

  @NonNull
  public final CardView resaleSoftLandingCardView;

  @NonNull
  public final TextView resaleSoftLandingSubtitle;

  @NonNull
  public final TextView resaleSoftLandingTitle;

  @NonNull
  public final SwitchCompat resaleSoftLandingToggle;

  private ResaleSoftLandingBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout cardViewLayout, @NonNull PicassoImageView resaleIcon,
      @NonNull CardView resaleSoftLandingCardView, @NonNull TextView resaleSoftLandingSubtitle,
      @NonNull TextView resaleSoftLandingTitle, @NonNull SwitchCompat resaleSoftLandingToggle) {
    this.rootView = rootView;
    this.cardViewLayout = cardViewLayout;
    this.resaleIcon = resaleIcon;
    this.resaleSoftLandingCardView = resaleSoftLandingCardView;
    this.resaleSoftLandingSubtitle = resaleSoftLandingSubtitle;
    this.resaleSoftLandingTitle = resaleSoftLandingTitle;
    this.resaleSoftLandingToggle = resaleSoftLandingToggle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResaleSoftLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResaleSoftLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.resale_soft_landing, parent, false);
    // attachToParent requires a non-null parent because addView is called on it; inflate itself
    // never attaches, so the returned root is the card rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResaleSoftLandingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_view_layout;
      RelativeLayout cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.resale_icon;
      PicassoImageView resaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (resaleIcon == null) {
        break missingId;
      }

      // The card view is the root itself rather than a descendant, so it is cast instead of
      // searched for and has no null check. A root that is not a CardView throws
      // ClassCastException at this point, before the remaining lookups run.
      CardView resaleSoftLandingCardView = (CardView) rootView;

      id = R.id.resale_soft_landing_subtitle;
      TextView resaleSoftLandingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (resaleSoftLandingSubtitle == null) {
        break missingId;
      }

      id = R.id.resale_soft_landing_title;
      TextView resaleSoftLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (resaleSoftLandingTitle == null) {
        break missingId;
      }

      id = R.id.resale_soft_landing_toggle;
      SwitchCompat resaleSoftLandingToggle = ViewBindings.findChildViewById(rootView, id);
      if (resaleSoftLandingToggle == null) {
        break missingId;
      }

      // The first and fourth arguments are the same root instance, so changes made through either
      // field affect one view.
      return new ResaleSoftLandingBinding((CardView) rootView, cardViewLayout, resaleIcon,
          resaleSoftLandingCardView, resaleSoftLandingSubtitle, resaleSoftLandingTitle,
          resaleSoftLandingToggle);
    }
    // If the subtitle and the toggle are both missing, id was last set to the subtitle id before
    // the break, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
