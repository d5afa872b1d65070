package com.dranotix.mobile.android.library.fragment;

import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.util.OPEUtils;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

/**
 * Which events of a result list open on their seller's own page (in the shell web view) instead
 * of the event details screen.
 */
public final class EventChecks {

    private EventChecks() {
    }

    /**
     * An event that names a page of its own (an external URL). It redirects when its discovery id
     * is also supported (RedirectIds).
     */
    public static boolean isRedirectCandidate(SearchResultsEventData event) {
        return event != null && !StringUtils.isEmpty(event.externalUrl());
    }

    /**
     * A shell event: sold only on another site, so it always redirects.
     */
    public static boolean isRedirectEvent(SearchResultsEventData event) {
        return event != null && OPEUtils.isShellEvent(event);
    }

    /**
     * A discovery event with a page of its own and no id on this platform (no legacy id).
     */
    public static boolean isDiscoveryRedirectCandidate(DiscoveryEventDetailsData event) {
        return event != null && !StringUtils.isEmpty(event.url()) && StringUtils.isEmpty(event.legacyId());
    }

    /**
     * The discovery form of a shell event: a candidate in the North American app.
     */
    public static boolean isDiscoveryRedirectEvent(DiscoveryEventDetailsData event) {
        return isDiscoveryRedirectCandidate(event) && OPEUtils.isNorthAmericaEvent();
    }
}
