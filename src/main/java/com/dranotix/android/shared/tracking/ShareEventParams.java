/*
 * Describes the "Share Event" of type UserPreference, layered on a SharedParams passed to the
 * superclass. The constructor adds the share channel and Google label and category flags to that
 * object's maps.
 */
package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

public class ShareEventParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Share Event";
    private static final String SHARE_VIA = "Share Via";

    /**
     * Holds the string values intended for shareVia.
     */
    public @interface ShareVia {
        String TEXT = "Text";
        String EMAIL = "Email";
        String COPY = "Copy Link";
        String OTHER = "Other";
    }

    public ShareEventParams(SharedParams sharedParams, String shareVia, String eventId) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.UserPreference);
        sharedParams.getParams().put(SHARE_VIA, shareVia);
        // The label joins event id and channel, e.g. "123" shared by Email gives "123-Email".
        sharedParams.getCustomFlags().put("Google.Label", eventId + "-" + shareVia);
        sharedParams.getCustomFlags().put("Google.Category", "Share features");
    }

}
