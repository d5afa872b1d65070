/*
 * Gives typed access to the four children of the near_by_bottomsheet_event_view layout under a
 * RelativeLayout root. They are a header text, a subheader text, a PicassoImageView and a gradient
 * ImageView. The inflate overloads create the view tree and end in bind, which looks up each child
 * in a fixed order and builds the binding only when all four exist. The first absent ID becomes
 * the message of a NullPointerException, and later views are not checked.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class NearByBottomsheetEventViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nearByEventHeader;

  @NonNull
  public final PicassoImageView nearByEventImage;

  @NonNull
  public final TextView nearByEventSubheader;

  /**
   * Declared as a plain ImageView, so any ImageView subclass in the layout satisfies the lookup; a
   * non-ImageView fails with ClassCastException.
   */
  @NonNull
  public final ImageView vfsGradient;

  private NearByBottomsheetEventViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nearByEventHeader, @NonNull PicassoImageView nearByEventImage,
      @NonNull TextView nearByEventSubheader, @NonNull ImageView vfsGradient) {
    this.rootView = rootView;
    this.nearByEventHeader = nearByEventHeader;
    this.nearByEventImage = nearByEventImage;
    this.nearByEventSubheader = nearByEventSubheader;
    this.vfsGradient = vfsGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearByBottomsheetEventViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearByBottomsheetEventViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.near_by_bottomsheet_event_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearByBottomsheetEventViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it still holds the ID that failed.
    // For example, when only vfs_gradient is missing, the message names vfs_gradient.
    missingId: {
      id = R.id.near_by_event_header;
      TextView nearByEventHeader = ViewBindings.findChildViewById(rootView, id);
      if (nearByEventHeader == null) {
        break missingId;
      }

      id = R.id.near_by_event_image;
      PicassoImageView nearByEventImage = ViewBindings.findChildViewById(rootView, id);
      if (nearByEventImage == null) {
        break missingId;
      }

      id = R.id.near_by_event_subheader;
      TextView nearByEventSubheader = ViewBindings.findChildViewById(rootView, id);
      if (nearByEventSubheader == null) {
        break missingId;
      }

      id = R.id.vfs_gradient;
      ImageView vfsGradient = ViewBindings.findChildViewById(rootView, id);
      if (vfsGradient == null) {
        break missingId;
      }

      return new NearByBottomsheetEventViewBinding((RelativeLayout) rootView, nearByEventHeader,
          nearByEventImage, nearByEventSubheader, vfsGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
