/*
 * Declares the builders of the analytics payloads. Each builder takes either an Event with a
 * source string, or a purchase's DigitalData and TrackerData, or plain strings. It returns
 * SharedParams for page views, events and purchases, an android Bundle for each Firebase Analytics
 * event, or CommerceEventPurchaseParams for a purchase.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import android.os.Bundle;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.product.commerce.CommerceEventPurchaseParams;
import com.dranotix.mobile.android.library.models.DigitalData;

import java.util.Map;

/**
 * Builds the analytics payloads of the ICCP screens.
 */
public interface TrackerParamFactory {

    SharedParams sharedPageView(Event evcom, String sourceEdp);

    SharedParams sharedEvent(Event evcom, String sourceEdp);

    SharedParams sharedPurchase(DigitalData digitalData, TrackerData trackerData);

    Bundle firebaseAnalyticsEvent(String eventName, String evcomName,
                                  String discoveryId, String pageClassSimpleName);

    Bundle firebaseAnalyticsWebError(String error, String eventName,
                                     String evcomName, String discoveryId);

    /**
     * The price comes as a double and the quantity as an int, unlike the string-only arguments of
     * the other Firebase builders.
     */
    Bundle firebaseAnalyticsPurchase(String eventName, String evcomName,
                                     String discoveryId, double price, int ticketQuantity);

    Bundle firebaseAnalyticsPurchaseCanceled(String eventName, String evcomName, String discoveryId);

    Bundle firebaseAnalyticsPurchaseFailed(String errorMessage, String eventName,
                                           String evcomName, String discoveryId);

    /**
     * Needs a SharedParams besides the purchase data, so the caller has to build one first.
     */
    CommerceEventPurchaseParams mparticlePurchase(DigitalData digitalData,
                                                  TrackerData trackerData, SharedParams sharedParams);

    /**
     * Takes a URL and a map of extra string pairs instead of the event and discovery ids that the
     * other Firebase builders take.
     */
    Bundle firebaseAnalyticsDiscoveryNotSupported(String url, Map<String, String> additionalParams);
}
