/*
 * Binds the search_suggest_results layout, a CardView root that holds a nested row binding, a
 * title TextView and a RecyclerView of results. inflate creates the tree and then defers to bind.
 * bind resolves the nested row first, then the title and the list, and throws a
 * NullPointerException naming the first id it cannot find. The root card is kept both as the
 * private root and as the public suggestCardView field.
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

import com.dranotix.android.shared.databinding.PoweredByGoogleRowBinding;
import com.dranotix.mobile.android.library.R;

public final class SearchSuggestResultsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a binding object, so callers reach that row's views through its fields rather than
   * through findViewById.
   */
  @NonNull
  public final PoweredByGoogleRowBinding poweredByGoogleRow;

  @NonNull
  public final TextView searchResultTitle;

  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  @NonNull
  public final CardView suggestCardView;

  private SearchSuggestResultsBinding(@NonNull CardView rootView,
      @NonNull PoweredByGoogleRowBinding poweredByGoogleRow, @NonNull TextView searchResultTitle,
      @NonNull RecyclerView searchResultsRecyclerView, @NonNull CardView suggestCardView) {
    this.rootView = rootView;
    this.poweredByGoogleRow = poweredByGoogleRow;
    this.searchResultTitle = searchResultTitle;
    this.searchResultsRecyclerView = searchResultsRecyclerView;
    this.suggestCardView = suggestCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done by addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_suggest_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id left on the absent view, and the single
    // throw below uses it.
    missingId: {
      id = R.id.poweredByGoogleRow;
      View poweredByGoogleRow = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGoogleRow == null) {
        break missingId;
      }
      // The nested bind runs before the title is looked up, so an error inside the row surfaces
      // before any check on the title or the list.
      PoweredByGoogleRowBinding binding_poweredByGoogleRow = PoweredByGoogleRowBinding.bind(poweredByGoogleRow);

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

      // The card is the root itself, so no lookup is needed, and a root of another type fails this
      // cast.
      CardView suggestCardView = (CardView) rootView;

      return new SearchSuggestResultsBinding((CardView) rootView, binding_poweredByGoogleRow,
          searchResultTitle, searchResultsRecyclerView, suggestCardView);
    }
    // Maps the recorded int id to its resource name so that the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
