/*
 * Binds the near_by_carousel_item layout, whose RelativeLayout root holds a PicassoImageView and
 * two text views for name and time. inflate creates the tree, and bind resolves event_image,
 * event_name and event_time in that order. It returns the binding only when all three are found,
 * and otherwise throws a NullPointerException naming the missing ID.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class NearByCarouselItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PicassoImageView eventImage;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView eventTime;

  private NearByCarouselItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PicassoImageView eventImage, @NonNull TextView eventName,
      @NonNull TextView eventTime) {
    this.rootView = rootView;
    this.eventImage = eventImage;
    this.eventName = eventName;
    this.eventTime = eventTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearByCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearByCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view unattached, so bind takes it as root.
    // The parent is used only for layout params and for the optional addView afterwards.
    View root = inflater.inflate(R.layout.near_by_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearByCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.event_image;
      PicassoImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      // The cast ties bind to a RelativeLayout root; any other root type fails with
      // ClassCastException.
      return new NearByCarouselItemBinding((RelativeLayout) rootView, eventImage, eventName,
          eventTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
