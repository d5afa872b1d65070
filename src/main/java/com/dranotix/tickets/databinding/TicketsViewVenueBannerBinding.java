/*
 * Wraps the inflated tickets_view_venue_banner layout and exposes its banner TextView. inflate
 * builds the tree and always passes the root to bind. bind either wraps the root and the found
 * text view or throws NullPointerException naming the missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_venue_banner. Its 1 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewVenueBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView ticketsViewVenueBannerText;

  private TicketsViewVenueBannerBinding(ConstraintLayout rootView, TextView ticketsViewVenueBannerText) {
    this.rootView = rootView;
    this.ticketsViewVenueBannerText = ticketsViewVenueBannerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewVenueBannerBinding inflate(LayoutInflater inflater) {
    // Shorthand for a detached root that takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static TicketsViewVenueBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is added by addView below rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_view_venue_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewVenueBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_view_venue_banner_text;
      TextView ticketsViewVenueBannerText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewVenueBannerText == null) {
        break missingId;
      }

      return new TicketsViewVenueBannerBinding((ConstraintLayout) rootView, ticketsViewVenueBannerText);
    }
    // With one lookup, id here is always R.id.tickets_view_venue_banner_text, and getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
