/*
 * Inflates tickets_view_streaming_ticket and gathers two Buttons and a title TextView into one
 * holder. inflate builds the view tree, optionally attaches it, and then calls bind. bind resolves
 * the details button, the watch-live-stream button and the title in that order. At the first gap
 * it breaks out to a throw that names the missing ID.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_view_streaming_ticket. Its 3 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsViewStreamingTicketBinding implements ViewBinding {
  /**
   * The same View that was given to bind, held after a cast; getRoot returns it unchanged.
   */
  private final ConstraintLayout rootView;

  public final Button ticketsBtnDetails;

  public final Button ticketsBtnWatchLiveStream;

  public final TextView ticketsTvTitle;

  private TicketsViewStreamingTicketBinding(ConstraintLayout rootView, Button ticketsBtnDetails, Button ticketsBtnWatchLiveStream, TextView ticketsTvTitle) {
    this.rootView = rootView;
    this.ticketsBtnDetails = ticketsBtnDetails;
    this.ticketsBtnWatchLiveStream = ticketsBtnWatchLiveStream;
    this.ticketsTvTitle = ticketsTvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsViewStreamingTicketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TicketsViewStreamingTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached on purpose: with attachToRoot true the inflater would return parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.tickets_view_streaming_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsViewStreamingTicketBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tickets_btn_details;
      Button ticketsBtnDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnDetails == null) {
        break missingId;
      }

      id = R.id.tickets_btn_watch_live_stream;
      Button ticketsBtnWatchLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnWatchLiveStream == null) {
        break missingId;
      }

      // Example: with both buttons present and no title, the block breaks here with id at
      // tickets_tv_title, and the exception message names that entry.
      id = R.id.tickets_tv_title;
      TextView ticketsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvTitle == null) {
        break missingId;
      }

      // The only normal exit; every field passed here was checked non-null above.
      return new TicketsViewStreamingTicketBinding((ConstraintLayout) rootView, ticketsBtnDetails, ticketsBtnWatchLiveStream, ticketsTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
