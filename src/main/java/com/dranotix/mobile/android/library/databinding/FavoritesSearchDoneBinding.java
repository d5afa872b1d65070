/*
 * Gives typed access to the favorites_search_done layout, a RelativeLayout container with two
 * TextViews. When the caller passes no component, the static inflate and bind overloads fill in
 * DataBindingUtil's default component. They then route through ViewDataBinding, which builds the
 * concrete binding.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.android.library.R;

public abstract class FavoritesSearchDoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView favoritesSearchDone;

  @NonNull
  public final RelativeLayout favoritesSearchDoneContainer;

  @NonNull
  public final TextView favoritesSearchTitle;

  /**
   * FavoritesSearchDoneBindingImpl passes bindings[2], bindings[0] and bindings[1] into these
   * three slots. Two of the slots are TextView, so exchanging them would still compile but would
   * put the title view in the favoritesSearchDone field.
   */
  protected FavoritesSearchDoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView favoritesSearchDone, RelativeLayout favoritesSearchDoneContainer,
      TextView favoritesSearchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesSearchDone = favoritesSearchDone;
    this.favoritesSearchDoneContainer = favoritesSearchDoneContainer;
    this.favoritesSearchTitle = favoritesSearchTitle;
  }

  @NonNull
  public static FavoritesSearchDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesSearchDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FavoritesSearchDoneBinding>inflateInternal(inflater, R.layout.favorites_search_done, root, attachToRoot, component);
  }

  @NonNull
  public static FavoritesSearchDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesSearchDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned root carries no parent layout
    // parameters, and the caller must add it to a hierarchy itself.
    return ViewDataBinding.<FavoritesSearchDoneBinding>inflateInternal(inflater, R.layout.favorites_search_done, null, false, component);
  }

  @NonNull
  public static FavoritesSearchDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoritesSearchDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from favorites_search_done, and the cast narrows the ViewDataBinding
    // that the shared bind helper returns.
    return (FavoritesSearchDoneBinding)bind(component, view, R.layout.favorites_search_done);
  }
}
