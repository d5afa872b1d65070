/*
 * Defines the state an event details screen reads: identifiers, deep-link and tracking values, an
 * optional Event and DiscoveryEvent, each with a has-check before its getter, a venue name, and
 * two mutable values (calendar membership and the last visited page) that are changed through
 * paired setters.
 */
package com.dranotix.mobile.android.library.iccp.details;

import com.obrenor.app.model.Event;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.mobile.android.library.iccp.tracking.Page;

public interface ICCPEventDetailsViewModel {
    String getTapID();

    String getDiscoveryID();

    String getOriginID();

    String getOriginIDParamName();

    String getSubChannelID();

    String getDeepLinkURL();

    String getGoogleAdWordsTracking();

    boolean hasEvent();

    Event getEvent();

    boolean hasDiscoveryEvent();

    DiscoveryEvent getDiscoveryEvent();

    void setDiscoveryEvent(DiscoveryEvent discoveryEvent);

    boolean isInCalendar();

    void setInCalendar(boolean inCalendar);

    boolean hasVenueName();

    String getVenueName();

    Page getLastVisitedEDP();

    void setLastVisitedEDP(Page lastVisitedEDP);

    String getOriginalUrl();
}
