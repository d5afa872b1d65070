/*
 * Classifies one URL by its host, path segments and query parameter names: which country site or
 * ticketing host it belongs to, which kind of page it is, and which artist, event or venue id its
 * path holds. Each answer is worked out on its first call and stored in boolCache or strCache
 * under one of the key constants. The URL is fixed at construction, so a stored answer never needs
 * to be recomputed. SmartUrl checks this class does not answer itself are passed to an ICCPUrl
 * built from the same string on first need.
 */
package com.dranotix.android.shared.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SmartUrlBase implements SmartUrl {
    /**
     * Marks a segment or character that was not found; it is also compared against String.indexOf
     * results, which use -1 for the same case.
     */
    private static final int NOT_FOUND = -1;
    /**
     * Returned as the id when the URL has no id for the asked kind of page.
     */
    private static final String NOT_ID = "";

    /**
     * Keys for boolCache, one for each yes/no check below.
     */
    private static final String isArtist = "isArtist";
    private static final String isAustralia = "isAustralia";
    private static final String isBlacklisted = "isBlacklisted";
    private static final String isCanada = "isCanada";
    private static final String isCheckout = "isCheckout";
    private static final String isEDPICCP = "isEDPICCP";
    private static final String isRCOICCP = "isRCOICCP";
    private static final String isEvent = "isEvent";
    private static final String isIreland = "isIreland";
    private static final String isObreNor = "isObreNor";
    private static final String isGoogleMap = "isGoogleMap";
    private static final String isMyEvents = "isMyEvents";
    private static final String isNewZealand = "isNewZealand";
    private static final String isThirdParty = "isThirdParty";
    private static final String isTicketMaster = "isTicketMaster";
    private static final String isTicketWeb = "isTicketWeb";
    private static final String isUnitedKingdom = "isUnitedKingdom";
    private static final String isUnitedStatesOfAmerica = "isUnitedStatesOfAmerica";
    private static final String isVenue = "isVenue";
    private static final String isWww = "isWww";

    /**
     * Keys for strCache holding the extracted ids.
     */
    private static final String artistId = "artistId";
    private static final String eventId = "eventId";
    private static final String venueId = "venueId";

    /**
     * Keys for strCache holding the two rewritten URL strings.
     */
    private static final String EDPICCP = "EDPICCP";
    private static final String RCOICCP = "RCOICCP";

    private final String url;
    private final Uri uri;
    private final Map<String, Boolean> boolCache;
    private final Map<String, String> strCache;
    /**
     * Stays null until a delegated check first needs it.
     */
    private ICCPUrl iccpUrl;

    public SmartUrlBase(String url) {
        this.url = url;
        // Parsed once; every check below reads host, path and query from this Uri.
        this.uri = Uri.parse(url);
        this.boolCache = new HashMap<>();
        this.strCache = new HashMap<>();
    }

    public SmartUrlBase(Uri uri) {
        // Goes through the string form, so toString returns the same text for either constructor.
        this(uri.toString());
    }

    /**
     * A URL without a host (about:blank, a tel: link) matches no host segment.
     */
    private boolean startsWithHostSegment(String prefix) {
        return uri.getHost() != null && uri.getHost().startsWith(prefix);
    }

    private boolean containsHostSegment(String segment) {
        return uri.getHost() != null && uri.getHost().contains(segment);
    }

    private boolean containsPathSegment(String segmentToFind) {
        return getPathSegmentPos(segmentToFind) != NOT_FOUND;
    }

    /**
     * Gives the index of the first segment equal to the argument, compared exactly and with case,
     * or NOT_FOUND for an empty argument or no match. For "/event/123" the segments are [event,
     * 123], so "event" gives 0.
     */
    private int getPathSegmentPos(String segmentToFind) {
        if (TextUtils.isEmpty(segmentToFind)) {
            return NOT_FOUND;
        }

        List<String> segments = uri.getPathSegments();
        int segmentIndex = NOT_FOUND;

        // The NOT_FOUND test in the condition stops the loop at the first match, so a repeated
        // segment reports its earliest position.
        for (int i = 0; i < segments.size() && segmentIndex == NOT_FOUND; i++) {
            if (segmentToFind.equals(segments.get(i))) {
                segmentIndex = i;
            }
        }

        return segmentIndex;
    }

    private String getPathSegmentAt(int position) {
        // Any position outside the segment list, including NOT_FOUND, gives NOT_ID, so callers can
        // pass pos + 1 without their own bounds check; for "/event" the call with 1 sees a list of
        // size 1 and returns NOT_ID.
        if (position > NOT_FOUND && position < uri.getPathSegments().size()) {
            return uri.getPathSegments().get(position);
        } else {
            return NOT_ID;
        }
    }

    /**
     * Looks only at parameter names, not values, so "?no_ccp" and "?no_ccp=0" both count as
     * present.
     */
    private boolean containsQueryParam(String paramNameToFind) {
        if (TextUtils.isEmpty(paramNameToFind)) {
            return false;
        }

        boolean found = false;

        for (Iterator<String> itr = uri.getQueryParameterNames().iterator(); !found && itr.hasNext();) {
            found = paramNameToFind.equals(itr.next());
        }

        return found;
    }

    private String addQueryParam(String url, String paramName, String paramValue) {
        int hashPos = url.indexOf('#');
        String base = hashPos == NOT_FOUND ? url : url.substring(0, hashPos);
        StringBuilder output = new StringBuilder(base);

        if (base.contains("?")) {
            output.append("&");
        } else {
            output.append("?");
        }

        output.append(paramName).append("=").append(paramValue);
        if (hashPos != NOT_FOUND) {
            output.append(url.substring(hashPos));
        }

        return output.toString();
    }

    @Override
    public boolean isArtist() {
        // Every check below follows this pattern: a key is missing only before the first call,
        // which computes and stores the answer that later calls read back.
        if (!boolCache.containsKey(isArtist)) {
            boolCache.put(isArtist, containsPathSegment("artist") || containsPathSegment("performer"));
        }

        return boolCache.get(isArtist);
    }

    @Override
    public boolean isAustralia() {
        if (!boolCache.containsKey(isAustralia)) {
            boolCache.put(isAustralia, containsHostSegment(".com.au"));
        }

        return boolCache.get(isAustralia);
    }

    @Override
    public boolean isBlacklisted() {
        if (!boolCache.containsKey(isBlacklisted)) {
            boolCache.put(isBlacklisted, containsQueryParam("no_ccp"));
        }

        return boolCache.get(isBlacklisted);
    }

    public boolean isCanada() {
        if (!boolCache.containsKey(isCanada)) {
            boolCache.put(isCanada, containsHostSegment(".ca"));
        }

        return boolCache.get(isCanada);
    }

    @Override
    public boolean isCheckout() {
        if (!boolCache.containsKey(isCheckout)) {
            // Each lookup returns the first occurrence of that segment.
            int checkoutSegmentPos = getPathSegmentPos("checkout");
            int orderSegmentPos = getPathSegmentPos("order");
            int reserveSegmentPos = getPathSegmentPos("reserve");

            boolean value = false;
            // True only when "order" or "reserve" comes straight after "checkout":
            // "/checkout/order/5" gives positions 0 and 1, so true, while "/order/checkout" gives
            // checkout 1 and order 0, so false.
            if (checkoutSegmentPos != NOT_FOUND && ((checkoutSegmentPos + 1) == orderSegmentPos || (checkoutSegmentPos + 1) == reserveSegmentPos)) {
                value = true;
            }

            boolCache.put(isCheckout, value);
        }

        return boolCache.get(isCheckout);
    }

    @Override
    public boolean isEvent() {
        if (!boolCache.containsKey(isEvent)) {
            boolCache.put(isEvent, containsPathSegment("event"));
        }

        return boolCache.get(isEvent);
    }

    public boolean isEDPICCP() {
        if (!boolCache.containsKey(isEDPICCP)) {
            boolCache.put(isEDPICCP, containsQueryParam("f_app"));
        }

        return boolCache.get(isEDPICCP);
    }

    public boolean isRCOICCP() {
        if (!boolCache.containsKey(isRCOICCP)) {
            boolCache.put(isRCOICCP, containsQueryParam("appview"));
        }

        return boolCache.get(isRCOICCP);
    }

    @Override
    public boolean isIreland() {
        if (!boolCache.containsKey(isIreland)) {
            boolCache.put(isIreland, containsHostSegment(".ie"));
        }

        return boolCache.get(isIreland);
    }

    public boolean isObreNor() {
        if (!boolCache.containsKey(isObreNor)) {
            boolCache.put(isObreNor, containsHostSegment(".obrenor."));
        }

        return boolCache.get(isObreNor);
    }

    @Override
    public boolean isGoogleMap() {
        if (!boolCache.containsKey(isGoogleMap)) {
            boolCache.put(isGoogleMap, containsHostSegment(".google.") && containsPathSegment("maps"));
        }

        return boolCache.get(isGoogleMap);
    }

    @Override
    public boolean isMyEvents() {
        if (!boolCache.containsKey(isMyEvents)) {
            int userSegmentPos = getPathSegmentPos("user");
            int eventsSegmentPos = getPathSegmentPos("events");

            boolean value = false;
            // Needs "events" straight after "user", as in "/user/events".
            if (userSegmentPos != NOT_FOUND && (userSegmentPos + 1) == eventsSegmentPos) {
                value = true;
            }

            boolCache.put(isMyEvents, value);
        }

        return boolCache.get(isMyEvents);
    }

    @Override
    public boolean isNewZealand() {
        if (!boolCache.containsKey(isNewZealand)) {
            boolCache.put(isNewZealand, containsHostSegment(".co.nz"));
        }

        return boolCache.get(isNewZealand);
    }

    @Override
    public boolean isThirdParty() {
        if (!boolCache.containsKey(isThirdParty)) {
            // Calling the three host checks here also stores their answers in boolCache.
            boolCache.put(isThirdParty, !isObreNor() && !isTicketMaster() && !isTicketWeb());
        }

        return boolCache.get(isThirdParty);
    }

    public boolean isTicketMaster() {
        if (!boolCache.containsKey(isTicketMaster)) {
            boolCache.put(isTicketMaster, containsHostSegment(".ticketmaster."));
        }

        return boolCache.get(isTicketMaster);
    }

    public boolean isTicketWeb() {
        if (!boolCache.containsKey(isTicketWeb)) {
            boolCache.put(isTicketWeb, containsHostSegment(".ticketweb."));
        }

        return boolCache.get(isTicketWeb);
    }

    @Override
    public boolean isUnitedKingdom() {
        if (!boolCache.containsKey(isUnitedKingdom)) {
            boolCache.put(isUnitedKingdom, containsHostSegment("co.uk"));
        }

        return boolCache.get(isUnitedKingdom);
    }

    public boolean isUnitedStatesOfAmerica() {
        if (!boolCache.containsKey(isUnitedStatesOfAmerica)) {
            boolCache.put(isUnitedStatesOfAmerica, containsHostSegment(".com") && !containsHostSegment(".com.au") && !containsHostSegment(".com.mx"));
        }

        return boolCache.get(isUnitedStatesOfAmerica);
    }

    @Override
    public boolean isVenue() {
        if (!boolCache.containsKey(isVenue)) {
            boolCache.put(isVenue, containsPathSegment("venue"));
        }

        return boolCache.get(isVenue);
    }

    @Override
    public boolean isWww() {
        if (!boolCache.containsKey(isWww)) {
            // Unlike the other host checks, this one needs the host to start with the prefix, not
            // just contain it.
            boolCache.put(isWww, startsWithHostSegment("www."));
        }

        return boolCache.get(isWww);
    }

    /** The segment after the named one, or NOT_ID where the URL has no such segment. */
    private String segmentAfter(String name) {
        int pos = getPathSegmentPos(name);
        return pos == NOT_FOUND ? NOT_ID : getPathSegmentAt(pos + 1);
    }

    @Override
    public String getArtistId() {
        if (!strCache.containsKey(artistId)) {
            if (isArtist()) {
                // The segment after "artist" wins; "performer" is tried only when that lookup
                // comes back empty, as with "/performer/77", which gives "77".
                String id = segmentAfter("artist");

                if (TextUtils.isEmpty(id)) {
                    id = segmentAfter("performer");
                }

                strCache.put(artistId, id);
            } else {
                strCache.put(artistId, NOT_ID);
            }
        }

        return strCache.get(artistId);
    }

    @Override
    public String getEventId() {
        if (!strCache.containsKey(eventId)) {
            if (isEvent()) {
                // isEvent has already confirmed the segment, so its position is not NOT_FOUND; if
                // "event" is the last segment the id is NOT_ID.
                strCache.put(eventId, getPathSegmentAt(getPathSegmentPos("event") + 1));
            } else {
                strCache.put(eventId, NOT_ID);
            }
        }

        return strCache.get(eventId);
    }

    @Override
    public String getVenueId() {
        if (!strCache.containsKey(venueId)) {
            if (isVenue()) {
                // Same as getEventId, keyed on the "venue" segment.
                strCache.put(venueId, getPathSegmentAt(getPathSegmentPos("venue") + 1));
            } else {
                strCache.put(venueId, NOT_ID);
            }
        }

        return strCache.get(venueId);
    }

    public String getEDPICCP() {
        if (!strCache.containsKey(EDPICCP)) {
            // A URL that already has f_app comes back unchanged; any other gets f_app=true added
            // through addQueryParam.
            strCache.put(EDPICCP, isEDPICCP() ? uri.toString() : addQueryParam(uri.toString(), "f_app", "true"));
        }

        return strCache.get(EDPICCP);
    }

    public String getRCOICCP() {
        if (!strCache.containsKey(RCOICCP)) {
            // Same as getEDPICCP, with appview=1 as the added parameter.
            strCache.put(RCOICCP, isRCOICCP() ? uri.toString() : addQueryParam(uri.toString(), "appview", "1"));
        }

        return strCache.get(RCOICCP);
    }

    @Override
    public String toString() {
        return url;
    }

    /**
     * The checks of the SmartUrl interface that this class does not make itself are answered by an
     * ICCPUrl of the same url.
     */
    private ICCPUrl iccpUrl() {
        // Built on the first delegated call and reused by every delegated check after it.
        if (iccpUrl == null) {
            iccpUrl = new ICCPUrl(url);
        }
        return iccpUrl;
    }

    @Override
    public ParameterSetter append() {
        // Every method from here on returns the ICCPUrl's answer unchanged, with nothing stored in
        // this class's caches.
        return iccpUrl().append();
    }

    @Override
    public ParameterSetter appendEncoded() {
        return iccpUrl().appendEncoded();
    }

    @Override
    public boolean isAndroidPayRedirection() {
        return iccpUrl().isAndroidPayRedirection();
    }

    @Override
    public boolean isDistil() {
        return iccpUrl().isDistil();
    }

    @Override
    public boolean isEditBilling() {
        return iccpUrl().isEditBilling();
    }

    @Override
    public boolean isICCPApplication() {
        return iccpUrl().isICCPApplication();
    }

    @Override
    public boolean isICCPUser() {
        return iccpUrl().isICCPUser();
    }

    @Override
    public boolean isMexico() {
        return iccpUrl().isMexico();
    }

    @Override
    public boolean isMyEventsDetails() {
        return iccpUrl().isMyEventsDetails();
    }

    @Override
    public boolean isMyEventsPast() {
        return iccpUrl().isMyEventsPast();
    }

    @Override
    public boolean isMyEventsUpcoming() {
        return iccpUrl().isMyEventsUpcoming();
    }

    @Override
    public boolean isMyOrdersSell() {
        return iccpUrl().isMyOrdersSell();
    }

    @Override
    public boolean isMyOrdersTransfer() {
        return iccpUrl().isMyOrdersTransfer();
    }

    @Override
    public boolean isObrenor() {
        return iccpUrl().isObrenor();
    }

    @Override
    public boolean isPlatformAndroid() {
        return iccpUrl().isPlatformAndroid();
    }

    @Override
    public boolean isQueue() {
        return iccpUrl().isQueue();
    }

    @Override
    public boolean isRestricted() {
        return iccpUrl().isRestricted();
    }

    @Override
    public boolean isTMOLAppView() {
        return iccpUrl().isTMOLAppView();
    }

    @Override
    public boolean isTicketmaster() {
        return iccpUrl().isTicketmaster();
    }

    @Override
    public boolean isTicketweb() {
        return iccpUrl().isTicketweb();
    }
}
