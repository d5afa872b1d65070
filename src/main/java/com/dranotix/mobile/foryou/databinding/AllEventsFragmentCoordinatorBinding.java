/*
 * Holds direct references to the views of the all events coordinator layout. inflate turns the
 * layout into views and hands the root to bind. bind looks up each required child by id, wraps the
 * included empty state in its own binding, and throws if any child is missing. Once built, callers
 * reach views through the public fields, and getRoot returns the top CoordinatorLayout.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.foryou.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding for all_events_fragment_coordinator: the collapsing toolbar of the all events screen,
 * its filter row, the event list, the loading animation and the included empty state.
 */
public final class AllEventsFragmentCoordinatorBinding implements ViewBinding {
  /**
   * Same object as mainContent; kept private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NoEventsLayoutBinding emptyListLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView rvYoullLove;

  @NonNull
  public final RecyclerView rvYourFavorites;

  @NonNull
  public final Toolbar tbForYou;

  @NonNull
  public final LottieAnimationView tmSplashAnimation;

  private AllEventsFragmentCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull NoEventsLayoutBinding emptyListLayout, @NonNull LinearLayout loadingLayout,
      @NonNull CoordinatorLayout mainContent, @NonNull RecyclerView rvYoullLove,
      @NonNull RecyclerView rvYourFavorites, @NonNull Toolbar tbForYou,
      @NonNull LottieAnimationView tmSplashAnimation) {
    this.rootView = rootView;
    this.appLayout = appLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyListLayout = emptyListLayout;
    this.loadingLayout = loadingLayout;
    this.mainContent = mainContent;
    this.rvYoullLove = rvYoullLove;
    this.rvYourFavorites = rvYourFavorites;
    this.tbForYou = tbForYou;
    this.tmSplashAnimation = tmSplashAnimation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllEventsFragmentCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the XML have no parent to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllEventsFragmentCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so root is the layout's
    // own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.all_events_fragment_coordinator, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllEventsFragmentCoordinatorBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Labeled block: each failed lookup breaks out with id still naming the view it looked for,
    // and only a complete set reaches the return. Example: if rv_your_favorites is absent, the
    // earlier lookups succeed, id equals R.id.rv_your_favorites at the break, and the exception
    // below names that id.
    missingId: {
      id = R.id.app_layout;
      AppBarLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.empty_list_layout;
      // Found by the include's id, which the included layout's root view carries.
      View emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }
      // Wraps the included root so its own children are reached through emptyListLayout rather
      // than by id from this root.
      NoEventsLayoutBinding binding_emptyListLayout = NoEventsLayoutBinding.bind(emptyListLayout);

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root itself, taken without lookup or null check; a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.rv_youll_love;
      RecyclerView rvYoullLove = ViewBindings.findChildViewById(rootView, id);
      if (rvYoullLove == null) {
        break missingId;
      }

      id = R.id.rv_your_favorites;
      RecyclerView rvYourFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvYourFavorites == null) {
        break missingId;
      }

      id = R.id.tb_for_you;
      Toolbar tbForYou = ViewBindings.findChildViewById(rootView, id);
      if (tbForYou == null) {
        break missingId;
      }

      id = R.id.tm_splash_animation;
      LottieAnimationView tmSplashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tmSplashAnimation == null) {
        break missingId;
      }

      return new AllEventsFragmentCoordinatorBinding((CoordinatorLayout) rootView, appLayout,
          collapsingToolbar, binding_emptyListLayout, loadingLayout, mainContent, rvYoullLove,
          rvYourFavorites, tbForYou, tmSplashAnimation);
    }
    // getResourceName turns the missing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
