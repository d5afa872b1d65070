/*
 * Binds a search-suggestion row for an attraction: a LinearLayout root holding category and name
 * text views, a circular image view and a placeholder-letter text view. inflate creates the row
 * without attaching, adds it to the parent only on request, and passes the root to bind. bind
 * resolves the four views in declaration order and either builds the binding or throws a
 * NullPointerException carrying the resource name of the first one missing. Each field is final
 * and checked non-null before construction, so callers can use all four without null checks.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.CircleImageView;

public final class SearchSuggestResultAttractionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attractionCategory;

  @NonNull
  public final CircleImageView attractionImage;

  @NonNull
  public final TextView attractionName;

  @NonNull
  public final TextView attractionPlaceholderLetter;

  private SearchSuggestResultAttractionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attractionCategory, @NonNull CircleImageView attractionImage,
      @NonNull TextView attractionName, @NonNull TextView attractionPlaceholderLetter) {
    this.rootView = rootView;
    this.attractionCategory = attractionCategory;
    this.attractionImage = attractionImage;
    this.attractionName = attractionName;
    this.attractionPlaceholderLetter = attractionPlaceholderLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultAttractionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultAttractionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_suggest_result_attraction_item, parent, false);
    // Requires a non-null parent when attachToParent is true; inflating with attachToRoot false
    // keeps the returned root the row itself, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultAttractionItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order decides the error: if the category is present but both the image and the name are
      // missing, the block stops at the image, so the message names attraction_image.
      id = R.id.attraction_category;
      TextView attractionCategory = ViewBindings.findChildViewById(rootView, id);
      if (attractionCategory == null) {
        break missingId;
      }

      id = R.id.attraction_image;
      CircleImageView attractionImage = ViewBindings.findChildViewById(rootView, id);
      if (attractionImage == null) {
        break missingId;
      }

      id = R.id.attraction_name;
      TextView attractionName = ViewBindings.findChildViewById(rootView, id);
      if (attractionName == null) {
        break missingId;
      }

      id = R.id.attraction_placeholder_letter;
      TextView attractionPlaceholderLetter = ViewBindings.findChildViewById(rootView, id);
      if (attractionPlaceholderLetter == null) {
        break missingId;
      }

      // All four lookups succeeded; a root that is not a LinearLayout throws ClassCastException
      // here.
      return new SearchSuggestResultAttractionItemBinding((LinearLayout) rootView,
          attractionCategory, attractionImage, attractionName, attractionPlaceholderLetter);
    }
    // Reachable only through a break, so id is the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
