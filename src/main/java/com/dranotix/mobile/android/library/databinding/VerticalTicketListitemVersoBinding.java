/*
 * Holds typed references to the views of the vertical_ticket_listitem_verso layout, whose root is
 * a LinearLayout. Both inflate overloads inflate without attaching, add the view to the parent
 * only when attachToParent is true, and then call bind. bind looks up the charges layout and four
 * text views by ID in a fixed order. It builds the holder only when all five are found, otherwise
 * it throws a NullPointerException with the missing ID's resource name.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class VerticalTicketListitemVersoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chargesLayout;

  @NonNull
  public final TextView infoViewMainTextview;

  @NonNull
  public final TextView infoViewSubTextview;

  @NonNull
  public final TextView priceLabelTextview;

  @NonNull
  public final TextView priceTextview;

  private VerticalTicketListitemVersoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chargesLayout, @NonNull TextView infoViewMainTextview,
      @NonNull TextView infoViewSubTextview, @NonNull TextView priceLabelTextview,
      @NonNull TextView priceTextview) {
    this.rootView = rootView;
    this.chargesLayout = chargesLayout;
    this.infoViewMainTextview = infoViewMainTextview;
    this.infoViewSubTextview = infoViewSubTextview;
    this.priceLabelTextview = priceLabelTextview;
    this.priceTextview = priceTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalTicketListitemVersoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalTicketListitemVersoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case and attaches afterwards; attachToParent true
    // therefore needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.vertical_ticket_listitem_verso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalTicketListitemVersoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block, leaving id set to the ID that failed.
    missingId: {
      id = R.id.charges_layout;
      LinearLayout chargesLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargesLayout == null) {
        break missingId;
      }

      id = R.id.info_view_main_textview;
      TextView infoViewMainTextview = ViewBindings.findChildViewById(rootView, id);
      if (infoViewMainTextview == null) {
        break missingId;
      }

      id = R.id.info_view_sub_textview;
      TextView infoViewSubTextview = ViewBindings.findChildViewById(rootView, id);
      if (infoViewSubTextview == null) {
        break missingId;
      }

      id = R.id.price_label_textview;
      TextView priceLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTextview == null) {
        break missingId;
      }

      // Checked last, so if both price_label_textview and price_textview are missing, the message
      // names only price_label_textview.
      id = R.id.price_textview;
      TextView priceTextview = ViewBindings.findChildViewById(rootView, id);
      if (priceTextview == null) {
        break missingId;
      }

      // Casting the root assumes the view passed in is a LinearLayout; another root type throws
      // ClassCastException.
      return new VerticalTicketListitemVersoBinding((LinearLayout) rootView, chargesLayout,
          infoViewMainTextview, infoViewSubTextview, priceLabelTextview, priceTextview);
    }
    // Turns the failed ID into its package:id/name form for the message, for example
    // package:id/charges_layout when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
