package com.dranotix.mobile.android.library.tracking.ual.edp;

import android.content.Intent;

import com.dranotix.mobile.android.library.util.EdpUtil;

/**
 * Told by the event page's web view (CCPWebView) what the page does, so the screen that holds it
 * can track it and act: the offer card shown and closed, the kind of event page loaded, and the
 * steps that leave the page (checkout, sign-in, closing the screen).
 */
public interface EdpWebviewListener {

    void didViewOfferCard();

    void didStopOfferCard();

    /**
     * The kind of event page loaded: normal, ELP or a queue page.
     */
    void onEventType(EdpUtil.EventType eventType);

    /**
     * Checkout opens: intent starts the checkout web view for the page's checkout URL.
     */
    void startCheckout(Intent intent);

    /**
     * Checkout needs a signed-in member: sign-in opens, then checkoutUrl.
     */
    void startLoginActivity(String checkoutUrl);

    void finishActivity();
}
