/*
 * Wraps a layout whose root is a ConstraintLayout holding one FrameLayout content container,
 * giving typed access to both. The inflate overloads build the view tree and all funnel into bind,
 * which looks up the container and throws with the missing id's resource name if it is absent.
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

import com.dranotix.mobile.android.library.R;

/**
 * A view binding class for the layout/activity_amelia.xml file.
 */
public final class ActivityAmeliaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The root view of the XML layout file. */
  @NonNull
  public final ConstraintLayout activityAmelia;

  /**
   * A content container
   */
  @NonNull
  public final FrameLayout container;

  /**
   * rootView and activityAmelia get the same object from bind, since the layout's root view is
   * itself the activityAmelia view.
   */
  private ActivityAmeliaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityAmelia, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.activityAmelia = activityAmelia;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmeliaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmeliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout root; when attachToParent is true,
    // parent must be non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.activity_amelia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmeliaBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a ConstraintLayout.
    ConstraintLayout view = (ConstraintLayout) rootView;

    int id;
    // A break out of this labeled block skips the return and reaches the exception, which names
    // the id last stored in id.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityAmeliaBinding((ConstraintLayout) rootView, view, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
