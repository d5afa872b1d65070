/*
 * Finds the five named views of the refund notice under a FrameLayout root and holds them in final
 * fields, without the data-binding runtime. inflate creates the tree from
 * R.layout.refund_pop_up_layout and then calls bind. bind looks each id up in turn and either
 * builds the binding or throws, naming the first id it could not find. The constructor is private,
 * so bind is the only way an instance is made.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

/**
 * View binding for R.layout.refund_pop_up_layout, the refund notice above the orders screen: its
 * panel, title, body and the go / close buttons.
 */
public final class RefundPopUpLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the only view not found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout refundPopUp;

  @NonNull
  public final TextView refundHelpTitle;

  @NonNull
  public final TextView refundHelpBody;

  @NonNull
  public final Button popUpGoButton;

  @NonNull
  public final ImageView popUpCloseButton;

  private RefundPopUpLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout refundPopUp,
      @NonNull TextView refundHelpTitle, @NonNull TextView refundHelpBody,
      @NonNull Button popUpGoButton, @NonNull ImageView popUpCloseButton) {
    this.rootView = rootView;
    this.refundPopUp = refundPopUp;
    this.refundHelpTitle = refundHelpTitle;
    this.refundHelpBody = refundHelpBody;
    this.popUpGoButton = popUpGoButton;
    this.popUpCloseButton = popUpCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true: inflating with attach would return
    // parent instead of the layout's root, which bind needs. parent still supplies layout params,
    // and it must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.refund_pop_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundPopUpLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was missing.
    int id;
    // Breaking out of this block skips the return and reaches the throw below.
    missingId: {
      id = R.id.refund_pop_up;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      LinearLayout refundPopUp = ViewBindings.findChildViewById(rootView, id);
      if (refundPopUp == null) {
        break missingId;
      }
      id = R.id.refund_help_title;
      TextView refundHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundHelpTitle == null) {
        break missingId;
      }
      id = R.id.refund_help_body;
      TextView refundHelpBody = ViewBindings.findChildViewById(rootView, id);
      if (refundHelpBody == null) {
        break missingId;
      }
      id = R.id.pop_up_go_button;
      Button popUpGoButton = ViewBindings.findChildViewById(rootView, id);
      if (popUpGoButton == null) {
        break missingId;
      }
      id = R.id.pop_up_close_button;
      ImageView popUpCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popUpCloseButton == null) {
        break missingId;
      }
      // The cast requires rootView to be a FrameLayout; any other root fails with
      // ClassCastException after all five views were found.
      return new RefundPopUpLayoutBinding((FrameLayout) rootView, refundPopUp, refundHelpTitle,
          refundHelpBody, popUpGoButton, popUpCloseButton);
    }
    // getResourceName gives the full name in package:id/entry form, so a missing body yields a
    // message ending in id/refund_help_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
