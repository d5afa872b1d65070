/*
 * Builds a holder for the popup_ad layout, which has a LinearLayout root with an ad image, a popup
 * ImageView and a text view. inflate creates the view tree and defers to bind. bind finds the
 * three children in order and returns the holder only if all exist. Otherwise it throws with the
 * resource name of the first child it could not find.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class PopupAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PicassoImageView mobileAdImage;

  @NonNull
  public final ImageView popupAd;

  @NonNull
  public final TextView pouptext;

  private PopupAdBinding(@NonNull LinearLayout rootView, @NonNull PicassoImageView mobileAdImage,
      @NonNull ImageView popupAd, @NonNull TextView pouptext) {
    this.rootView = rootView;
    this.mobileAdImage = mobileAdImage;
    this.popupAd = popupAd;
    this.pouptext = pouptext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives this layout's root, and the
    // root is added to the parent below only on request.
    View root = inflater.inflate(R.layout.popup_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mobile_ad_image;
      // The generic lookup returns the view typed as PicassoImageView. If the view with this id is
      // of another class, a ClassCastException is thrown instead of the missing-view error.
      PicassoImageView mobileAdImage = ViewBindings.findChildViewById(rootView, id);
      if (mobileAdImage == null) {
        break missingId;
      }
      id = R.id.popup_ad;
      ImageView popupAd = ViewBindings.findChildViewById(rootView, id);
      if (popupAd == null) {
        break missingId;
      }
      id = R.id.pouptext;
      // The id is named pouptext in the resources, so it is used with that spelling.
      TextView pouptext = ViewBindings.findChildViewById(rootView, id);
      if (pouptext == null) {
        break missingId;
      }

      return new PopupAdBinding((LinearLayout) rootView, mobileAdImage, popupAd, pouptext);
    }
    // For example, if mobile_ad_image and popup_ad are found but pouptext is not, id holds
    // R.id.pouptext, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
