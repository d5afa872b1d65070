/*
 * Gives typed access to the single image view of the mobile_ad layout, whose root must be a
 * FrameLayout. inflate creates the layout and hands its root to bind. bind looks up the image
 * child and returns the binding, or throws a NullPointerException naming the ID when the image is
 * absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class MobileAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PicassoImageView mobileAdImage;

  private MobileAdBinding(@NonNull FrameLayout rootView, @NonNull PicassoImageView mobileAdImage) {
    this.rootView = rootView;
    this.mobileAdImage = mobileAdImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The view is added only after inflation, so
    // bind runs on the new root.
    View root = inflater.inflate(R.layout.mobile_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mobile_ad_image;
      PicassoImageView mobileAdImage = ViewBindings.findChildViewById(rootView, id);
      if (mobileAdImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new MobileAdBinding((FrameLayout) rootView, mobileAdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
