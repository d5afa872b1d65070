/*
 * Wraps the search_activity layout in a view binding with one final field per view. The
 * FrameLayout root holds search and location fields with their clear buttons, a back button, a
 * ViewSwitcher, a RecyclerView and a failure message container. inflate creates the hierarchy and
 * passes it to bind. bind looks up all eleven child views by id, then either builds the binding or
 * throws, naming the first missing id. The instance keeps no other state, so a new one can be made
 * for any inflated or existing root.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clearLocationFieldButton;

  @NonNull
  public final ImageButton clearSearchFieldButton;

  @NonNull
  public final EditText locationField;

  @NonNull
  public final LinearLayout locationSuggestionFailureContainer;

  @NonNull
  public final TextView locationSuggestionFailureText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchAndLocationContainer;

  @NonNull
  public final CardView searchBar;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Private, so instances only come from bind, after every view has been checked to be non-null.
   */
  private SearchActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton clearLocationFieldButton, @NonNull ImageButton clearSearchFieldButton,
      @NonNull EditText locationField, @NonNull LinearLayout locationSuggestionFailureContainer,
      @NonNull TextView locationSuggestionFailureText, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchAndLocationContainer, @NonNull CardView searchBar,
      @NonNull EditText searchField, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearLocationFieldButton = clearLocationFieldButton;
    this.clearSearchFieldButton = clearSearchFieldButton;
    this.locationField = locationField;
    this.locationSuggestionFailureContainer = locationSuggestionFailureContainer;
    this.locationSuggestionFailureText = locationSuggestionFailureText;
    this.recyclerView = recyclerView;
    this.searchAndLocationContainer = searchAndLocationContainer;
    this.searchBar = searchBar;
    this.searchField = searchField;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. parent only supplies layout params
    // here, and the view is added separately below.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    // The labeled block lets a failed lookup jump past the constructor call to the error path,
    // with id still holding the missing view's id.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear_location_field_button;
      ImageButton clearLocationFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (clearLocationFieldButton == null) {
        break missingId;
      }

      id = R.id.clear_search_field_button;
      ImageButton clearSearchFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchFieldButton == null) {
        break missingId;
      }

      id = R.id.location_field;
      EditText locationField = ViewBindings.findChildViewById(rootView, id);
      if (locationField == null) {
        break missingId;
      }

      id = R.id.location_suggestion_failure_container;
      LinearLayout locationSuggestionFailureContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationSuggestionFailureContainer == null) {
        break missingId;
      }

      id = R.id.location_suggestion_failure_text;
      TextView locationSuggestionFailureText = ViewBindings.findChildViewById(rootView, id);
      if (locationSuggestionFailureText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_and_location_container;
      LinearLayout searchAndLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchAndLocationContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      CardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if rootView is the root of a different
      // view type.
      return new SearchActivityBinding((FrameLayout) rootView, backButton, clearLocationFieldButton,
          clearSearchFieldButton, locationField, locationSuggestionFailureContainer,
          locationSuggestionFailureText, recyclerView, searchAndLocationContainer, searchBar,
          searchField, viewSwitcher);
    }
    // Example: if the first eight lookups succeed and search_bar is absent, the block is left with
    // id equal to R.id.search_bar. search_field and view_switcher are never searched, and the
    // message ends with search_bar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
