package com.dranotix.mobile.android.library.iccp.checkout;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.iccp.tracking.Page;

/**
 * Checkout screen state: the checkout URL, whether it was opened directly (no event page before
 * it), the optional event and the event page it came from. Check the has methods before using
 * their getters.
 */
public interface ICCPCheckoutViewModel {

    String getCheckoutURL();

    boolean isDirectCheckout();

    boolean hasEvent();

    Event getEvent();

    Page getLastVisitedEDP();

    boolean hasEventTitle();

    String getEventTitle();

    boolean hasEventDateText();

    String getEventDateText();

    boolean hasVenueName();

    String getVenueName();
}
