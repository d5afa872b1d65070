/*
 * Exposes the views of the fragment_favorites_pager layout as typed, non-null fields on a data
 * binding object. It also offers static factories that either inflate that layout or attach to a
 * view that already holds it. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to the matching overload that takes one. That overload hands the
 * layout ID to ViewDataBinding's inflateInternal or bind. A concrete subclass supplies the view
 * instances through the protected constructor, so the fields are fixed once construction ends.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.dranotix.mobile.android.library.R;

public abstract class FragmentFavoritesPagerBinding extends ViewDataBinding {
  @NonNull
  public final Group addFavoritesHeadersGroup;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Barrier cardViewGroup;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView errorTextview;

  @NonNull
  public final TextView favoritesAddTitle;

  @NonNull
  public final TextView favoritesOnboardingSelectTitle;

  @NonNull
  public final CardView headerCardView;

  @NonNull
  public final Barrier headerTitleBarrier;

  @NonNull
  public final Group onboardingHeadersGroup;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Guideline statusBarGuideline;

  @NonNull
  public final CardView subcategoriesCardView;

  @NonNull
  public final ChipGroup subcategoriesChipGroup;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives every view already looked up and cast by the subclass, in field name order rather
   * than layout order. Several parameters share a type (two Groups, two Barriers, two CardViews,
   * three TextViews), so passing them in the wrong order would compile but fill the wrong fields.
   */
  protected FragmentFavoritesPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group addFavoritesHeadersGroup, ImageView backButton, Barrier cardViewGroup,
      AppCompatButton continueButton, TextView errorTextview, TextView favoritesAddTitle,
      TextView favoritesOnboardingSelectTitle, CardView headerCardView, Barrier headerTitleBarrier,
      Group onboardingHeadersGroup, ProgressBar progressbar, RecyclerView recyclerView,
      EditText searchEditText, Guideline statusBarGuideline, CardView subcategoriesCardView,
      ChipGroup subcategoriesChipGroup, TabLayout tabLayout, Toolbar toolbar) {
    // ViewDataBinding sizes its table of observed fields from the local field count, so a count of
    // 0 means no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.addFavoritesHeadersGroup = addFavoritesHeadersGroup;
    this.backButton = backButton;
    this.cardViewGroup = cardViewGroup;
    this.continueButton = continueButton;
    this.errorTextview = errorTextview;
    this.favoritesAddTitle = favoritesAddTitle;
    this.favoritesOnboardingSelectTitle = favoritesOnboardingSelectTitle;
    this.headerCardView = headerCardView;
    this.headerTitleBarrier = headerTitleBarrier;
    this.onboardingHeadersGroup = onboardingHeadersGroup;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.statusBarGuideline = statusBarGuideline;
    this.subcategoriesCardView = subcategoriesCardView;
    this.subcategoriesChipGroup = subcategoriesChipGroup;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentFavoritesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set app-wide through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource ID and returns the binding for the new root
    // view. With attachToRoot true and a non-null root, the view is also added to root.
    return ViewDataBinding.<FragmentFavoritesPagerBinding>inflateInternal(inflater, R.layout.fragment_favorites_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavoritesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view gets no layout params until the caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesPagerBinding>inflateInternal(inflater, R.layout.fragment_favorites_pager, null, false, component);
  }

  public static FragmentFavoritesPagerBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the concrete binding from the layout ID, which is why the result
    // can be cast to this type.
    return (FragmentFavoritesPagerBinding)bind(component, view, R.layout.fragment_favorites_pager);
  }
}
