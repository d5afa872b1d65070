package com.dranotix.android.shared.tracking;

import java.util.Map;

/**
 * Firebase-specific events on top of the base Tracker calls; the interface fixes only the
 * arguments of each event.
 */
public interface FirebaseAnalyticsTracker extends Tracker {

    /**
     * Track SafetyNetApi results.
     *
     * @param success 'true' implies the task was successful and results were retrieved
     * @param result Result of the SafetyNetApi, success of the api call
     */
    void SafetyNetApiResult(boolean success, String result);

    /**
     * Track android webview package value and version code.
     */
    void trackAndroidSystemWebViewUpdate(String packageName, String accountId, int versionCode);

    /**
     * Track a search.
     *
     * @param terms the search terms
     */
    void trackSearch(String terms);

    /**
     * Track a whitelist update.
     *
     * @param oldWhiteList the previous whitelist
     */
    void trackUpdateWhitelist(String oldWhiteList);

    /**
     * Track a campaign.
     *
     * @param params the campaign tracking info
     */
    void trackCampaign(Map<String, String> params);

    /**
     * Overload carrying the referrer alongside the campaign params.
     */
    void trackCampaign(Map<String, String> params,String referrer);

    /**
     * Track text to ticket Results from the launch for application.
     *
     * @param SMSCompatibleDevice weather the phone can send sms or not
     * @param validSMSURI         if a valid URI was returned from TM for SMS downloads
     * @param errorForNOSMSURI    in case if not shown any issue
     */
    void trackTextToTicket(boolean SMSCompatibleDevice, boolean validSMSURI, boolean errorForNOSMSURI);

}
