/*
 * Binds the tm_view_resale_payout_summary layout to eleven typed child fields plus the root: a
 * LinearLayout holding labels, a cost input field, an error label and a button. inflate builds the
 * layout and passes it to bind, and bind can also take a root inflated elsewhere. bind resolves
 * the eleven children one by one in a fixed order and stops at the first absent id. It then throws
 * a NullPointerException with that id's resource name, so no binding is built with a null field.
 */
package com.dranotix.mobile.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.mobile.android.library.R;

public final class TmViewResalePayoutSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.textView1; like every public field here it is final and non-null once bind
   * returns.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tmPayoutTextviewPerTicketPriceLabel;

  @NonNull
  public final TextView tmResellPayoutBuyerpayLabel;

  @NonNull
  public final LinearLayout tmResellPayoutBuyerpayLayout;

  /**
   * Typed as EditText, so callers read or set the entered value without casting; since the lookup
   * in bind is generic, a view of another class under this id raises ClassCastException at the
   * assignment there.
   */
  @NonNull
  public final EditText tmResellPayoutCostEdittext;

  @NonNull
  public final TextView tmResellPayoutErrorLabel;

  @NonNull
  public final TextView tmResellPayoutFeeandtaxLabel;

  /**
   * Declared as AppCompatButton, so the view under this id must be an AppCompatButton or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatButton tmResellPayoutSeeBuyerPriceButton;

  @NonNull
  public final TextView tmResellPayoutSplittosellTextview;

  /**
   * Takes the views already resolved by bind; it is private, so every instance comes from bind
   * with all twelve references checked.
   */
  private TmViewResalePayoutSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView3, @NonNull TextView textView6,
      @NonNull TextView tmPayoutTextviewPerTicketPriceLabel,
      @NonNull TextView tmResellPayoutBuyerpayLabel,
      @NonNull LinearLayout tmResellPayoutBuyerpayLayout,
      @NonNull EditText tmResellPayoutCostEdittext, @NonNull TextView tmResellPayoutErrorLabel,
      @NonNull TextView tmResellPayoutFeeandtaxLabel,
      @NonNull AppCompatButton tmResellPayoutSeeBuyerPriceButton,
      @NonNull TextView tmResellPayoutSplittosellTextview) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.tmPayoutTextviewPerTicketPriceLabel = tmPayoutTextviewPerTicketPriceLabel;
    this.tmResellPayoutBuyerpayLabel = tmResellPayoutBuyerpayLabel;
    this.tmResellPayoutBuyerpayLayout = tmResellPayoutBuyerpayLayout;
    this.tmResellPayoutCostEdittext = tmResellPayoutCostEdittext;
    this.tmResellPayoutErrorLabel = tmResellPayoutErrorLabel;
    this.tmResellPayoutFeeandtaxLabel = tmResellPayoutFeeandtaxLabel;
    this.tmResellPayoutSeeBuyerPriceButton = tmResellPayoutSeeBuyerPriceButton;
    this.tmResellPayoutSplittosellTextview = tmResellPayoutSplittosellTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmViewResalePayoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmViewResalePayoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.tm_view_resale_payout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmViewResalePayoutSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven steps stores its id before the lookup, so for a layout missing both the
    // error label and the button, the exception names tm_resell_payout_error_label, which is
    // checked first.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tm_payout_textview_per_ticket_price_label;
      TextView tmPayoutTextviewPerTicketPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tmPayoutTextviewPerTicketPriceLabel == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_buyerpay_label;
      TextView tmResellPayoutBuyerpayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutBuyerpayLabel == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_buyerpay_layout;
      LinearLayout tmResellPayoutBuyerpayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutBuyerpayLayout == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_cost_edittext;
      EditText tmResellPayoutCostEdittext = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutCostEdittext == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_error_label;
      TextView tmResellPayoutErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutErrorLabel == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_feeandtax_label;
      TextView tmResellPayoutFeeandtaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutFeeandtaxLabel == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_see_buyer_price_button;
      AppCompatButton tmResellPayoutSeeBuyerPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutSeeBuyerPriceButton == null) {
        break missingId;
      }

      id = R.id.tm_resell_payout_splittosell_textview;
      TextView tmResellPayoutSplittosellTextview = ViewBindings.findChildViewById(rootView, id);
      if (tmResellPayoutSplittosellTextview == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast to LinearLayout is the last
      // check, raising ClassCastException for a root of another type.
      return new TmViewResalePayoutSummaryBinding((LinearLayout) rootView, textView1, textView3,
          textView6, tmPayoutTextviewPerTicketPriceLabel, tmResellPayoutBuyerpayLabel,
          tmResellPayoutBuyerpayLayout, tmResellPayoutCostEdittext, tmResellPayoutErrorLabel,
          tmResellPayoutFeeandtaxLabel, tmResellPayoutSeeBuyerPriceButton,
          tmResellPayoutSplittosellTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
