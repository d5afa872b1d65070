/*
 * This class holds four values read once from the launch intent through the static from factory.
 * The private constructor makes from the only way to build one. The has methods guard the getters:
 * a title or date text counts only when the event is present and the string is not empty, and a
 * venue name also needs a venue. A missing title or date reads as null, but a missing venue name
 * reads as an empty string.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Intent;
import android.text.TextUtils;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.iccp.tracking.Page;

/**
 * Checkout state read from the launch intent that {@link ICCPCheckoutActivity#createLaunchIntent}
 * writes.
 */
public class ICCPCheckoutViewModelImpl implements ICCPCheckoutViewModel {

    private final String checkoutURL;
    private final boolean directCheckout;
    private final Event event;
    private final Page lastVisitedEDP;

    private ICCPCheckoutViewModelImpl(String checkoutURL, boolean directCheckout, Event event, Page lastVisitedEDP) {
        this.checkoutURL = checkoutURL;
        this.directCheckout = directCheckout;
        this.event = event;
        this.lastVisitedEDP = lastVisitedEDP;
    }

    /**
     * Any extra may be missing: no URL gives null, no event or page gives null, and direct
     * checkout defaults to false.
     */
    public static ICCPCheckoutViewModel from(Intent intent) {
        // The event is read under the literal key EVENT, while the other values use the activity's
        // constants. Both casts fail with ClassCastException if another serializable type is
        // stored under those keys.
        return new ICCPCheckoutViewModelImpl(
                intent.getStringExtra(ICCPCheckoutActivity.CHECKOUT_URL_EXTRA),
                intent.getBooleanExtra(ICCPCheckoutActivity.DIRECT_CHECKOUT, false),
                (Event) intent.getSerializableExtra("EVENT"),
                (Page) intent.getSerializableExtra(ICCPCheckoutActivity.LAST_VISITED_CLASS_NAME_EXTRA));
    }

    @Override
    public String getCheckoutURL() {
        return checkoutURL;
    }

    @Override
    public boolean isDirectCheckout() {
        return directCheckout;
    }

    @Override
    public boolean hasEvent() {
        return event != null;
    }

    @Override
    public Event getEvent() {
        return event;
    }

    @Override
    public Page getLastVisitedEDP() {
        return lastVisitedEDP;
    }

    @Override
    public boolean hasEventTitle() {
        return event != null && !TextUtils.isEmpty(event.getTitle());
    }

    @Override
    public String getEventTitle() {
        return hasEventTitle() ? event.getTitle() : null;
    }

    @Override
    public boolean hasEventDateText() {
        return event != null && !TextUtils.isEmpty(event.getEventDateText());
    }

    @Override
    public String getEventDateText() {
        return hasEventDateText() ? event.getEventDateText() : null;
    }

    @Override
    public boolean hasVenueName() {
        // The checks run in order, so a missing event or venue returns false before any name is
        // read.
        return event != null && event.getVenue() != null && !TextUtils.isEmpty(event.getVenue().getVenueName());
    }

    @Override
    public String getVenueName() {
        // This is the only getter here that falls back to an empty string. For example, an event
        // whose venue is null yields "" rather than null.
        return hasVenueName() ? event.getVenue().getVenueName() : "";
    }
}
