/*
 * Supplies the fixed strings that TrackerParamFactoryImpl uses: Firebase custom event names,
 * bundle attribute keys, platform and experience labels, and the purchase and resale tracker
 * codes. It also maps a Page to its tracking name from the ICCPTracker holder classes. The object
 * has no mutable state; every method returns a constant or picks one.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import javax.annotation.Nullable;

public class TrackerParamNameImpl implements TrackerParamName {

    /**
     * Custom event names that TrackerParamFactoryImpl stores under "item_name" to tell the
     * Firebase events apart.
     */
    private static final String CUSTOM_EVENT_WEB = "ICCP-Webview";
    private static final String CUSTOM_EVENT_WEB_ERROR = "ICCP-Webview-Error";
    private static final String CUSTOM_EVENT_PURCHASE = "ICCP-Purchase";
    private static final String CUSTOM_EVENT_PURCHASE_CANCELED = "ICCP-Purchase-Canceled";
    private static final String CUSTOM_EVENT_PURCHASE_FAILED = "ICCP-Purchase-Failed";
    private static final String CUSTOM_EVENT_DISCOVERY_NOT_SUPPORTED = "ICCP-Discovery-Not-Supported";
    //KEYS
    private static final String CUSTOM_ATTRIBUTE_NAME = "EventName";
    private static final String CUSTOM_ATTRIBUTE_TAP_ID = "TapId";
    private static final String CUSTOM_ATTRIBUTE_DISCOVERY_ID = "DiscoveryId";
    private static final String CUSTOM_ATTRIBUTE_VIEW = "ViewType";
    /**
     * Returned by customAttributePrice, so purchase prices are reported under "FaceValue".
     */
    private static final String CUSTOM_ATTRIBUTE_FACE_VALUE = "FaceValue";
    private static final String CUSTOM_ATTRIBUTE_TICKET_QUANTITY = "TicketQuantity";
    private static final String CUSTOM_ATTRIBUTE_ERROR = "Error";
    private static final String CUSTOM_ATTRIBUTE_URL = "Url";
    /**
     * The purchase and resale groups are chosen as a whole in mparticlePurchase by the resale
     * flag.
     */
    private static final String PURCHASE_TRACKER_EVENT = "P";
    private static final String PURCHASE_TRACKER_ID = "9616";
    private static final String PURCHASE_TRACKER_ACTION = "Primary Ticket Purchase";
    private static final String RESALE_TRACKER_EVENT = "R";
    private static final String RESALE_TRACKER_ID = "9617";
    private static final String RESALE_TRACKER_ACTION = "Resale Ticket Purchase";

    /**
     * Checks the Page values in a fixed order and returns the first match's tracking name; a page
     * matching none of the seven gives null.
     */
    @Nullable
    @Override
    public String pageName(@Nullable Page page, boolean isExperience) {
        if (Page.TICKET_LIST.is(page)) {
            return ICCPTracker.EventDetailsPageTicketList.TRACKING_NAME;
        } else if (Page.SEAT_MAP.is(page)) {
            return ICCPTracker.EventDetailsPageSeatMap.TRACKING_NAME;
        } else if (Page.TICKET_OFFERS.is(page)) {
            return ICCPTracker.EventDetailsPageTicketOffer.TRACKING_NAME;
        } else if (Page.UPSELLS.is(page)) {
            return ICCPTracker.ResponsiveCheckoutUpsells.TRACKING_NAME;
        } else if (Page.SHIPPING.is(page)) {
            return ICCPTracker.ResponsiveCheckoutShipping.TRACKING_NAME;
        } else if (Page.BILLING.is(page)) {
            return ICCPTracker.ResponsiveCheckoutBilling.TRACKING_NAME;
        } else if (Page.PURCHASE_COMPLETED.is(page)) {
            return ICCPTracker.ResponsiveCheckoutPurchase.TRACKING_NAME;
        } else {
            return null;
        }
    }

    @Override
    public String customEventWeb() {
        return CUSTOM_EVENT_WEB;
    }

    @Override
    public String customEventWebError() {
        return CUSTOM_EVENT_WEB_ERROR;
    }

    @Override
    public String customEventPurchase() {
        return CUSTOM_EVENT_PURCHASE;
    }

    @Override
    public String customEventPurchaseCanceled() {
        return CUSTOM_EVENT_PURCHASE_CANCELED;
    }

    @Override
    public String customEventPurchaseFailed() {
        return CUSTOM_EVENT_PURCHASE_FAILED;
    }

    @Override
    public String customEventDiscoveryNotSupported() {
        return CUSTOM_EVENT_DISCOVERY_NOT_SUPPORTED;
    }

    @Override
    public String customAttributeName() {
        return CUSTOM_ATTRIBUTE_NAME;
    }

    @Override
    public String customAttributeTapId() {
        return CUSTOM_ATTRIBUTE_TAP_ID;
    }

    @Override
    public String customAttributeDiscoveryId() {
        return CUSTOM_ATTRIBUTE_DISCOVERY_ID;
    }

    @Override
    public String customAttributeViewType() {
        return CUSTOM_ATTRIBUTE_VIEW;
    }

    @Override
    public String customAttributePrice() {
        return CUSTOM_ATTRIBUTE_FACE_VALUE;
    }

    @Override
    public String customAttributeTicketQuantity() {
        return CUSTOM_ATTRIBUTE_TICKET_QUANTITY;
    }

    @Override
    public String customAttributeError() {
        return CUSTOM_ATTRIBUTE_ERROR;
    }

    /**
     * Returns the same key as customAttributeName; the tap-id and discovery-id variants below
     * likewise reuse their plain keys.
     */
    @Override
    public String customAttributeNameAndError() {
        return CUSTOM_ATTRIBUTE_NAME;
    }

    @Override
    public String customAttributeTapIdAndError() {
        return CUSTOM_ATTRIBUTE_TAP_ID;
    }

    @Override
    public String customAttributeDiscoveryIdAndError() {
        return CUSTOM_ATTRIBUTE_DISCOVERY_ID;
    }

    @Override
    public String customAttributeUrl() {
        return CUSTOM_ATTRIBUTE_URL;
    }

    /**
     * Passed to appPlatform in sharedPageView and sharedEvent.
     */
    @Override
    public String platform() {
        return "ICCP";
    }

    /**
     * Used as the sourceEdp of every mParticle purchase payload.
     */
    @Override
    public String experience() {
        return "ICCP Experience";
    }

    @Override
    public String purchaseEvent() {
        return PURCHASE_TRACKER_EVENT;
    }

    @Override
    public String purchaseTrackerId() {
        return PURCHASE_TRACKER_ID;
    }

    @Override
    public String purchaseTrackerAction() {
        return PURCHASE_TRACKER_ACTION;
    }

    @Override
    public String resaleEvent() {
        return RESALE_TRACKER_EVENT;
    }

    @Override
    public String resaleTrackerId() {
        return RESALE_TRACKER_ID;
    }

    @Override
    public String resaleTrackerAction() {
        return RESALE_TRACKER_ACTION;
    }

    /**
     * Any argument yields an empty string, so the combined attributes in firebaseAnalyticsWebError
     * carry only the bare identifier.
     */
    @Override
    public String error(String errorTruncate) {
        return "";
    }
}
