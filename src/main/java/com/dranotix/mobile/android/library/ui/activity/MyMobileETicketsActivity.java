package com.dranotix.mobile.android.library.ui.activity;

import android.os.Bundle;

import com.obrenor.app.model.PurchasedTicket;

import java.util.EnumSet;

/**
 * The order's mobile tickets (written by the order slide's owner; this part holds only what the
 * ticket list uses): the ticket states that are still settling, for which the list reloads.
 */
public class MyMobileETicketsActivity extends AbstractActivity {

    /** A transfer or a resale listing of the ticket is under way. */
    public static final EnumSet<PurchasedTicket.Eligibility> ELIGIBILITY_TYPES = EnumSet.of(
            PurchasedTicket.Eligibility.PENDING,
            PurchasedTicket.Eligibility.ATTEMPT_TO_CANCEL,
            PurchasedTicket.Eligibility.PENDING_CANCELED,
            PurchasedTicket.Eligibility.WAITING_LISTED_FOR_SALE,
            PurchasedTicket.Eligibility.WAITING_EDIT_LISTED_FOR_SALE,
            PurchasedTicket.Eligibility.PENDING_SOLD);

    @Override
    protected void onCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void cancelRequest() {
    }
}
