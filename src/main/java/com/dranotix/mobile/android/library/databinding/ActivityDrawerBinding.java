/*
 * View binding for activity_drawer. It holds the toolbar, drawer layout, navigation view, Lottie
 * splash animation and two fragment hosts, plus a nested binding for the sign-in pop-up. inflate
 * creates the tree without attaching it, adds it to a parent only on request, and passes it to
 * bind. bind looks up each required view under the root in a fixed order and stops at the first
 * one that is missing, throwing a NullPointerException with that view's resource name. Otherwise
 * it builds the binding once, and every field stays final.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.dranotix.mobile.android.library.R;

public final class ActivityDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Same object as rootView: bind takes it from the root rather than by lookup, so this lookup can
   * never fail.
   */
  @NonNull
  public final ConstraintLayout mainActivityLayout;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Holds a binding for the included sign-in pop-up rather than a plain view, so the pop-up's
   * children are reached through that object.
   */
  @NonNull
  public final SignInPopUpLayoutBinding signInPopupLayout;

  @NonNull
  public final DrawerLayout tmDrawerLayout;

  @NonNull
  public final LottieAnimationView tmSplashAnimation;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ConstraintLayout mainActivityLayout, @NonNull NavigationView navigationView,
      @NonNull SignInPopUpLayoutBinding signInPopupLayout, @NonNull DrawerLayout tmDrawerLayout,
      @NonNull LottieAnimationView tmSplashAnimation, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainerView = fragmentContainerView;
    this.mainActivityLayout = mainActivityLayout;
    this.navigationView = navigationView;
    this.signInPopupLayout = signInPopupLayout;
    this.tmDrawerLayout = tmDrawerLayout;
    this.tmSplashAnimation = tmSplashAnimation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the inflated layout's top view; parent, when given,
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to that view. The error therefore
    // names the first missing view in the order fragment_container, fragment_container_view,
    // navigation_view, sign_in_popup_layout, tm_drawer_layout, tm_splash_animation, toolbar.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is this view; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainActivityLayout = (ConstraintLayout) rootView;

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.sign_in_popup_layout;
      View signInPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInPopupLayout == null) {
        break missingId;
      }
      // The found view is wrapped by SignInPopUpLayoutBinding.bind, and that binding is what the
      // field holds.
      SignInPopUpLayoutBinding binding_signInPopupLayout = SignInPopUpLayoutBinding.bind(signInPopupLayout);

      id = R.id.tm_drawer_layout;
      DrawerLayout tmDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tmDrawerLayout == null) {
        break missingId;
      }

      id = R.id.tm_splash_animation;
      LottieAnimationView tmSplashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tmSplashAnimation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is in effect passed twice: once as the root and once as mainActivityLayout.
      return new ActivityDrawerBinding((ConstraintLayout) rootView, fragmentContainer,
          fragmentContainerView, mainActivityLayout, navigationView, binding_signInPopupLayout,
          tmDrawerLayout, tmSplashAnimation, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
