/*
 * Declares the data-binding class for the favorites search screen, with five view fields filled in
 * through the constructor and a set of static inflate and bind methods. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads that take one. Those overloads hand the layout id to ViewDataBinding, which creates
 * the concrete instance. The class is abstract, so instances come only from these helpers.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public abstract class SearchFavoriteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar favoritesProgressBar;

  @NonNull
  public final ConstraintLayout helpHome;

  @NonNull
  public final RecyclerView rvIntSearchFavorite;

  /**
   * Unlike the other fields this is nullable: it wraps a view rather than being one, and it stays
   * null when that view was not found.
   */
  @Nullable
  public final TmAppToolbarBinding tbSearchFav;

  @NonNull
  public final TextView tvSearchFavError;

  protected SearchFavoriteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar favoritesProgressBar, ConstraintLayout helpHome,
      RecyclerView rvIntSearchFavorite, TmAppToolbarBinding tbSearchFav,
      TextView tvSearchFavError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesProgressBar = favoritesProgressBar;
    this.helpHome = helpHome;
    this.rvIntSearchFavorite = rvIntSearchFavorite;
    this.tbSearchFav = tbSearchFav;
    this.tvSearchFavError = tvSearchFavError;
  }

  @NonNull
  public static SearchFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, honoring attachToRoot, and returns the
    // binding that the data-binding runtime creates for that layout id.
    return ViewDataBinding.<SearchFavoriteFragmentBinding>inflateInternal(inflater, R.layout.search_favorite_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and no attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<SearchFavoriteFragmentBinding>inflateInternal(inflater, R.layout.search_favorite_fragment, null, false, component);
  }

  @NonNull
  public static SearchFavoriteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFavoriteFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this layout id on the given view;
    // the cast relies on that layout producing a SearchFavoriteFragmentBinding.
    return (SearchFavoriteFragmentBinding)bind(component, view, R.layout.search_favorite_fragment);
  }
}
