/*
 * Gives typed access to tickets_activity_event_tickets_barcodes, whose one child is a ViewPager:
 * the inflate overloads build the tree and defer to bind, which finds the pager by id and returns
 * a binding holding root and pager, or throws NullPointerException with the missing id's resource
 * name.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_activity_event_tickets_barcodes. Its 1 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsActivityEventTicketsBarcodesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Never null once bind has returned, since bind throws rather than leave it unset.
   */
  public final ViewPager ticketsVpEventTicketsBarcode;

  private TicketsActivityEventTicketsBarcodesBinding(ConstraintLayout rootView, ViewPager ticketsVpEventTicketsBarcode) {
    this.rootView = rootView;
    this.ticketsVpEventTicketsBarcode = ticketsVpEventTicketsBarcode;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsActivityEventTicketsBarcodesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsActivityEventTicketsBarcodesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root, which bind needs; with
    // true it would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.tickets_activity_event_tickets_barcodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsActivityEventTicketsBarcodesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_vp_event_tickets_barcode;
      ViewPager ticketsVpEventTicketsBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsVpEventTicketsBarcode == null) {
        break missingId;
      }

      return new TicketsActivityEventTicketsBarcodesBinding((ConstraintLayout) rootView, ticketsVpEventTicketsBarcode);
    }
    // Only the failure path comes here; getResourceName turns the int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
