/*
 * Plain view binding for fragment_frame_layout. It holds a FrameLayout and a LottieAnimationView
 * found under a ConstraintLayout root, with no data binding runtime or rebind cycle. inflate
 * creates the view and always finishes through bind. bind looks up each child by ID and throws if
 * either child is absent.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dranotix.mobile.android.library.R;

public final class FragmentFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LottieAnimationView tmSplashAnimation;

  private FragmentFrameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LottieAnimationView tmSplashAnimation) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.tmSplashAnimation = tmSplashAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater is always told not to attach, so it returns the inflated view itself rather
    // than root. If attachToRoot is true, the view is added by hand below; a null root then makes
    // addView throw NullPointerException.
    View view = inflater.inflate(R.layout.fragment_frame_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentFrameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so breaking out of the block leaves id
    // naming the first view not found; for example, a missing animation view leaves id as
    // R.id.tm_splash_animation.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tm_splash_animation;
      LottieAnimationView tmSplashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tmSplashAnimation == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a view whose root has another type throws
      // ClassCastException here.
      return new FragmentFrameLayoutBinding((ConstraintLayout) rootView, frameLayout,
          tmSplashAnimation);
    }
    // Turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
