/*
 * Typed holder for the add_sub_stub layout: a LinearLayout root with two ImageButtons and a
 * ticket-count TextView. inflate loads the layout unattached, adds it to the parent only when
 * asked, and hands the root to bind. bind looks up less_tickets_btn, more_tickets_btn and
 * ticket_count in that order, then either builds the holder or throws naming the first id not
 * found.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class AddSubStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by less_tickets_btn under the root; it cannot be null here, because the private
   * constructor is called only from bind after every null check has passed.
   */
  @NonNull
  public final ImageButton lessTicketsBtn;

  @NonNull
  public final ImageButton moreTicketsBtn;

  @NonNull
  public final TextView ticketCount;

  private AddSubStubBinding(@NonNull LinearLayout rootView, @NonNull ImageButton lessTicketsBtn,
      @NonNull ImageButton moreTicketsBtn, @NonNull TextView ticketCount) {
    this.rootView = rootView;
    this.lessTicketsBtn = lessTicketsBtn;
    this.moreTicketsBtn = moreTicketsBtn;
    this.ticketCount = ticketCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind always receives the layout root; any attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.add_sub_stub, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubStubBinding bind(@NonNull View rootView) {
    int id;
    // In the labeled block, a found view lets the code continue and a missing one breaks with id
    // still naming it; for example, if only ticket_count is absent, both buttons are found first
    // and the message names ticket_count.
    missingId: {
      id = R.id.less_tickets_btn;
      ImageButton lessTicketsBtn = ViewBindings.findChildViewById(rootView, id);
      if (lessTicketsBtn == null) {
        break missingId;
      }

      id = R.id.more_tickets_btn;
      ImageButton moreTicketsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreTicketsBtn == null) {
        break missingId;
      }

      id = R.id.ticket_count;
      TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
      if (ticketCount == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type, rather
      // than the missing-view exception.
      return new AddSubStubBinding((LinearLayout) rootView, lessTicketsBtn, moreTicketsBtn,
          ticketCount);
    }
    // Reached only through a break; id is the resource of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
