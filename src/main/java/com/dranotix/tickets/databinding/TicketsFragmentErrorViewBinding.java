/*
 * Binds the error screen layout and resolves its seven required children into public final fields
 * by id. inflate creates the tree and hands it to bind. bind checks each id in declaration order
 * and builds the binding only when all seven are found; otherwise it throws and names the first id
 * that is absent. Once built, an instance never changes.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.tickets.R;

/**
 * Binding for tickets_fragment_error_view. Its 7 child views are required, and the root must be a ConstraintLayout.
 */
public final class TicketsFragmentErrorViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, it is set once and is non-null in any instance that bind
   * returns.
   */
  public final AppCompatButton ticketsBtnRetry;

  public final AppCompatImageView ticketsIvErrorState;

  public final AppCompatImageView ticketsIvTooManyRequestsErrorState;

  public final ProgressBar ticketsRetryProgress;

  public final AppCompatTextView ticketsTvErrorDetails;

  public final AppCompatTextView ticketsTvErrorMessage;

  public final AppCompatTextView ticketsTvStatusCodeId;

  /**
   * Private, and called only from bind after all seven lookups pass.
   */
  private TicketsFragmentErrorViewBinding(ConstraintLayout rootView, AppCompatButton ticketsBtnRetry, AppCompatImageView ticketsIvErrorState, AppCompatImageView ticketsIvTooManyRequestsErrorState, ProgressBar ticketsRetryProgress, AppCompatTextView ticketsTvErrorDetails, AppCompatTextView ticketsTvErrorMessage, AppCompatTextView ticketsTvStatusCodeId) {
    this.rootView = rootView;
    this.ticketsBtnRetry = ticketsBtnRetry;
    this.ticketsIvErrorState = ticketsIvErrorState;
    this.ticketsIvTooManyRequestsErrorState = ticketsIvTooManyRequestsErrorState;
    this.ticketsRetryProgress = ticketsRetryProgress;
    this.ticketsTvErrorDetails = ticketsTvErrorDetails;
    this.ticketsTvErrorMessage = ticketsTvErrorMessage;
    this.ticketsTvStatusCodeId = ticketsTvStatusCodeId;
  }

  /**
   * Covariant override that returns the ConstraintLayout root, so call sites need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TicketsFragmentErrorViewBinding inflate(LayoutInflater inflater) {
    // Null parent and no attach: the caller must add the returned root to a window or container.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so parent only sets layout params, and the view is added once, here. A
   * null parent with attachToParent true throws at addView.
   */
  public static TicketsFragmentErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_fragment_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, root is already in parent when bind runs, so a missing child
    // throws with the view left attached.
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after the break it names the first view not found.
   */
  public static TicketsFragmentErrorViewBinding bind(View rootView) {
    int id;
    missingId: {
      // The retry button is checked first. When it is absent, the message names tickets_btn_retry
      // whatever else is missing.
      id = R.id.tickets_btn_retry;
      AppCompatButton ticketsBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (ticketsBtnRetry == null) {
        break missingId;
      }

      id = R.id.tickets_iv_error_state;
      AppCompatImageView ticketsIvErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_iv_too_many_requests_error_state;
      // The assignment carries an implicit cast, so a view of another class under this id throws
      // ClassCastException instead of the missing-view exception.
      AppCompatImageView ticketsIvTooManyRequestsErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ticketsIvTooManyRequestsErrorState == null) {
        break missingId;
      }

      id = R.id.tickets_retry_progress;
      ProgressBar ticketsRetryProgress = ViewBindings.findChildViewById(rootView, id);
      if (ticketsRetryProgress == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_details;
      AppCompatTextView ticketsTvErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorDetails == null) {
        break missingId;
      }

      id = R.id.tickets_tv_error_message;
      AppCompatTextView ticketsTvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tickets_tv_status_code_id;
      AppCompatTextView ticketsTvStatusCodeId = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTvStatusCodeId == null) {
        break missingId;
      }

      // The root cast follows every lookup, so a wrong root type shows up only when all seven
      // children are present.
      return new TicketsFragmentErrorViewBinding((ConstraintLayout) rootView, ticketsBtnRetry, ticketsIvErrorState, ticketsIvTooManyRequestsErrorState, ticketsRetryProgress, ticketsTvErrorDetails, ticketsTvErrorMessage, ticketsTvStatusCodeId);
    }
    // For a layout without tickets_tv_status_code_id, id still holds that value from the last
    // lookup, and the message ends in id/tickets_tv_status_code_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
