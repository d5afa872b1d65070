/*
 * Binds recycler_item_order_swipe_options, exposing its LinearLayout root and the two FrameLayout
 * children event_info and more_tickets. The inflate overloads inflate the layout detached, attach
 * it to the parent on request, and pass it to bind. bind resolves both children by id and returns
 * an instance only when both exist, otherwise throwing a NullPointerException that names the
 * missing resource.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class RecyclerItemOrderSwipeOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout eventInfo;

  @NonNull
  public final FrameLayout moreTickets;

  private RecyclerItemOrderSwipeOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout eventInfo, @NonNull FrameLayout moreTickets) {
    this.rootView = rootView;
    this.eventInfo = eventInfo;
    this.moreTickets = moreTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemOrderSwipeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemOrderSwipeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.recycler_item_order_swipe_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemOrderSwipeOptionsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Both lookups share the labeled block; a failed one breaks out with id still set to the
    // resource just searched.
    missingId: {
      id = R.id.event_info;
      FrameLayout eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.more_tickets;
      FrameLayout moreTickets = ViewBindings.findChildViewById(rootView, id);
      if (moreTickets == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, because the cast is unchecked.
      return new RecyclerItemOrderSwipeOptionsBinding((LinearLayout) rootView, eventInfo,
          moreTickets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
