/*
 * Wraps the category-selector row layout, exposing its checkbox image and title text beside the
 * root LinearLayout. Creation always passes through bind, either directly or from the inflate
 * methods, and bind either returns an object with both views set or throws, naming the first ID it
 * could not find.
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

import com.dranotix.mobile.android.library.R;

public final class ListviewCategorySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxImage;

  @NonNull
  public final TextView listviewTitle;

  private ListviewCategorySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxImage, @NonNull TextView listviewTitle) {
    this.rootView = rootView;
    this.checkboxImage = checkboxImage;
    this.listviewTitle = listviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below, not by the inflater, so the inflater
    // call always leaves the new view detached.
    View root = inflater.inflate(R.layout.listview_category_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewCategorySelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // checkbox_image is checked first, then listview_title; with both absent the error names
      // checkbox_image, because the break happens before id changes again.
      id = R.id.checkbox_image;
      ImageView checkboxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxImage == null) {
        break missingId;
      }

      id = R.id.listview_title;
      TextView listviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (listviewTitle == null) {
        break missingId;
      }

      return new ListviewCategorySelectorBinding((LinearLayout) rootView, checkboxImage,
          listviewTitle);
    }
    // Reached only through a break, so id is always one of the two IDs assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
