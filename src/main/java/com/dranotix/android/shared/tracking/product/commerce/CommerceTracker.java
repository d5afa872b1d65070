package com.dranotix.android.shared.tracking.product.commerce;

import com.dranotix.android.shared.tracking.ConditionalTracker;

import com.dranotix.android.shared.tracking.EditPaymentInformationParams;

/**
 * Logs commerce events, product impressions and payment method edits to every commerce tracker
 * that it aggregates.
 */
public interface CommerceTracker extends ConditionalTracker {

    void setIsGoogleBot(boolean isGoogleBot);

    void logImpression(CommerceParamProvider params);

    void logCommerceEvent(CommerceParamProvider params);

    void logPaymentMethodEdit(EditPaymentInformationParams params);
}
