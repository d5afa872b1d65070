/*
 * Exposes the eight views of the fragment_favorites_signin layout, including its ConstraintLayout
 * root as rootView, as non-null fields of a data binding. Static factories inflate the layout or
 * wrap an existing view of it. Overloads without a component fetch DataBindingUtil's default
 * component and call the ones that take it. Those pass the layout ID to ViewDataBinding. The views
 * are supplied once through the protected constructor by a concrete subclass.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public abstract class FragmentFavoritesSigninBinding extends ViewDataBinding {
  @NonNull
  public final CardView bottomCardView;

  @NonNull
  public final TextView dontSaveTextview;

  @NonNull
  public final TextView favoritesSigninTitle;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the layout's root view; it is the same view ViewDataBinding keeps as the binding root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final CardView topCardView;

  /**
   * Parameters follow field name order. bottomCardView and topCardView share a type, so swapping
   * them would compile but bind each field to the other card.
   */
  protected FragmentFavoritesSigninBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView bottomCardView, TextView dontSaveTextview,
      TextView favoritesSigninTitle, ProgressBar progressbar, RecyclerView recyclerView,
      ConstraintLayout rootView, AppCompatButton signInButton, CardView topCardView) {
    // Passes the local field count to ViewDataBinding, which sizes its observed-field table from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCardView = bottomCardView;
    this.dontSaveTextview = dontSaveTextview;
    this.favoritesSigninTitle = favoritesSigninTitle;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.topCardView = topCardView;
  }

  @NonNull
  public static FragmentFavoritesSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, null unless set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout ID and attaches to root only when attachToRoot is true and root is
    // non-null.
    return ViewDataBinding.<FragmentFavoritesSigninBinding>inflateInternal(inflater, R.layout.fragment_favorites_signin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentFavoritesSigninBinding>inflateInternal(inflater, R.layout.fragment_favorites_signin, null, false, component);
  }

  public static FragmentFavoritesSigninBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesSigninBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID selects the concrete binding, so the cast matches the object returned.
    return (FragmentFavoritesSigninBinding)bind(component, view, R.layout.fragment_favorites_signin);
  }
}
