/*
 * Exposes the ten views of the fragment_favorites_search layout as non-null typed fields of a data
 * binding. Static factories either inflate that layout or wrap a view already inflated from it.
 * The overloads without a component argument look up DataBindingUtil's default component and
 * delegate to those that accept one. Those overloads pass the layout ID to ViewDataBinding's
 * inflateInternal or bind. A concrete subclass resolves the views and supplies them through the
 * protected constructor, after which the fields cannot change.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public abstract class FragmentFavoritesSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView doneTextview;

  @NonNull
  public final TextView errorTextview;

  @NonNull
  public final CardView headerCardView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchEditLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Group uninitializedGroup;

  @NonNull
  public final TextView uninitializedSubtitle;

  @NonNull
  public final TextView uninitializedTitle;

  /**
   * Stores the views passed in by the subclass, in field name order. Three parameters are
   * TextViews (doneTextview, errorTextview and uninitializedSubtitle before uninitializedTitle),
   * so a wrong order would compile yet bind the wrong text views.
   */
  protected FragmentFavoritesSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView doneTextview, TextView errorTextview, CardView headerCardView,
      ProgressBar progressbar, RecyclerView recyclerView, ConstraintLayout searchEditLayout,
      EditText searchEditText, Group uninitializedGroup, TextView uninitializedSubtitle,
      TextView uninitializedTitle) {
    // A local field count of 0 leaves ViewDataBinding with no observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.doneTextview = doneTextview;
    this.errorTextview = errorTextview;
    this.headerCardView = headerCardView;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.searchEditLayout = searchEditLayout;
    this.searchEditText = searchEditText;
    this.uninitializedGroup = uninitializedGroup;
    this.uninitializedSubtitle = uninitializedSubtitle;
    this.uninitializedTitle = uninitializedTitle;
  }

  @NonNull
  public static FragmentFavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which is null unless one was set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout ID; the new view is added to root only when attachToRoot is true and root
    // is non-null.
    return ViewDataBinding.<FragmentFavoritesSearchBinding>inflateInternal(inflater, R.layout.fragment_favorites_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentFavoritesSearchBinding>inflateInternal(inflater, R.layout.fragment_favorites_search, null, false, component);
  }

  public static FragmentFavoritesSearchBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime selects the binding by the layout ID, so the returned object can be cast to this
    // type.
    return (FragmentFavoritesSearchBinding)bind(component, view, R.layout.fragment_favorites_search);
  }
}
