/*
 * Inflates tickets_health_check_row and holds its root, two TextViews and an ImageView as final
 * fields. inflate creates the view tree, optionally adds it to a parent, and then hands it to
 * bind. bind looks up the three children in a fixed order and throws on the first one that is
 * absent, so a returned binding never has a null field.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_health_check_row. Its 3 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsHealthCheckRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView healthCheckMoreInfo;

  public final TextView healthCheckRequired;

  /**
   * Looked up last in bind, so when several children are missing the reported ID is an earlier
   * one.
   */
  public final ImageView redCross;

  private TicketsHealthCheckRowBinding(ConstraintLayout rootView, TextView healthCheckMoreInfo, TextView healthCheckRequired, ImageView redCross) {
    this.rootView = rootView;
    this.healthCheckMoreInfo = healthCheckMoreInfo;
    this.healthCheckRequired = healthCheckRequired;
    this.redCross = redCross;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsHealthCheckRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsHealthCheckRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself rather than
    // the parent. A non-null parent still supplies its layout params, and attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.tickets_health_check_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsHealthCheckRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.health_check_more_info;
      TextView healthCheckMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckMoreInfo == null) {
        break missingId;
      }

      id = R.id.health_check_required;
      TextView healthCheckRequired = ViewBindings.findChildViewById(rootView, id);
      if (healthCheckRequired == null) {
        break missingId;
      }

      id = R.id.red_cross;
      ImageView redCross = ViewBindings.findChildViewById(rootView, id);
      if (redCross == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other ViewGroup.
      return new TicketsHealthCheckRowBinding((ConstraintLayout) rootView, healthCheckMoreInfo, healthCheckRequired, redCross);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
