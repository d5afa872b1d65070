/*
 * Binds the tickets_fragment_loading_tickets layout, which has a ConstraintLayout root and fifteen
 * required descendants, most of them plain Views. Both inflate paths end in bind, which checks
 * each id in turn and throws on the first one it cannot find. The root is reached two ways: as
 * rootView through getRoot, and as tmsdkLoadingTicketsContainer, which bind takes from the root by
 * casting instead of by lookup. Every field is final and is set once in the private constructor,
 * so a returned binding cannot be changed to point at other views.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

public final class TicketsFragmentLoadingTicketsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RelativeLayout ticketsFlTicketState;

  public final RelativeLayout ticketsRlCenterGroup;

  public final RelativeLayout ticketsRlImagePlaceholder;

  public final RelativeLayout ticketsRlLeftGroup;

  public final RelativeLayout ticketsRlRightGroup;

  /**
   * Typed as LinearLayout, unlike the RelativeLayout fields around it, so the layout must declare
   * this id on a LinearLayout or a subclass of it.
   */
  public final LinearLayout ticketsRlSeatInfo;

  public final ConstraintLayout ticketsTicketContentMain;

  /**
   * This field and the other View-typed fields up to ticketsViewTitleBar offer only the View API;
   * any more specific type would need a cast by the caller.
   */
  public final View ticketsTitleCenter;

  public final View ticketsTitleLeft;

  public final View ticketsTitleRight;

  public final View ticketsTvGate;

  public final View ticketsViewBarcode;

  public final View ticketsViewBottomSmall;

  public final View ticketsViewCaptionBar;

  public final View ticketsViewDescriptionBar;

  public final View ticketsViewTitleBar;

  /**
   * Refers to the same object as rootView.
   */
  public final ConstraintLayout tmsdkLoadingTicketsContainer;

  /**
   * Parameters arrive in the same order as the arguments in bind's constructor call; reordering
   * one side without the other would silently swap views of matching type.
   */
  private TicketsFragmentLoadingTicketsBinding(ConstraintLayout rootView,
      RelativeLayout ticketsFlTicketState, RelativeLayout ticketsRlCenterGroup,
      RelativeLayout ticketsRlImagePlaceholder, RelativeLayout ticketsRlLeftGroup,
      RelativeLayout ticketsRlRightGroup, LinearLayout ticketsRlSeatInfo,
      ConstraintLayout ticketsTicketContentMain, View ticketsTitleCenter, View ticketsTitleLeft,
      View ticketsTitleRight, View ticketsTvGate, View ticketsViewBarcode,
      View ticketsViewBottomSmall, View ticketsViewCaptionBar, View ticketsViewDescriptionBar,
      View ticketsViewTitleBar, ConstraintLayout tmsdkLoadingTicketsContainer) {
    this.rootView = rootView;
    this.ticketsFlTicketState = ticketsFlTicketState;
    this.ticketsRlCenterGroup = ticketsRlCenterGroup;
    this.ticketsRlImagePlaceholder = ticketsRlImagePlaceholder;
    this.ticketsRlLeftGroup = ticketsRlLeftGroup;
    this.ticketsRlRightGroup = ticketsRlRightGroup;
    this.ticketsRlSeatInfo = ticketsRlSeatInfo;
    this.ticketsTicketContentMain = ticketsTicketContentMain;
    this.ticketsTitleCenter = ticketsTitleCenter;
    this.ticketsTitleLeft = ticketsTitleLeft;
    this.ticketsTitleRight = ticketsTitleRight;
    this.ticketsTvGate = ticketsTvGate;
    this.ticketsViewBarcode = ticketsViewBarcode;
    this.ticketsViewBottomSmall = ticketsViewBottomSmall;
    this.ticketsViewCaptionBar = ticketsViewCaptionBar;
    this.ticketsViewDescriptionBar = ticketsViewDescriptionBar;
    this.ticketsViewTitleBar = ticketsViewTitleBar;
    this.tmsdkLoadingTicketsContainer = tmsdkLoadingTicketsContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentLoadingTicketsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsFragmentLoadingTicketsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view detached while still taking layout params from parent. The
    // addView call then attaches it only on request, and only works if parent is non-null.
    View root = inflater.inflate(R.layout.tickets_fragment_loading_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketsFragmentLoadingTicketsBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if tickets_tv_gate and
      // tickets_view_barcode were both missing, only tickets_tv_gate would be reported.
      id = R.id.tickets_fl_ticket_state;
      RelativeLayout ticketsFlTicketState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFlTicketState == null) {
        break missingId;
      }

      id = R.id.tickets_rl_center_group;
      RelativeLayout ticketsRlCenterGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlCenterGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_image_placeholder;
      RelativeLayout ticketsRlImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.tickets_rl_left_group;
      RelativeLayout ticketsRlLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlLeftGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_right_group;
      RelativeLayout ticketsRlRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlRightGroup == null) {
        break missingId;
      }

      id = R.id.tickets_rl_seat_info;
      LinearLayout ticketsRlSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRlSeatInfo == null) {
        break missingId;
      }

      id = R.id.tickets_ticket_content_main;
      ConstraintLayout ticketsTicketContentMain = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTicketContentMain == null) {
        break missingId;
      }

      // Any View subclass passes this check, because the lookup only requires the type View.
      id = R.id.tickets_title_center;
      View ticketsTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleCenter == null) {
        break missingId;
      }

      id = R.id.tickets_title_left;
      View ticketsTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleLeft == null) {
        break missingId;
      }

      id = R.id.tickets_title_right;
      View ticketsTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTitleRight == null) {
        break missingId;
      }

      id = R.id.tickets_tv_gate;
      View ticketsTvGate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvGate == null) {
        break missingId;
      }

      id = R.id.tickets_view_barcode;
      View ticketsViewBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBarcode == null) {
        break missingId;
      }

      id = R.id.tickets_view_bottom_small;
      View ticketsViewBottomSmall = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewBottomSmall == null) {
        break missingId;
      }

      id = R.id.tickets_view_caption_bar;
      View ticketsViewCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewCaptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_description_bar;
      View ticketsViewDescriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewDescriptionBar == null) {
        break missingId;
      }

      id = R.id.tickets_view_title_bar;
      View ticketsViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewTitleBar == null) {
        break missingId;
      }

      // The container is taken by casting the root rather than by lookup, since findChildViewById
      // searches only below the root.
      ConstraintLayout tmsdkLoadingTicketsContainer = (ConstraintLayout) rootView;

      // Passes rootView as both the binding root and tmsdkLoadingTicketsContainer, so the two
      // fields always refer to the same ConstraintLayout.
      return new TicketsFragmentLoadingTicketsBinding((ConstraintLayout) rootView,
          ticketsFlTicketState, ticketsRlCenterGroup, ticketsRlImagePlaceholder,
          ticketsRlLeftGroup, ticketsRlRightGroup, ticketsRlSeatInfo, ticketsTicketContentMain,
          ticketsTitleCenter, ticketsTitleLeft, ticketsTitleRight, ticketsTvGate,
          ticketsViewBarcode, ticketsViewBottomSmall, ticketsViewCaptionBar,
          ticketsViewDescriptionBar, ticketsViewTitleBar, tmsdkLoadingTicketsContainer);
    }
    // The message carries the resource name of the failing id rather than the int, for example
    // ending in id/tickets_view_title_bar when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
