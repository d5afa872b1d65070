/*
 * Sends inbox analytics: message opens go to the push module's analytics manager and to mParticle,
 * while actions and page views go through the shared analytics delegate. Page views begin from a
 * common map holding platform, login status and market details, which each screen method then
 * fills with its page name, module count and destination link.
 */
package com.dranotix.mobile.android.library.inbox.util;

import com.mparticle.MPEvent;
import com.mparticle.MParticle;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.util.HashMap;
import java.util.Map;

public class InboxTrackingUtil {

    private static final String UTM_CAMPAIGN_NOT_SET = "Not Set";

    /**
     * Reports the open to the push module only when that module is present, then logs a Click
     * event whose Promotion value comes from getSubLabel and whose Inbox Read value is the item's
     * read flag at the moment of tracking.
     */
    public static void trackInboxMessage(InboxModel.InboxItemModel inboxItemModel) {
        if (SharedToolkit.getTmPushModuleInterface() != null) {
            SharedToolkit.getTmPushModuleInterface().getAnalyticsManager().trackInboxOpenEvent(inboxItemModel.getInboxMessage());
        }
        Map<String, String> eventInfo = new HashMap<String, String>();
        eventInfo.put("Promotion", getSubLabel(inboxItemModel));
        eventInfo.put("Inbox Read", String.valueOf(inboxItemModel.isRead()));

        MParticleTracker.logEvent(new MPEvent.Builder("Click", MParticle.EventType.Navigation).info(eventInfo)
                .addCustomFlag("Google.Category", "SFMC_PNS")
                .addCustomFlag("Google.Label", "Inbox")
                .build());
    }

    public static void trackShowInboxMessage(String arg, InboxMessage campaignArg) {
        UalAnalyticsDelegate.trackActionForNative("Inbox", getUtmCampaign(campaignArg), "Message Open", arg);
    }

    /**
     * Returns "Not Set" when the message is null, has no custom keys, or has an empty
     * utm_campaign; otherwise it returns the stored value.
     */
    public static String getUtmCampaign(InboxMessage message) {
        if (message == null || message.customKeys() == null || TmUtil.isEmpty(message.customKeys().get("utm_campaign"))) {
            return UTM_CAMPAIGN_NOT_SET;
        } else {
            return message.customKeys().get("utm_campaign");
        }
    }

    public static void trackEnablePushNotifications() {
        UalAnalyticsDelegate.trackAction("Inbox", "Inbox - Enable Push Notifications", "Click");
    }

    public static void trackPushAccessGranted() {
        UalAnalyticsDelegate.trackAction("Inbox", "Inbox - Push Access", "Granted");
    }

    public static void trackPushAccessDenied() {
        UalAnalyticsDelegate.trackAction("Inbox", "Inbox - Push Access", "Denied");
    }

    /**
     * The count is sent along with the action, followed by a fixed 0.
     */
    public static void trackSignInModule(String label, int count) {
        UalAnalyticsDelegate.trackAction("Inbox", label, "Click", count, 0);
    }

    public static void trackInboxAction(String label) {
        UalAnalyticsDelegate.trackAction("Inbox", label, "Click");
    }

    /**
     * pageName and pageID carry the same value; the deep link is stored unchanged as the
     * destination URL.
     */
    public static void trackMainScreenView(String deepLink, int count) {

        Map<String, String> pageViewData = getCommonPageViewMap();

        pageViewData.put("digitalData.page.pageInfo.pageName", "TM_Mob: Inbox: Home");
        pageViewData.put("digitalData.page.pageInfo.pageID", "TM_Mob: Inbox: Home");
        pageViewData.put("digitalData.page.attributes.modulesAvailable", String.valueOf(count));
        pageViewData.put("digitalData.page.pageInfo.destinationURL", deepLink);

        UalAnalyticsDelegate.trackPageView(pageViewData);
    }

    public static void trackSignInOverlayScreenView(String deepLink, int count) {

        Map<String, String> data = getCommonPageViewMap();

        data.put("digitalData.page.pageInfo.pageName", "TM_Mob: Inbox: Sign In Overlay");
        data.put("digitalData.page.pageInfo.pageID", "TM_Mob: Inbox: Sign In Overlay");
        data.put("digitalData.page.attributes.modulesAvailable", String.valueOf(count));
        data.put("digitalData.page.pageInfo.destinationURL", deepLink);

        UalAnalyticsDelegate.trackPageView(data);
    }

    /**
     * A new map is built on every call, so each page-view method can add its own keys without
     * affecting others.
     */
    private static Map<String, String> getCommonPageViewMap() {
        Map<String, String> data = new HashMap<>();

        data.put("digitalData.page.pageInfo.platform", "Native");

        // Only a signed-in user adds an HMAC ID, taken from the stored member; signed-out views
        // carry just "n" as login status.
        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            data.put("Hmac ID", MemberPreference.getMember(SharedToolkit.getApplicationContext()).getHmacId());
            data.put("Login Status", "y");

        } else {
            data.put("Login Status", "n");
        }

        data.put("digitalData.page.pageInfo.marketID", String.valueOf(MemberPreference.getMemberMarketId(SharedToolkit.getApplicationContext())));
        data.put("digitalData.page.pageInfo.marketName", MarketLocationManager.INSTANCE.getMarket(SharedToolkit.getApplicationContext()));

        return data;
    }

    /**
     * The checks run in a fixed order, so the first non-empty field wins: an item with both an
     * artist ID and a venue ID is labelled "ADP", and one with no IDs and no custom link falls
     * back to "Cloud Page".
     */
    private static String getSubLabel(InboxModel.InboxItemModel itemModel) {
        String eventTitle;
        if (!TmUtil.isEmpty(itemModel.getEventId())) {
            eventTitle = "EDP";
        } else if (!TmUtil.isEmpty(itemModel.getArtistId())) {
            eventTitle = "ADP";
        } else if (!TmUtil.isEmpty(itemModel.getVenueId())) {
            eventTitle = "VDP";
        } else if (!TmUtil.isEmpty(itemModel.getCustomLink())) {
            eventTitle = "Custom Link";
        } else {
            eventTitle = "Cloud Page";
        }
        return eventTitle;
    }
}
