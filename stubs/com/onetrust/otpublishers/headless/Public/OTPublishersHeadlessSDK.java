// Stand-in for com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK of the OneTrust
// CMP native SDK, which no registry serves. The real SDK downloads its consent data (banner,
// purposes, vendors) from the CMP server in startSDK; no such server stands behind this stand-in,
// so startSDK reports a failure, no banner or preference centre is ever shown, and every consent
// status is -1 (consent not collected). The event listeners the app adds are kept.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {

    /** The consent status of a purpose or SDK for which no consent has been collected. */
    public static final int CONSENT_NOT_COLLECTED = -1;

    private static final List<OTEventListener> eventListeners = new CopyOnWriteArrayList<>();

    private final Context context;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context;
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params,
                         final OTCallback callback) {
        if (callback == null) {
            return;
        }
        final OTResponse response = new OTResponse("OT_ERROR", 1,
                "Consent data could not be downloaded from " + domainUrl, null);
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(response));
    }

    public int getConsentStatusForGroupId(String groupId) {
        return CONSENT_NOT_COLLECTED;
    }

    public int getConsentStatusForSDKId(String sdkId) {
        return CONSENT_NOT_COLLECTED;
    }

    /** Without downloaded consent data there is no banner to show. */
    public boolean shouldShowBanner() {
        return false;
    }

    /** 1 when the banner has been shown, 0 when not; it never is here. */
    public int isBannerShown(Context context) {
        return 0;
    }

    public void addEventListener(OTEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    /** Shows the banner when it should be shown; without consent data it should not. */
    public void setupUI(Activity activity, int uiType) {
    }

    /** Shows the preference centre; without consent data there is none to show. */
    public void showPreferenceCenterUI(Activity activity) {
    }
}
