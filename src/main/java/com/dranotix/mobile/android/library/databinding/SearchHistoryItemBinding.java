/*
 * Binds the search_history_item layout. Its LinearLayout root holds a circular hero image, a
 * placeholder letter, a search term, and a subtitle container with left and right texts. inflate
 * builds the row and forwards it to bind, which resolves the six children by id in a fixed order.
 * bind returns a binding only when all six are present; otherwise it throws, naming the first id
 * not found. The fields are final and set once, so a binding stays tied to the root it was built
 * from.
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

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attractionPlaceholderLetter;

  /**
   * findChildViewById returns this already typed, so a view of another class under this id would
   * fail with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CircleImageView searchHistoryHero;

  @NonNull
  public final LinearLayout searchSubtitleContainer;

  @NonNull
  public final TextView searchSubtitleLeft;

  @NonNull
  public final TextView searchSubtitleRight;

  @NonNull
  public final TextView searchTerm;

  private SearchHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attractionPlaceholderLetter, @NonNull CircleImageView searchHistoryHero,
      @NonNull LinearLayout searchSubtitleContainer, @NonNull TextView searchSubtitleLeft,
      @NonNull TextView searchSubtitleRight, @NonNull TextView searchTerm) {
    this.rootView = rootView;
    this.attractionPlaceholderLetter = attractionPlaceholderLetter;
    this.searchHistoryHero = searchHistoryHero;
    this.searchSubtitleContainer = searchSubtitleContainer;
    this.searchSubtitleLeft = searchSubtitleLeft;
    this.searchSubtitleRight = searchSubtitleRight;
    this.searchTerm = searchTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, which gives a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching, when asked for, is done below by
    // addView.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    // Lookups stop at the first missing view, and the ids after it are not searched.
    missingId: {
      id = R.id.attraction_placeholder_letter;
      TextView attractionPlaceholderLetter = ViewBindings.findChildViewById(rootView, id);
      if (attractionPlaceholderLetter == null) {
        break missingId;
      }

      id = R.id.search_history_hero;
      CircleImageView searchHistoryHero = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryHero == null) {
        break missingId;
      }

      id = R.id.search_subtitle_container;
      LinearLayout searchSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.search_subtitle_left;
      TextView searchSubtitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitleLeft == null) {
        break missingId;
      }

      id = R.id.search_subtitle_right;
      TextView searchSubtitleRight = ViewBindings.findChildViewById(rootView, id);
      if (searchSubtitleRight == null) {
        break missingId;
      }

      id = R.id.search_term;
      TextView searchTerm = ViewBindings.findChildViewById(rootView, id);
      if (searchTerm == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new SearchHistoryItemBinding((LinearLayout) rootView, attractionPlaceholderLetter,
          searchHistoryHero, searchSubtitleContainer, searchSubtitleLeft, searchSubtitleRight,
          searchTerm);
    }
    // getResourceName turns the int id into its full resource name for the message. The exception
    // thrown is a NullPointerException rather than a resource-not-found error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
