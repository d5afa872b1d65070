/*
 * View binding for activity_edp_routing, whose ConstraintLayout root holds one required
 * FragmentContainerView exposed as edpFragmentContainerView. inflate builds the tree without
 * attaching it, adds it to the parent only on request, and passes it to bind. bind finds
 * edp_fragment_container_view under the root, or throws a NullPointerException carrying that id's
 * resource name.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class ActivityEdpRoutingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView edpFragmentContainerView;

  private ActivityEdpRoutingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView edpFragmentContainerView) {
    this.rootView = rootView;
    this.edpFragmentContainerView = edpFragmentContainerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdpRoutingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdpRoutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root as the layout's own top view; parent then only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.activity_edp_routing, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attaching was requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdpRoutingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id still holding the
    // missing view's id.
    missingId: {
      id = R.id.edp_fragment_container_view;
      FragmentContainerView edpFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (edpFragmentContainerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityEdpRoutingBinding((ConstraintLayout) rootView, edpFragmentContainerView);
    }
    // Reached only after the lookup failed; getResourceName turns the id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
