/*
 * Shows the ticket details of a cart as a list of item views, one per offer, plus a link that
 * opens the cart web page. setTicketDetails builds each item by adding its fee rows, seat row and,
 * when a RESALE_VALIDATION fee is present, the cart's charge rows, then appends it to the offers
 * container. The link text, spans and click handling are set up during construction, and the
 * hosting activity must be supplied through setActivity before the link is tapped.
 */
package com.dranotix.mobile.android.library.checkout.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrenor.app.model.resale.Fee;
import com.dranotix.mobile.android.library.checkout.activity.TmCartWebViewActivity;

import java.util.List;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.app.util.Logger2;
import com.obrenor.app.model.resale.Offer;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.android.shared.util.StringUtils;

/**
 * Event tickets details layout: container of layouts for details of individual event tickets.
 */
public class TicketsDetailLayoutNew extends LinearLayout {
    /**
     * Null until the first item is added; setTicketDetails uses that null as its guard, so only
     * the first call that reaches its loop adds items.
     */
    private LinearLayout offersContainer = null;
    private TextView linkView;
    private Context context;
    /**
     * Only setActivity assigns this; openCartWebView starts the cart page through it.
     */
    private Activity activity;

    public TicketsDetailLayoutNew(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.detailLayout, this);
        init();
    }

    public TicketsDetailLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Logger2.log("sgtest TicketsDetailLayoutNew inflating tm_view_ticket_detail_new...");
        LayoutInflater.from(context).inflate(R.layout.detailLayout, this);
        init();
    }

    /**
     * Does nothing when the cart has no offers; otherwise creates one TicketDetailItemLayout per
     * offer in list order.
     */
    public void setTicketDetails(Cart cart, int inventoryTypesCount, String category, String p_provider) {
        if (cart.getOffers() != null && cart.getOffers().size() >= 1) {
            List<? extends Offer> offers = cart.getOffers();
            if (!StringUtils.isEmpty(offers)) {
                // The check sits outside the loop, so every offer of this call is added even
                // though the container gets set while adding the first one.
                if (offersContainer == null) {
                    for (Offer offer : offers) {
                        TicketDetailItemLayout item = new TicketDetailItemLayout(context);
                        if (offer.getDescription() != null) {
                            // Changes the offer's own description in the model, not just the text
                            // shown on screen.
                            if ("Resale Tickets".equals(category)) {
                                offer.setDescription("Resale Ticket");
                            }
                            item.setTicketDetailItemTitle(offer.getDescription());
                        }
                        // Rows go into the seat container inside the item, in this order: fee
                        // rows, then the seat row, then any charge rows.
                        LinearLayout linearLayout = (LinearLayout) item
                                .findViewById(R.id.seatContainerId);
                        item.addFeeRows(offer, linearLayout, p_provider);
                        item.addSeatRow(offer, inventoryTypesCount, cart.getQuantity(), linearLayout);
                        List<Fee> fees;
                        if (cart.getFees() != null) {
                            fees = cart.getFees();
                            // The cart's full fee list is added through addChargeRows once when
                            // any RESALE_VALIDATION fee has a non-negative amount.
                            for (Fee fee : fees) {
                                if (FeeType.RESALE_VALIDATION.equals(fee.getType()) && fee.getAmount() >= 0) {
                                    item.addChargeRows(cart.getFees(), linearLayout);
                                    break;
                                }
                            }
                        }
                        // Resolving the container here is what makes later calls skip the whole
                        // loop.
                        getOffersContainer().addView(item);
                    }
                }
            }
        } else {
            return;
        }
    }

    private LinearLayout getOffersContainer() {
        if (offersContainer == null) {
            offersContainer = (LinearLayout) findViewById(R.id.offersContainerId);
        }
        return offersContainer;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the link once and caches it; later calls return the same view with its spans and
     * listeners already attached.
     */
    public TextView getLinkView() {
        if (null == linkView) {
            linkView = (TextView) findViewById(R.id.linkId);
            // The text is the prefix, a space, a line break, then the link text and another line
            // break; only the part after the prefix is styled and clickable.
            String prefix = context.getString(R.string.linkPrefix) + " ";
            String text = context.getString(R.string.linkText);
            SpannableStringBuilder spannableStringBuilder
                    = new SpannableStringBuilder(prefix + "\n" + text + "\n");

            spannableStringBuilder.setSpan(new TextAppearanceSpan(context, R.style.linkStyle),
                    prefix.length(), spannableStringBuilder.length(), 0);

            spannableStringBuilder.setSpan(new ClickableSpan() {
                                               @Override
                                               public void onClick(View v) {
                                                   openCartWebView();
                                               }

                                               @Override
                                               public void updateDrawState(TextPaint ds) {
                                                   super.updateDrawState(ds);
                                                   // Keeps the span's default link drawing but with the
                                                   // underline turned off.
                                                   ds.setUnderlineText(false);
                                               }
                                           }, prefix.length(), spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            linkView.setText(spannableStringBuilder);
            linkView.setLinksClickable(true);
            linkView.setMovementMethod(LinkMovementMethod.getInstance());
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view-level click opens the cart page only when both selection bounds are
                    // -1, meaning the text has no selection.
                    if (linkView.getSelectionStart() == -1 && linkView.getSelectionEnd() == -1) {
                        openCartWebView();
                    }
                }
            });
        }
        return linkView;
    }

    /**
     * Uses the activity from setActivity, so a tap before it is called fails; the request code is
     * 0.
     */
    private void openCartWebView() {
        Intent i = new Intent(context, TmCartWebViewActivity.class);
        i.putExtra("BUNDLE_KEY_URL", context.getString(R.string.cartUrl));
        i.putExtra("BUNDLE_KEY_PAGE_TITLE", context.getString(R.string.cartPageTitle));
        activity.startActivityForResult(i, 0);
    }

    /**
     * Runs from both constructors, so the link is ready as soon as the view exists.
     */
    private void init() {
        getLinkView();
    }
}
