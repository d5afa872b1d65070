/*
 * Declares lookups for the strings the tracking uses. These are event names, attribute keys and
 * fixed values such as platform, experience, and the purchase and resale ids and actions.
 * Implementations decide the actual strings.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import javax.annotation.Nullable;

/**
 * Key names and values of the ICCP tracking events and their attributes.
 */
public interface TrackerParamName {
    /**
     * Either the page or the returned name may be null, so callers must cope with there being no
     * page name.
     */
    @Nullable
    String pageName(@Nullable Page page, boolean isExperience);

    String customEventWeb();

    String customEventWebError();

    String customEventPurchase();

    String customEventPurchaseCanceled();

    String customEventPurchaseFailed();

    String customEventDiscoveryNotSupported();

    String customAttributeName();

    String customAttributeTapId();

    String customAttributeDiscoveryId();

    String customAttributeViewType();

    String customAttributePrice();

    String customAttributeTicketQuantity();

    String customAttributeError();

    String customAttributeNameAndError();

    String customAttributeTapIdAndError();

    String customAttributeDiscoveryIdAndError();

    String customAttributeUrl();

    String platform();

    String experience();

    String purchaseEvent();

    String purchaseTrackerId();

    String purchaseTrackerAction();

    String resaleEvent();

    String resaleTrackerId();

    String resaleTrackerAction();

    /**
     * The only member that takes an argument: it turns the given error text into the value to
     * send.
     */
    String error(String errorTruncate);
}
