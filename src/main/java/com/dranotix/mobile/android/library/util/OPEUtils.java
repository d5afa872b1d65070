/*
 * Classifies search-result and discovery events as third-party or shell events by looking at their
 * discovery id, host event type, external URL and the app's region. A shell event has an external
 * URL that contains none of the listed domain fragments. For search results it also needs an empty
 * discovery id and a North America build.
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.voltron.datamodel.SearchResultsEventData;

public class OPEUtils {
    private static final String TM_WWW_DOMAIN = "www.ticketmaster.";

    private static final String TM_WWW1_DOMAIN = "www1.ticketmaster.";

    private static final String LN_WWW_DOMAIN = "www.obrenor.";

    private static final String LN_CONCERTS_DOMAIN = "concerts.obrenor.";

    private static final String LN_WWW1_DOMAIN = "www1.obrenor.";

    private static final String LN_CONCERTS1_DOMAIN = "concerts1.obrenor.";

    private OPEUtils() {
    }

    public static boolean isThirdPartyEvent(SearchResultsEventData event) {
        return !TmUtil.isEmpty(event.discoveryId());
    }

    /**
     * All four conditions must hold and evaluation stops at the first false one, so the domain
     * check only runs on a non-empty URL.
     */
    public static boolean isShellEvent(SearchResultsEventData event) {
        return TmUtil.isEmpty(event.discoveryId()) && !TmUtil.isEmpty(event.externalUrl())
                && !containsTmOrLnDomain(event.externalUrl()) && isNorthAmericaEvent();
    }

    public static boolean isThirdPartyEvent(DiscoveryEvent event) {
        // The literal is the receiver, so a null host event type yields false rather than an
        // exception.
        return "tmr".equalsIgnoreCase(event.getHostEventType());
    }

    public static boolean isShellEvent(DiscoveryEvent event) {
        // The empty check on the external URL runs before the domain check, so that check never sees a null URL.
        return !isThirdPartyEvent(event) && !TmUtil.isEmpty(event.getExternalURL())
                && !containsTmOrLnDomain(event.getExternalURL());
    }

    /**
     * Plain substring matching, so a fragment anywhere in the URL counts, including in a path or
     * query; the trailing dot leaves the top-level domain open, so one fragment matches every
     * suffix.
     */
    private static boolean containsTmOrLnDomain(String url) {
        return url.contains(TM_WWW_DOMAIN) || url.contains(TM_WWW1_DOMAIN) ||
                url.contains(LN_WWW_DOMAIN) || url.contains(LN_WWW1_DOMAIN) ||
                url.contains(LN_CONCERTS_DOMAIN) || url.contains(LN_CONCERTS1_DOMAIN);
    }

    public static boolean isNorthAmericaEvent() {
        // Case-insensitive, so a suffix of "NA" also counts.
        return SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("na");
    }
}
