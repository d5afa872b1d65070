package com.dranotix.android.shared.tracking;

import android.os.Bundle;

import java.math.BigDecimal;

/**
 * The app's own analytics events on top of the Firebase tracker: purchases, shares, on-sale
 * behaviour, fan wallet actions and errors, password resets, web view time-outs and free-form
 * events.
 */
public interface AnswersTracker extends FirebaseAnalyticsTracker {

    void trackPurchaseEvent(String type, BigDecimal price, String eventName, String eventId, int ticketQuantity);

    void trackShare(Bundle firebaseShareBundle);

    void trackOnsaleBehavior(String eventId, String eventName, boolean isCCPEnabled, boolean isCCPWhitelisted, String eTagVersion);

    void trackFanWalletAction(String eventName, String category, String label, String value);

    void trackFanWalletError(String descriptor, String httpCode, String info, String severity);

    void trackFanWalletNativeAdd(String type);

    void trackPasswordResetRedemption(String loginMethod);

    void trackWebViewLoadingTimeOut();

    void trackEvent(Bundle bundle);
}
