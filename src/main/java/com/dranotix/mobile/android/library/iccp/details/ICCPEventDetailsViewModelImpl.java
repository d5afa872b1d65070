/*
 * Holds the event details state built from an Intent and merges a DiscoveryEvent into the wrapped
 * Event. from() reads every value through IntentHelper and calls the private constructor, which
 * stores the fixed fields and then calls setDiscoveryEvent. That call, and each later one, reruns
 * update(), which changes the shared Event in place: it fills the ID and title only when they are
 * empty, clears orders, and copies the first venue, artists, dates, date text and on-sale range.
 * Venue-name lookups prefer the Event's own venue and fall back to the first named Discovery
 * venue.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Intent;
import android.text.TextUtils;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.DateRange;
import com.obrenor.app.model.Event;
import com.obrenor.services.parsers.DateParserHelper;
import com.obrenor.services.parsers.ParseException;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryAttraction;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.discoveryapi.models.DiscoveryVenue;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.data.DiscoveryAttractionToEventArtist;
import com.dranotix.mobile.android.library.iccp.data.DiscoveryVenueToEventVenueConverter;
import com.dranotix.mobile.android.library.iccp.tracking.Page;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class ICCPEventDetailsViewModelImpl implements ICCPEventDetailsViewModel {
    /**
     * Placeholder stored as the primary artist before the attractions are checked, so it remains
     * when the DiscoveryEvent has none.
     */
    private static final String NO_PRIMARY_ARTIST = "No Primary Artist";
    private DiscoveryEvent discoveryEvent;
    private final Event event;
    private final String discreteID;
    private final String originID;
    private final String originIDParamName;
    private final String subChannelID;
    private final String deepLinkURL;
    private final String originalUrl;
    /**
     * Starts false and changes only through setInCalendar; update() never touches it.
     */
    private boolean inCalendar;

    private Page lastVisitedEDP;

    private ICCPEventDetailsViewModelImpl(Event event, DiscoveryEvent discoveryEvent, String discreteID,
                                          String deeplinkURL, String originalUrl, String originID, String originIDParamName, String subChannel) {
        this.event = event;
        this.discreteID = discreteID;
        this.deepLinkURL = deeplinkURL;
        this.originalUrl = originalUrl;
        this.originID = originID;
        this.originIDParamName = originIDParamName;
        this.subChannelID = subChannel;
        // Must run after event is assigned, because update() reads that field; assigning
        // discoveryEvent directly would skip the merge into the Event.
        setDiscoveryEvent(discoveryEvent);
    }

    @Override
    public String getTapID() {
        return event == null ? null : event.getTapId();
    }

    @Override
    public String getDiscoveryID() {
        return discreteID;
    }

    @Override
    public String getOriginID() {
        return originID;
    }

    @Override
    public String getOriginIDParamName() {
        return originIDParamName;
    }

    @Override
    public String getSubChannelID() {
        return subChannelID;
    }

    @Override
    public String getDeepLinkURL() {
        return deepLinkURL;
    }

    @Override
    public String getGoogleAdWordsTracking() {
        // Yields an empty string instead of null when there is no Event; otherwise it passes
        // through the Event's hasGoogleAwtrc value.
        return hasEvent() ? event.hasGoogleAwtrc() : "";
    }

    @Override
    public boolean hasEvent() {
        return event != null;
    }

    @Override
    public Event getEvent() {
        return event;
    }

    @Override
    public boolean hasDiscoveryEvent() {
        return discoveryEvent != null;
    }

    @Override
    public DiscoveryEvent getDiscoveryEvent() {
        return discoveryEvent;
    }

    @Override
    public void setDiscoveryEvent(DiscoveryEvent discoveryEvent) {
        // Every assignment, including null, reruns the full merge; with a null DiscoveryEvent only
        // updateOrders and updateEventDateText still change the Event.
        this.discoveryEvent = discoveryEvent;
        update();
    }

    @Override
    public boolean isInCalendar() {
        return inCalendar;
    }

    @Override
    public void setInCalendar(boolean inCalendar) {
        this.inCalendar = inCalendar;
    }

    @Override
    public boolean hasVenueName() {
        return hasEventVenueName() || hasDiscoveryVenueName();
    }

    @Override
    public String getVenueName() {
        // The Event's venue wins. For example, an Event venue with an empty name and Discovery
        // venues [unnamed, "Arena"] yield "Arena".
        if (hasEventVenueName()) {
            return getEventVenueName();
        } else if (hasDiscoveryVenueName()) {
            return getDiscoveryVenueName();
        }
        return "";
    }

    @Override
    public Page getLastVisitedEDP() {
        return lastVisitedEDP;
    }

    @Override
    public void setLastVisitedEDP(Page lastVisitedEDP) {
        this.lastVisitedEDP = lastVisitedEDP;
    }

    @Override
    public String getOriginalUrl() {
        return this.originalUrl;
    }

    /**
     * Each step checks for nulls on its own, so steps are skipped independently; the Event is
     * changed in place, so any other holder of the same instance sees the merged values.
     */
    private void update() {
        updateIDs(event, discoveryEvent);
        updateTitle(event, discoveryEvent);
        updateOrders(event, discoveryEvent);
        updateVenue(event, discoveryEvent);
        updateArtist(event, discoveryEvent);
        updateEventDates(event, discoveryEvent);
        updateEventDateText(event, discoveryEvent);
        updateOnSaleDates(event, discoveryEvent);
    }

    private void updateIDs(Event event, DiscoveryEvent discoveryEvent) {
        if (event != null && discoveryEvent != null) {
            // Only a missing ID is filled, so an ID already on the Event is never overwritten.
            if (TmUtil.isEmpty(event.getDiscoveryID())) {
                event.setDiscoveryID(discoveryEvent.getDiscoveryID());
            }
        }
    }

    private void updateTitle(Event event, DiscoveryEvent discoveryEvent) {
        if (event != null && discoveryEvent != null) {
            // Both the title and the short title take the Discovery name, and only when the title
            // is empty; an existing short title is replaced in that case.
            if (TmUtil.isEmpty(event.getTitle())) {
                event.setTitle(discoveryEvent.getName());
                event.setShortTitle(discoveryEvent.getName());
            }
        }
    }

    private void updateOrders(Event event, DiscoveryEvent discoveryEvent) {
        if (event == null)
            return;

        // Orders are cleared whenever an Event exists, even without a DiscoveryEvent, at
        // construction and on every setDiscoveryEvent.
        event.setOrders(null);
    }

    private void updateVenue(Event event, DiscoveryEvent discoveryEvent) {
        if (event == null || discoveryEvent == null)
            return;

        if (TmUtil.isEmpty(discoveryEvent.getVenues()))
            return;

        // Only the first venue is converted; if TmUtil treats it as empty, the Event keeps its
        // current venue even when later entries exist.
        if (TmUtil.isEmpty(discoveryEvent.getVenues().get(0)))
            return;

        event.setVenue(new DiscoveryVenueToEventVenueConverter().strictThanTolerant(discoveryEvent.getVenues().get(0)));
    }

    private void updateArtist(Event event, DiscoveryEvent discoveryEvent) {
        if (event == null || discoveryEvent == null)
            return;

        // The placeholder is set first; if there are no attractions the method returns with it in
        // place and leaves the Event's artist list untouched.
        event.setPrimaryArtist(NO_PRIMARY_ARTIST);
        if (TmUtil.isEmpty(discoveryEvent.getAttractions()))
            return;

        List<DiscoveryAttraction> discoveryAttractions = discoveryEvent.getAttractions();
        List<Artist> artists = new ArrayList<>(discoveryAttractions.size());
        DiscoveryAttractionToEventArtist converter = new DiscoveryAttractionToEventArtist();
        for (DiscoveryAttraction discoveryAttraction : discoveryAttractions) {
            artists.add(converter.strictThanTolerant(discoveryAttraction));
        }
        event.setArtists(artists);
        event.setPrimaryArtist(artists.get(0).getArtistName());

        // Joins every name after the first with ", ". For example, artists A, B and C give "B, C";
        // a single artist gives an empty string.
        StringBuilder secondaryArtist = new StringBuilder();
        boolean isFirst = true;
        boolean isSecond = true;
        for (Artist artist : artists) {
            // The first artist is already the primary artist, so it is skipped here.
            if (isFirst) {
                isFirst = false;
                continue;
            }
            // No separator goes before the second artist; each name after it is preceded by ", ".
            if (isSecond) {
                isSecond = false;
            } else {
                secondaryArtist.append(", ");
            }
            secondaryArtist.append(artist.getArtistName());
        }
        event.setSecondaryArtists(secondaryArtist.toString());
    }

    private void updateEventDates(Event event, DiscoveryEvent discoveryEvent) {
        if (event == null || discoveryEvent == null)
            return;

        //Update start date
        if (!TmUtil.isEmpty(discoveryEvent.getStartDate())) {
            // The UTC start date is preferred, and the local start date is used only when the UTC
            // one is empty; both go through the same GMT parser. A parse failure is logged and
            // leaves the existing start date as it was, without falling back to the local value.
            try {
                event.setStartDate(DateParserHelper.parseGMTISO8601Date(discoveryEvent.getStartDate()));
            } catch (ParseException e) {
                Timber.i("Error while parsing event start date");
            }
        } else if (!TmUtil.isEmpty(discoveryEvent.getLocalStartDate())) {
            try {
                event.setStartDate(DateParserHelper.parseGMTISO8601Date(discoveryEvent.getLocalStartDate()));
            } catch (ParseException e) {
                Timber.i("Error while parsing event start date");
            }
        }

        //Update end date
        if (!TmUtil.isEmpty(discoveryEvent.getEndDate())) {
            // Same rule as the start date: the UTC end date first, the local end date only when
            // the UTC one is empty, and an unchanged end date on a parse failure.
            try {
                event.setEndDate(DateParserHelper.parseGMTISO8601Date(discoveryEvent.getEndDate()));
            } catch (ParseException e) {
                Timber.i("Error while parsing event end date");
            }
        } else if (!TmUtil.isEmpty(discoveryEvent.getLocalEndDate())) {
            try {
                event.setEndDate(DateParserHelper.parseGMTISO8601Date(discoveryEvent.getLocalEndDate()));
            } catch (ParseException e) {
                Timber.i("Error while parsing event end date");
            }
        }
    }

    private void updateEventDateText(Event event, DiscoveryEvent discoveryEvent) {
        if (event == null)
            return;

        // Runs even when discoveryEvent is null and passes it to the formatter as is; existing
        // date text is never replaced.
        if (TmUtil.isEmpty(event.getEventDateText())) {
            event.setEventDateText(DateFormatter.getFormattedDateForDiscoveryEvent(discoveryEvent));
        }
    }

    private void updateOnSaleDates(Event event, DiscoveryEvent discoveryEvent) {
        if (event == null || discoveryEvent == null)
            return;

        Date onSaleStart = null;
        try {
            // A null date range surfaces as a NullPointerException and is caught together with
            // parse errors; either one leaves onSaleStart null.
            onSaleStart = DateParserHelper.parseGMTISO8601Date(discoveryEvent.getPublicOnSaleDateRange().getStartDate());
        } catch (NullPointerException | ParseException e) {
            Timber.i("Error while parsing on sale start date");
        }

        Date onSaleEnd = null;
        try {
            onSaleEnd = DateParserHelper.parseGMTISO8601Date(discoveryEvent.getPublicOnSaleDateRange().getEndDate());
        } catch (NullPointerException | ParseException e) {
            Timber.i("Error while parsing on sale end date");
        }

        // With no start the range is 0 to 0. A start without an end runs to the current time: a
        // parsed start with an unparsable end gives a range from that start to the moment update()
        // runs.
        if (onSaleStart == null) {
            event.setOnSaleRange(new DateRange(0l, 0l));
        } else if (onSaleEnd == null) {
            event.setOnSaleRange(new DateRange(onSaleStart, new Date()));
        } else {
            event.setOnSaleRange(new DateRange(onSaleStart, onSaleEnd));
        }
    }

    private boolean hasEventVenueName() {
        return event != null && event.getVenue() != null && !TextUtils.isEmpty(event.getVenue().getVenueName());
    }

    private boolean hasDiscoveryVenueName() {
        // True when any Discovery venue has a non-empty name, not just the first; a null or empty
        // list gives false.
        if (discoveryEvent == null || discoveryEvent.getVenues() == null || discoveryEvent.getVenues().isEmpty()) {
            return false;
        }
        for (DiscoveryVenue venue : discoveryEvent.getVenues()) {
            if (!TextUtils.isEmpty(venue.getName())) {
                return true;
            }
        }
        return false;
    }

    private String getEventVenueName() {
        // Re-checks through hasEventVenueName so that a missing Event or venue yields "" instead
        // of a NullPointerException.
        if (hasEventVenueName())
            return event.getVenue().getVenueName();
        else
            return "";
    }

    private String getDiscoveryVenueName() {
        if (hasDiscoveryVenueName()) {
            // Returns the first non-empty name in list order, the same venue that made
            // hasDiscoveryVenueName true.
            for (DiscoveryVenue venue : discoveryEvent.getVenues()) {
                if (!TextUtils.isEmpty(venue.getName())) {
                    return venue.getName();
                }
            }
        }
        return "";
    }

    /**
     * The constructor is private, so this is the only way to build the view model; the
     * DiscoveryEvent merge into the Event runs once here, during construction.
     */
    public static ICCPEventDetailsViewModel from(Intent intent) {
        return new ICCPEventDetailsViewModelImpl(
                IntentHelper.getEvent(intent),
                IntentHelper.getDiscoveryEvent(intent),
                IntentHelper.getDiscreteIdentifier(intent),
                IntentHelper.getDeepLinkURL(intent),
                IntentHelper.getOriginalUrl(intent),
                IntentHelper.getOriginId(intent),
                IntentHelper.getOriginIdParamName(intent),
                IntentHelper.getSubChannelIdentifier(intent));
    }
}
