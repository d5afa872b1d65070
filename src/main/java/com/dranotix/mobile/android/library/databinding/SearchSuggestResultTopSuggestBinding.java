/*
 * Gives typed access to the views of the search_suggest_result_top_suggest layout: a CardView root
 * holding a title, a RecyclerView, a footer text and a header that is bound as an attraction item.
 * Both inflate overloads build the view tree and end in bind, and callers can also pass an
 * existing root straight to bind. bind looks up each required child by id and throws if any is
 * absent, so every returned instance holds non-null views. The root card is also exposed as
 * suggestCardView, so both references point to the same object.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class SearchSuggestResultTopSuggestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView searchResultTitle;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  @NonNull
  public final CardView suggestCardView;

  @NonNull
  public final TextView topSuggestFooter;

  /**
   * A nested binding rather than a raw view, so the header's own children are reached through its
   * fields.
   */
  @NonNull
  public final SearchSuggestResultAttractionItemBinding topSuggestHeader;

  private SearchSuggestResultTopSuggestBinding(@NonNull CardView rootView,
      @NonNull TextView searchResultTitle, @NonNull RecyclerView searchResultsRecyclerView,
      @NonNull CardView suggestCardView, @NonNull TextView topSuggestFooter,
      @NonNull SearchSuggestResultAttractionItemBinding topSuggestHeader) {
    this.rootView = rootView;
    this.searchResultTitle = searchResultTitle;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
    this.suggestCardView = suggestCardView;
    this.topSuggestFooter = topSuggestFooter;
    this.topSuggestHeader = topSuggestHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultTopSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultTopSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can apply its layout params, while attaching is
    // left to addView below. Because of that, attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_suggest_result_top_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultTopSuggestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // not found, so one shared throw at the end names it. Lookups run in field order, so if
    // several views are absent only the first is reported.
    missingId: {
      id = R.id.search_result_title;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      id = R.id.search_results_recycler_view;
      RecyclerView searchResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsRecyclerView == null) {
        break missingId;
      }

      // No lookup is done here, because the root itself is this card. A layout whose root is not a
      // CardView fails this cast with a ClassCastException instead of the missing-view error.
      CardView suggestCardView = (CardView) rootView;

      id = R.id.top_suggest_footer;
      TextView topSuggestFooter = ViewBindings.findChildViewById(rootView, id);
      if (topSuggestFooter == null) {
        break missingId;
      }

      id = R.id.top_suggest_header;
      View topSuggestHeader = ViewBindings.findChildViewById(rootView, id);
      if (topSuggestHeader == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on the header's children and can throw
      // for an id inside the header.
      SearchSuggestResultAttractionItemBinding binding_topSuggestHeader = SearchSuggestResultAttractionItemBinding.bind(topSuggestHeader);

      return new SearchSuggestResultTopSuggestBinding((CardView) rootView, searchResultTitle,
          searchResultsRecyclerView, suggestCardView, topSuggestFooter, binding_topSuggestHeader);
    }
    // Turns the int id into its resource name, such as package:id/entry_name, so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
