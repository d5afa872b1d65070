package com.dranotix.android.shared.tracking;

/**
 * The Marketing Cloud tracker: page views of events, artists, searches and carts, purchases,
 * on-sale notifications and notification clicks, the inbox subscription, and the contact key and
 * notification id that these calls carry.
 */
public interface ExactTargetTracker extends ConditionalTracker {

    void setExactTargetTrackingEnabled(boolean trackingEnabled);

    void setIsGoogleBot(boolean googleBot);

    void trackETEvent(TrackerParams edpData);

    void trackETSearch(TrackerParams searchData);

    void subscribeInbox(TrackerParams inboxData);

    void trackETArtist(TrackerParams artistData);

    void trackETCart(TrackerParams cartData);

    void trackETOnsaleNotification(TrackerParams onSaleData);

    void trackETNotificationClick(TrackerParams notificationClickData);

    void purchaseCompleted(TrackerParams purchaseCompletedData);

    void setNid(String nId);

    void setSubscriberKey(String subscriberKey);

    void trackPageView(String uniqueToken, String pageName);
}
