/*
 * Serves as the abstract data binding base for the favorites management layout, exposing thirteen
 * of its views as public final fields. The static inflate and bind methods all pass to the
 * ViewDataBinding runtime, which picks the concrete binding class for the layout id. The plain
 * overloads use DataBindingUtil.getDefaultComponent(). The deprecated overloads let the caller
 * pass a component directly. Fields are set once in the constructor and then never change.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.mobile.android.library.R;

public abstract class FragmentFavoriteManagementBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addFavoriteButton;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView favoritesText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CardView headerCardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  protected FragmentFavoriteManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton addFavoriteButton, TextView addText,
      ImageView backButton, Group emptyStateGroup, TextView emptySubtitle, TextView emptyTitle,
      TextView favoritesText, FrameLayout fragmentContainer, CardView headerCardView, ImageView image,
      ProgressBar progressbar, RecyclerView recyclerView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFavoriteButton = addFavoriteButton;
    this.addText = addText;
    this.backButton = backButton;
    this.emptyStateGroup = emptyStateGroup;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.favoritesText = favoritesText;
    this.fragmentContainer = fragmentContainer;
    this.headerCardView = headerCardView;
    this.image = image;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentFavoriteManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component that was set globally through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteManagementBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<FragmentFavoriteManagementBinding>inflateInternal(inflater, R.layout.fragment_favorite_management, null, false, component);
  }

  @NonNull
  public static FragmentFavoriteManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // If attachToRoot is true, the runtime adds the inflated view to root. The returned binding
    // still describes this layout's views.
    return ViewDataBinding.<FragmentFavoriteManagementBinding>inflateInternal(inflater, R.layout.fragment_favorite_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoriteManagementBinding bind(@NonNull View view) {
    // Binds an already inflated view using the global default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteManagementBinding bind(@NonNull View view, Object component) {
    // The runtime chooses the binding class from the layout id. The result is cast to this base
    // type, so the view must have been inflated from fragment_favorite_management.
    return (FragmentFavoriteManagementBinding)bind(component, view, R.layout.fragment_favorite_management);
  }
}
