/*
 * Binds the cart_ticket_list layout: a LinearLayout root holding a RecyclerView, a fee disclosure
 * TextView and a shadow view. inflate builds the tree and feeds it to bind. bind looks each child
 * up by id in a fixed order and returns the binding, or throws an exception naming the first
 * missing id.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class CartTicketListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listTicket;

  @NonNull
  public final TextView seatFeesDisclosure;

  @NonNull
  public final View shadow;

  /**
   * Holds the same object as the private rootView, so the layout root is exposed under this name
   * as well.
   */
  @NonNull
  public final LinearLayout ticketListRoot;

  private CartTicketListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listTicket,
      @NonNull TextView seatFeesDisclosure, @NonNull View shadow,
      @NonNull LinearLayout ticketListRoot) {
    this.rootView = rootView;
    this.listTicket = listTicket;
    this.seatFeesDisclosure = seatFeesDisclosure;
    this.shadow = shadow;
    this.ticketListRoot = ticketListRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the call returns the layout root itself; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.cart_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartTicketListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is list_ticket, seat_fees_disclosure, shadow. For example, a layout without
    // shadow finds the other two, then fails with a message naming shadow.
    missingId: {
      id = R.id.list_ticket;
      RecyclerView listTicket = ViewBindings.findChildViewById(rootView, id);
      if (listTicket == null) {
        break missingId;
      }

      id = R.id.seat_fees_disclosure;
      TextView seatFeesDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (seatFeesDisclosure == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and again below, so a root of any other type throws
      // ClassCastException.
      LinearLayout ticketListRoot = (LinearLayout) rootView;

      return new CartTicketListBinding((LinearLayout) rootView, listTicket, seatFeesDisclosure,
          shadow, ticketListRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
