/*
 * Builds the analytics events sent for a ticket details page, each with a navigation type, a page
 * name taken from the page class, custom flags and string params. The Builder merges the caller's
 * flags with shared params, then fills event, venue, artist and order fields from the order
 * details. Event fields fall back from order-level event info to the first ticket that has it, and
 * any value still absent becomes the placeholder "missing". build returns one event per non-null
 * ticket, or a single event when there are no tickets or no order details.
 */
package com.dranotix.mobile.android.library.iccp.myevents.tracking;

import android.text.TextUtils;

import com.mparticle.MParticle;
import com.dranotix.android.shared.tracking.ParamProvider;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ICCPMyEventsTicketDetailsTrackingEvent implements ParamProvider {

    /**
     * Each instance gets its own map copies, made in build, so building further events does not
     * alter ones already built.
     */
    private final Map<String, String> customFlags;
    private final Map<String, String> params;

    private ICCPMyEventsTicketDetailsTrackingEvent(Map<String, String> customFlags, Map<String, String> params) {
        this.customFlags = customFlags;
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return this.customFlags;
    }

    @Override
    public String getEventName() {
        // The name is looked up for the ticket details page class with empty tracker params, so
        // all events of this type share one name.
        return MParticleTracker.getPageName(ICCPMyEventsTracker.ICCPMyEventsPageTicketDetails.class, new TrackerParams());
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Navigation;
    }

    public static class Builder {
        /**
         * Stands in for any null or empty value, so the keys are still sent when data is absent.
         */
        private static final String MISSING_VALUE = "missing";

        /**
         * Starts as an empty map; a null passed to withCustomFlags is tolerated because build
         * checks for null.
         */
        private Map<String, String> customFlags = Collections.emptyMap();
        private SharedParams sharedParams;
        private ICCPMyEventsWebOrderDetails orderDetails;

        public Builder withCustomFlags(Map<String, String> customFlags) {
            this.customFlags = customFlags;
            return this;
        }

        public Builder withSharedParams(SharedParams sharedParams) {
            this.sharedParams = sharedParams;
            return this;
        }

        public Builder withOrderDetails(ICCPMyEventsWebOrderDetails orderDetails) {
            this.orderDetails = orderDetails;
            return this;
        }

        public List<ICCPMyEventsTicketDetailsTrackingEvent> build() {
            List<ICCPMyEventsTicketDetailsTrackingEvent> listToSend = new LinkedList<>();

            // Shared flags are added after the caller's, so a key present in both takes the shared
            // value, e.g. caller {"a":"1"} and shared {"a":"2"} give "a"="2".
            Map<String, String> globalCustomFlags = new HashMap<>();
            if (this.customFlags != null) {
                globalCustomFlags.putAll(this.customFlags);
            }
            if (this.sharedParams != null) {
                globalCustomFlags.putAll(this.sharedParams.getCustomFlags());
            }

            Map<String, String> globalParams = new HashMap<>();
            if (this.sharedParams != null) {
                globalParams.putAll(this.sharedParams.getParams());
            }

            // Order-level fields go into globalParams once; each ticket then overwrites the same
            // six ticket keys, so no event inherits another ticket's values.
            if (this.orderDetails != null) {
                addEventParams(globalParams, this.orderDetails);
                addVenueParams(globalParams, this.orderDetails);
                addArtistParams(globalParams, this.orderDetails);
                addOrderParams(globalParams, this.orderDetails);

                // An order with three tickets where the second is null yields two events; a list
                // holding only nulls yields an empty list, while a null or empty list yields one
                // event without ticket keys.
                if (hasTickets(orderDetails)) {
                    for (ICCPMyEventsWebPurchasedTicket ticket : orderDetails.getTickets()) {
                        if (ticket == null) {
                            continue;
                        }

                        addTicketParams(globalParams, ticket);

                        // Copies are taken per event because globalParams keeps changing as later
                        // tickets are processed.
                        ICCPMyEventsTicketDetailsTrackingEvent itemToSend =
                                new ICCPMyEventsTicketDetailsTrackingEvent(
                                        new HashMap<>(globalCustomFlags),
                                        new HashMap<>(globalParams)
                                );
                        listToSend.add(itemToSend);
                    }
                } else {
                    ICCPMyEventsTicketDetailsTrackingEvent itemToSend =
                            new ICCPMyEventsTicketDetailsTrackingEvent(
                                    new HashMap<>(globalCustomFlags),
                                    new HashMap<>(globalParams)
                            );
                    listToSend.add(itemToSend);
                }
            } else {
                // Without order details the event carries only the merged flags and the shared
                // params.
                ICCPMyEventsTicketDetailsTrackingEvent itemToSend =
                        new ICCPMyEventsTicketDetailsTrackingEvent(
                                new HashMap<>(globalCustomFlags),
                                new HashMap<>(globalParams)
                        );
                listToSend.add(itemToSend);
            }

            return listToSend;
        }

        private void addEventParams(Map<String, String> params, ICCPMyEventsWebOrderDetails details) {
            params.put("Event ID", getEventId(details, MISSING_VALUE));
            params.put("Event Name", getEventName(details, MISSING_VALUE));
            Calendar date = getEventDate(details);
            if (date != null) {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index from 0 to
                // 6 into SharedParams.DAYS.
                params.put("Event Date", SharedParams.formatter.format(date.getTime()));
                params.put("Day of Week", SharedParams.DAYS[date.get(Calendar.DAY_OF_WEEK) - 1]);
            } else {
                params.put("Event Date", MISSING_VALUE);
                params.put("Day of Week", MISSING_VALUE);
            }
        }

        private void addVenueParams(Map<String, String> params, ICCPMyEventsWebOrderDetails details) {
            params.put("Venue ID", getVenueId(details, MISSING_VALUE));
            params.put("Venue Name", getVenueName(details, MISSING_VALUE));
            params.put("Venue Address", MISSING_VALUE);
            params.put("Venue City", getCity(details, MISSING_VALUE));
            params.put("Venue Zip", MISSING_VALUE);
            params.put("Venue Country", getCountryCode(details, MISSING_VALUE));
        }

        private void addArtistParams(Map<String, String> params, ICCPMyEventsWebOrderDetails details) {
            params.put("Artist ID", MISSING_VALUE);
            params.put("Artist Name", MISSING_VALUE);
        }

        /**
         * Prefers getOrderId and falls back to getId when the first is null or empty; when both
         * are empty the placeholder is used.
         */
        private void addOrderParams(Map<String, String> params, ICCPMyEventsWebOrderDetails details) {
            String orderId = null;
            if (details != null) {
                orderId = details.getOrderId();
            }
            if (TextUtils.isEmpty(orderId) && details != null) {
                orderId = details.getId();
            }

            params.put("Order ID", (TextUtils.isEmpty(orderId)) ? MISSING_VALUE : orderId);
        }

        private void addTicketParams(Map<String, String> params, ICCPMyEventsWebPurchasedTicket ticket) {
            params.put("Ticket Type", getTicketType(ticket, MISSING_VALUE));
            params.put("Section", getSection(ticket, MISSING_VALUE));
            params.put("Row", getRow(ticket, MISSING_VALUE));
            params.put("Seat", getSeat(ticket, MISSING_VALUE));
            params.put("Ticket Market", getMarket(ticket, MISSING_VALUE));
            params.put("Quantity", getQuantity(ticket, MISSING_VALUE));
        }

        /**
         * Needs both a ticket type and a non-empty description; an empty description counts as
         * missing.
         */
        private String getTicketType(ICCPMyEventsWebPurchasedTicket ticket, String defaultValue) {
            return ticket != null
                    && ticket.getTicketType() != null
                    && !TextUtils.isEmpty(ticket.getTicketType().getDescription())
                    ? ticket.getTicketType().getDescription()
                    : defaultValue;
        }

        private String getSection(ICCPMyEventsWebPurchasedTicket ticket, String defaultValue) {
            return ticket != null
                    && !TextUtils.isEmpty(ticket.getSection())
                    ? ticket.getSection()
                    : defaultValue;
        }

        private String getRow(ICCPMyEventsWebPurchasedTicket ticket, String defaultValue) {
            return ticket != null
                    && !TextUtils.isEmpty(ticket.getRow())
                    ? ticket.getRow()
                    : defaultValue;
        }

        private String getSeat(ICCPMyEventsWebPurchasedTicket ticket, String defaultValue) {
            return ticket != null
                    && !TextUtils.isEmpty(ticket.getSeat())
                    ? ticket.getSeat()
                    : defaultValue;
        }

        private String getMarket(ICCPMyEventsWebPurchasedTicket ticket, String defaultValue) {
            return defaultValue;
        }

        /**
         * Quantity comes from the ticket type, so a ticket without one reports the placeholder,
         * while a quantity of 0 is still sent as "0".
         */
        private String getQuantity(ICCPMyEventsWebPurchasedTicket ticket, String defaultValue) {
            return ticket != null
                    && ticket.getTicketType() != null
                    ? Integer.toString(ticket.getTicketType().getQuantity())
                    : defaultValue;
        }

        /**
         * These order overloads assume a non-null order, which build guarantees before any of them
         * run.
         */
        private boolean hasEventInfo(ICCPMyEventsWebOrderDetails orderDetails) {
            return orderDetails.getEventInfo() != null;
        }

        private ICCPMyEventsWebEventInfo getEventInfo(ICCPMyEventsWebOrderDetails orderDetails) {
            return orderDetails.getEventInfo();
        }

        /**
         * The ticket overloads accept null and report no event info, because ticket lists may hold
         * null entries.
         */
        private boolean hasEventInfo(ICCPMyEventsWebPurchasedTicket ticket) {
            return ticket != null
                    ? ticket.getEventInfo() != null
                    : false;
        }

        /**
         * Called only after hasEventInfo(ticket) returned true, so the ticket is non-null here.
         */
        private ICCPMyEventsWebEventInfo getEventInfo(ICCPMyEventsWebPurchasedTicket ticket) {
            return ticket.getEventInfo();
        }

        /**
         * A null list and an empty list both count as no tickets.
         */
        private boolean hasTickets(ICCPMyEventsWebOrderDetails orderDetails) {
            return orderDetails.getTickets() != null
                    ? !orderDetails.getTickets().isEmpty()
                    : false;
        }

        private boolean hasStartDate(ICCPMyEventsWebEventInfo eventInfo) {
            return eventInfo != null
                    ? eventInfo.getStartDate() != null
                    : false;
        }

        private ICCPMyEventsWebDate getStartDate(ICCPMyEventsWebEventInfo eventInfo) {
            return eventInfo.getStartDate();
        }

        /**
         * The venue getters treat a missing venue and an empty field alike and return the default.
         */
        private String getVenueId(ICCPMyEventsWebOrderDetails orderDetails, String defaultValue) {
            return orderDetails.getVenue() != null
                    && !TextUtils.isEmpty(orderDetails.getVenue().getVenueId())
                    ? orderDetails.getVenue().getVenueId()
                    : defaultValue;
        }

        private String getVenueName(ICCPMyEventsWebOrderDetails orderDetails, String defaultValue) {
            return orderDetails.getVenue() != null
                    && !TextUtils.isEmpty(orderDetails.getVenue().getVenueName())
                    ? orderDetails.getVenue().getVenueName()
                    : defaultValue;
        }

        private String getCity(ICCPMyEventsWebOrderDetails orderDetails, String defaultValue) {
            return orderDetails.getVenue() != null
                    && !TextUtils.isEmpty(orderDetails.getVenue().getCity())
                    ? orderDetails.getVenue().getCity()
                    : defaultValue;
        }

        private String getCountryCode(ICCPMyEventsWebOrderDetails orderDetails, String defaultValue) {
            return orderDetails.getVenue() != null
                    && !TextUtils.isEmpty(orderDetails.getVenue().getCountryCode())
                    ? orderDetails.getVenue().getCountryCode()
                    : defaultValue;
        }

        /**
         * Checks the order's own event info first, then the tickets in list order, and returns the
         * first non-empty ID; e.g. order info without an ID and tickets [null, ticket with ID
         * "E1"] give "E1".
         */
        private String getEventId(ICCPMyEventsWebOrderDetails orderDetails, String defaultValue) {
            if (hasEventInfo(orderDetails) && hasEventId(getEventInfo(orderDetails))) {
                return getEventId(getEventInfo(orderDetails));
            } else if (hasTickets(orderDetails)) {
                for (ICCPMyEventsWebPurchasedTicket ticket : orderDetails.getTickets()) {
                    if (hasEventInfo(ticket)) {
                        if (hasEventId(getEventInfo(ticket))) {
                            return getEventId(getEventInfo(ticket));
                        }
                    }
                }
            }
            return defaultValue;
        }

        private boolean hasEventId(ICCPMyEventsWebEventInfo eventInfo) {
            return eventInfo != null ? !TextUtils.isEmpty(eventInfo.getEventId()) : false;
        }

        private String getEventId(ICCPMyEventsWebEventInfo eventInfo) {
            return eventInfo.getEventId();
        }

        /**
         * Uses the same search order as getEventId, so the name and the ID may come from different
         * sources, e.g. the name from the order and the ID from a ticket.
         */
        private String getEventName(ICCPMyEventsWebOrderDetails orderDetails, String defaultValue) {
            if (hasEventInfo(orderDetails) && hasEventName(getEventInfo(orderDetails))) {
                return getEventName(getEventInfo(orderDetails));
            } else if (hasTickets(orderDetails)) {
                for (ICCPMyEventsWebPurchasedTicket ticket : orderDetails.getTickets()) {
                    if (hasEventInfo(ticket)) {
                        if (hasEventName(getEventInfo(ticket))) {
                            return getEventName(getEventInfo(ticket));
                        }
                    }
                }
            }
            return defaultValue;
        }

        private boolean hasEventName(ICCPMyEventsWebEventInfo eventInfo) {
            return eventInfo != null ? !TextUtils.isEmpty(eventInfo.getEventName()) : false;
        }

        private String getEventName(ICCPMyEventsWebEventInfo eventInfo) {
            return eventInfo.getEventName();
        }

        /**
         * Uses the order's start date when present, otherwise that of the first ticket that has
         * one; the loop breaks at the first match, so later tickets are ignored.
         */
        private Calendar getEventDate(ICCPMyEventsWebOrderDetails orderDetails) {
            ICCPMyEventsWebDate wrapperDate = null;

            if (hasEventInfo(orderDetails) && hasStartDate(getEventInfo(orderDetails))) {
                wrapperDate = getStartDate(getEventInfo(orderDetails));
            }
            if (wrapperDate == null && hasTickets(orderDetails)) {
                for (ICCPMyEventsWebPurchasedTicket ticket : orderDetails.getTickets()) {
                    if (hasEventInfo(ticket) && hasStartDate(getEventInfo(ticket))) {
                        wrapperDate = getStartDate(getEventInfo(ticket));
                        break;
                    }
                }
            }

            if (wrapperDate == null) {
                return null;
            }

            // Starts from the current time and overwrites the date and time fields; any exception
            // while reading the wrapper drops the whole date, so Event Date and Day of Week fall
            // back to the placeholder.
            try {
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, wrapperDate.getYear());
                date.set(Calendar.MONTH, wrapperDate.getMonth());
                date.set(Calendar.DATE, wrapperDate.getDayOfMonth());
                date.set(Calendar.HOUR_OF_DAY, getHours(wrapperDate.getLocalTime()));
                date.set(Calendar.MINUTE, getMinutes(wrapperDate.getLocalTime()));
                date.set(Calendar.SECOND, getSeconds(wrapperDate.getLocalTime()));
                return date;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Parses the text before the first colon, e.g. "14:30" gives 14; null or non-numeric text
         * is caught and gives 0.
         */
        private int getHours(String localTime) {
            try {
                String[] items = localTime.split(":");
                return Integer.parseInt(items[0]);
            } catch (Exception e) {
                //ignore
            }
            return 0;
        }

        /**
         * "14:30" gives 30; text without a second part gives 0.
         */
        private int getMinutes(String localTime) {
            try {
                String[] items = localTime.split(":");
                return Integer.parseInt(items[1]);
            } catch (Exception e) {
                //ignore
            }
            return 0;
        }

        /**
         * "14:30" has no third part, so the index error is caught and gives 0, while "14:30:15"
         * gives 15.
         */
        private int getSeconds(String localTime) {
            try {
                String[] items = localTime.split(":");
                return Integer.parseInt(items[2]);
            } catch (Exception e) {
                //ignore
            }
            return 0;
        }
    }
}
