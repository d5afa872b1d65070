/*
 * Classifies URLs seen in the My Events web views as receipt, transfer, print, privacy, identity
 * or order links. The Builder takes the receipt URL and each ticket's transfer and print URLs from
 * optional order details. It formats the privacy URL from a string resource and fixes the identity
 * and order patterns as constants. Receipt, transfer and print checks need an exact match.
 * Privacy, identity and order checks only need the pattern to appear somewhere in the URL.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import android.text.TextUtils;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ICCPMyEventsExtraUrls {
    private final String receiptUrl;
    private final List<String> transferUrls;
    private final List<String> printUrls;
    private final String privacyUrl;
    private final String identityUrl;
    private final String ICCPOrderUrl;

    private ICCPMyEventsExtraUrls(String receiptUrl,
                                  List<String> transferUrls,
                                  List<String> printUrls,
                                  String privacyUrl,
                                  String identityUrl,
                                  String ICCPOrderUrl) {
        this.receiptUrl = receiptUrl;
        this.transferUrls = transferUrls;
        this.printUrls = printUrls;
        this.privacyUrl = privacyUrl;
        this.identityUrl = identityUrl;
        this.ICCPOrderUrl = ICCPOrderUrl;
    }

    public boolean isReceiptUrl(String url) {
        // receiptUrl is never null because the Builder gives it a default, so a null url simply
        // yields false here.
        return receiptUrl.equals(url);
    }

    public boolean isTransferUrl(String url) {
        return transferUrls.contains(url);
    }

    public boolean isPrivacyUrl(String url) {
        // This calls contains on the argument, so a null url throws NullPointerException. The same
        // holds for isIdentityUrl and isICCPOrder.
        return url.contains(privacyUrl);
    }

    public boolean isIdentityUrl(String url) {
        return url.contains(identityUrl);
    }

    public boolean isPrintUrl(String url) {
        return printUrls.contains(url);
    }

    public boolean isICCPOrder(String url) {
        // Because the Builder sets this pattern to user/, any URL containing that segment anywhere
        // counts as an order.
        return url.contains(ICCPOrderUrl);
    }

    public static final class Builder {
        private ICCPMyEventsWebOrderDetails orderDetails;

        public Builder fromOrderDetails(ICCPMyEventsWebOrderDetails orderDetails) {
            this.orderDetails = orderDetails;
            return this;
        }

        public ICCPMyEventsExtraUrls build() {
            // Defaults for when no order details or no ticket list are set: immutable empty lists
            // and an empty receipt URL. Either way, the check methods never see a null field.
            List<String> transferUrls = Collections.emptyList();
            List<String> printUrls = Collections.emptyList();
            String receiptUrl = "";
            if (orderDetails != null) {
                if (!TextUtils.isEmpty(orderDetails.getReceiptUrl())) {
                    receiptUrl = orderDetails.getReceiptUrl();
                }
                if (orderDetails.getTickets() != null) {
                    // Both lists are sized to the ticket count and filled in ticket order. For
                    // three tickets, each list holds three entries, one per ticket, in the same
                    // positions.
                    transferUrls = new ArrayList<>(orderDetails.getTickets().size());
                    printUrls = new ArrayList<>(orderDetails.getTickets().size());
                    for (ICCPMyEventsWebPurchasedTicket ticket : orderDetails.getTickets()) {
                        transferUrls.add(ticket.getTransferUrl());
                        printUrls.add(ticket.getPrintUrl());
                    }
                }
            }
            /**
             * privacy URL domain depends on whether this is a UK build
             */
            String privacyUrl = SharedToolkit.isUnitedKingdomBuild() ?
                    SharedToolkit.getApplicationContext().getResources().getString(R.string.privacy_url, "co.uk") :
                    SharedToolkit.getApplicationContext().getResources().getString(R.string.privacy_url, "ie");

            // Reads resources through SharedToolkit's application context, so build must run only
            // after the toolkit has one.
            return new ICCPMyEventsExtraUrls(
                    receiptUrl,
                    transferUrls,
                    printUrls,
                    privacyUrl,
                    "identity.ticketmaster",
                    "user/"
            );
        }
    }
}
