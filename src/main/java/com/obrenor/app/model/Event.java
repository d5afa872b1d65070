/*
 * Models a single event as a mutable, serializable bean: setters fill it from loaded data, and
 * getters plus a few derived helpers feed display, sorting and purchase logic. Setting the venue
 * drives derived state: it copies the event's market id into a venue that lacks one and recomputes
 * the three fee display flags from the venue's region and country, so the market id should be set
 * before the venue. The date helpers prefer a preset date text; otherwise they format the start
 * date in the event's time zone, then the venue's, then the device default. Orders, presales and
 * the on-sale range combine to answer purchase questions, and compareTo orders events by reference
 * distance.
 */
package com.obrenor.app.model;

import android.text.format.Time;

import com.obrenor.app.Utils;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryImageHelper;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Natural ordering comes from compareTo, which takes a raw Object, so any value may be passed in
 * and non-events compare as equal.
 */
public class Event extends AbstractEntity implements Serializable, Comparable {
    private static Logger logger = LoggerFactory.getLogger(Event.class);
    /**
     * Shared by all instances and incremented by every constructor, so it counts events created in
     * this process rather than live ones; nothing here ever decrements it.
     */
    public static int count = 0;
    private int setListCount = 0;
    private String tapId;
    private String title;
    private String shortTitle;
    private Date startDate;
    private Date endDate;
    private String artistNames;
    private Venue venue;
    private String venueCountry;
    /**
     * Used for ordering: compareTo sorts events ascending by this value.
     */
    private double referenceDistance;
    private List<Artist> artists;
    private String dateFormat;
    private String marketId;
    /**
     * When non-null, this text is returned as-is by all three date formatting methods, overriding
     * the start date, the all-day flag and the time zone.
     */
    private String eventDateText;
    private String imageURL;
    private String hiResImageUrl;
    /**
     * Source list for the first build of the ticket type map in getTicketTypeIdMap.
     */
    private List<Ticket> tickets;
    /**
     * Read and written through setPrices and getPrices rather than accessors named after the
     * field.
     */
    private List<TicketPrice> ticketPrices;
    private String searchSummary;
    private String generalInfoNote;
    private String ticketLimitNote;
    private String webInfoNote;
    private List<Order> orders;
    private List<Presale> presales;
    private String primaryArtist;
    private String secondaryArtists;
    /**
     * Either set directly or parsed from a string; the parsed form spans one calendar year from
     * the parsed start. areTicketsOnSale checks it before looking at presales.
     */
    private DateRange onSaleRange;
    private boolean shellEvent;
    private boolean tmPlusEvent = false;
    private String shellURL;
    private String partnerPhone;
    private String segment;
    private String googleAwtrc;
    /**
     * -999 marks these three timestamps as unset; areTicketsOnSale treats any value at or below
     * zero as not set.
     */
    private long canceledOn = -999l;
    private long rescheduledFrom = -999l;
    private long postponedFrom = -999l;
    private boolean greyText;
    /**
     * Kept sorted by the TreeSet that addDynamicCell creates when no set was supplied.
     */
    private SortedSet<DynamicCell> dynamicCells;
    private boolean supportsMDBarcodes;
    private String barcodeFormat;
    private List<Category> categories;
    private boolean isAllDay = false;
    /**
     * Time zone id checked first when formatting dates; the venue's zone and then the device
     * default are the fallbacks.
     */
    private String timeZone;
    private Availability availability;
    private String snapshotImageBase;
    /**
     * Lazily built cache filled by getTicketTypeIdMap; it is not rebuilt when tickets change
     * unless it is replaced through setTicketTypeIdMap.
     */
    private Map<String, TicketInfoForFilter> ticketTypeIdMap;
    private Map<String,Area> areaMap;
    private int ticketLimit;
    private boolean didFetchHiResImage;
    private Promoter promoter;
    private String majorCategoryIdForAnalytics;
    private String majorCategoryNameForAnalytics;
    private String minorCategoryIdForAnalytics;
    private String minorCategoryNameForAnalytics;
    private boolean isResaleSoftLanding;
    private boolean hasTopPicksResaleOffer;
    /**
     * These three flags are recomputed from the venue each time setVenue runs; the first one can
     * also be forced through its boolean setter.
     */
    private boolean shouldEventPriceBeDisplayedWithFees;
    private boolean shouldDisplayBreakoutFees;
    private boolean shouldDisplayOrderProcessingFee;
    private boolean isMasterSeries;
    /**
     * Fee kept as text, defaulting to a zero amount until it is set.
     */
    private String orderProcessingFee = "0.0";
    public static final String QUEBEC_REGION = "QC";
    public static final String ONTARIO_REGION = "ON";
    /**
     * Numeric country id that isInCanada compares before it falls back to the abbreviation.
     */
    public static final int CANADA_COUNTRY_CODE = 124;
    public static final String CANADA = "CA";
    private String additionalEventUrlParameters;
    private String genreId;
    private boolean  LnPlusVirtualEvent;


    /**
     * Each constructor bumps the shared counter and starts with an empty search summary, so
     * getSearchSummary returns non-null text before refreshSearchSummary ever runs.
     */
    public Event() {
        count++;
        searchSummary = "";
        googleAwtrc = null;
    }

    /**
     * Presetting the market id lets a later setVenue copy it into a venue that has none of its
     * own.
     */
    public Event(String marketId) {
        this.marketId = marketId;
        count++;
        searchSummary = "";
        googleAwtrc = null;
    }

    public Event(String tapId, String title) {
        this.tapId = tapId;
        this.title = title;
        count++;
        searchSummary = "";
        googleAwtrc = null;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String hasGoogleAwtrc() {
        return googleAwtrc;
    }

    public void setGoogleAwtrc(String googleAwtrc) {
        this.googleAwtrc = googleAwtrc;
    }

    public Map<String, Area> getAreaMap() {
        return areaMap;
    }

    public void setAreaMap(Map<String, Area> areaMap) {
        this.areaMap = areaMap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Null is stored as is. Otherwise U+0096 becomes an en dash, and a question mark between
        // single spaces becomes two spaces, so "Rock ? Roll" is stored as "Rock  Roll".
        if (title != null) {
            this.title = this.title.replace("\u0096", "\u2013");
            this.title = this.title.replace(" ? ", "  ");
        }
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
        // Applies the same two substitutions as setTitle, with the same pass-through for null.
        if (shortTitle != null) {
            this.shortTitle = this.shortTitle.replace("\u0096", "\u2013");
            this.shortTitle = this.shortTitle.replace(" ? ", "  ");
        }
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date d) {
        startDate = d;
    }

    public Date getEndDate() {return endDate;}

    public void setEndDate(Date d) { endDate = d;}

    public String getDateFormat() {
        return this.dateFormat;
    }

    public void setDateFormat(String f) {
        this.dateFormat = f;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String id) {
        marketId = id;
    }

    public String getArtistNames() {
        return artistNames;
    }

    public void setArtistNames(String a) {
        artistNames = a;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue v) {
        venue = v;
        // Only a blank venue market id is filled, so a venue's own id wins; if setMarketId has not
        // run yet, null is copied.
        if (venue != null && Utils.isEmpty(venue.getMarketId())) {
            venue.setMarketId(getMarketId());
        }
        // The fee flags read getVenue, so they must run after the assignment above. A null venue
        // leaves the price flag false and the other two flags unchanged.
        setShouldEventPriceBeDisplayedWithFees();
        setShouldDisplayBreakoutFees();
        setShouldDisplayOrderProcessingFee();
    }

    public double getReferenceDistance() {
        return referenceDistance;
    }

    public void setReferenceDistance(double dist) {
        referenceDistance = dist;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public int getArtistCount() {
        if (artists == null) {
            return 0;
        } else {
            return artists.size();
        }
    }

    public void setArtists(List<Artist> a) {
        artists = a;
    }

    public String getLongFormattedEventDate() {
        // If we have a date text value, return it immediately.
        if (this.eventDateText != null) {
            return eventDateText;
        }

        // With neither date text nor a start date there is nothing to format, so callers receive
        // null.
        if (startDate == null) return null;

        // All-day events get the date-only formatter; the others get the formatter that includes
        // the time.
        DateFormat dateFormat = (isAllDayEvent())  ? Utils.getEventDateOnlyDisplayFormatter() : Utils.getEventDateDisplayFormatter();
        TimeZone timeZone;
        // Zone precedence is event, then venue, then device. TimeZone.getTimeZone yields GMT for
        // an id it does not recognise, so such an id formats in GMT.
        if (!Utils.isEmpty(this.getTimeZone())) {
            timeZone = TimeZone.getTimeZone(this.getTimeZone());
        } else if (venue != null && !Utils.isEmpty(venue.getTimeZone())) {
            timeZone = TimeZone.getTimeZone(venue.getTimeZone());
        } else {
            timeZone = TimeZone.getDefault();
        }
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(startDate);
    }

    public String getShortFormattedEventDate() {
        // If we have a date text value, return it immediately.
        if (this.eventDateText != null) {
            return eventDateText;
        }

        if (startDate == null) {
            return null;
        } else {
            // Uses the same text override and zone choice as the long form, but with
            // month-day-year formatters; all-day events get the variant that is not the full one.
            DateFormat dateFormat = (isAllDayEvent())  ? Utils.getMonthDayYearDateFormatter() : Utils.getFullMonthDayYearDateFormatter();
            TimeZone timeZone;
            if (!Utils.isEmpty(getTimeZone())) {
                timeZone = TimeZone.getTimeZone(getTimeZone());
            } else if (venue != null && !Utils.isEmpty(venue.getTimeZone())) {
                timeZone = TimeZone.getTimeZone(venue.getTimeZone());
            } else {
                timeZone = TimeZone.getDefault();
            }
            dateFormat.setTimeZone(timeZone);
            return dateFormat.format(startDate);
        }
    }

    public String getShortFormattedEventDateTime() {
        // If we have a date text value, return it immediately.
        if (this.eventDateText != null) {
            return eventDateText;
        }

        if (startDate == null) {
            return null;
        } else {
            // Resolves text, formatter and zone exactly as getShortFormattedEventDate does, so
            // both return the same string for the same event.
            DateFormat dateFormat = (isAllDayEvent())  ? Utils.getMonthDayYearDateFormatter() : Utils.getFullMonthDayYearDateFormatter();
            TimeZone timeZone;
            if (!Utils.isEmpty(this.getTimeZone())) {
                timeZone = TimeZone.getTimeZone(this.getTimeZone());
            } else if (venue != null && !Utils.isEmpty(venue.getTimeZone())) {
                timeZone = TimeZone.getTimeZone(venue.getTimeZone());
            } else {
                timeZone = TimeZone.getDefault();
            }
            dateFormat.setTimeZone(timeZone);
            return dateFormat.format(startDate);
        }
    }


    public String getPrimaryArtist() {
        return primaryArtist;
    }

    public void setPrimaryArtist(String artist) { primaryArtist = artist; }

    public String getSecondaryArtists() {
        return secondaryArtists;
    }

    public void setSecondaryArtists(String artists) { secondaryArtists = artists; }

    public void setEventDateText(String text) {
        this.eventDateText = text;
    }

    public String getEventDateText() {
        return eventDateText;
    }

    public String getImageURL() { return imageURL; }

    public void setImageURL(String url) { imageURL = url;}

    public List<Ticket> getTickets()
    {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets)
    {
        this.tickets = tickets;
    }

    public void setPrices(List<TicketPrice> ticketPrices)
    {
        this.ticketPrices = ticketPrices;
    }

    public List<TicketPrice> getPrices()
    {
        return ticketPrices;
    }

    public String getSearchSummary() {
        return searchSummary;
    }

    public void setSearchSummary(String summary) {
        this.searchSummary = summary;
    }

    public void refreshSearchSummary() {
        // Joins title, artist names, venue name and long date, each followed by a space, and
        // leaves out an empty title or venue name. Run it after refreshArtistNames and after the
        // venue and dates are set, since it reads their current values.
        StringBuilder builder = new StringBuilder();
        if (!Utils.isEmpty(title)) {
            builder.append(title);
            builder.append(" ");
        }
        builder.append(artistNames);
        builder.append(" ");
        if (venue != null) {
            if (!Utils.isEmpty(venue.getVenueName())) {
                builder.append(venue.getVenueName());
                builder.append(" ");
            }
        }
        builder.append(getLongFormattedEventDate());
        searchSummary = builder.toString();
    }

    @Override
    public String getTapId() {
        return tapId;
    }

    @Override
    public void setTapId(String tapId) {
        this.tapId = tapId;
    }

    public void refreshArtistNames() {
        if (artists == null || artists.size() == 0) {
            artistNames = "";
        } else {
            if (this.artists.size() == 1) {
                artistNames = artists.get(0).getArtistName();
            }
            // Joins every artist name with single spaces and trims the ends, so names "A" and "B
            // C" give "A B C"; null or empty artists give an empty string.
            StringBuilder builder = new StringBuilder();
            for (Artist a : artists) {
                builder.append(a.getArtistName());
                builder.append(" ");
            }
            artistNames = builder.toString().trim();
        }
    }

    public String getGeneralInfoNote() {
        return generalInfoNote;
    }

    public void setGeneralInfoNote(String generalInfoNote) {
        this.generalInfoNote = generalInfoNote;
    }

    public String getTicketLimitNote() {
        return ticketLimitNote;
    }

    public void setTicketLimitNote(String ticketLimitNote) { this.ticketLimitNote = ticketLimitNote; }

    public String getWebInfoNote() {
        return webInfoNote;
    }

    public void setWebInfoNote(String webInfoNote) { this.webInfoNote = webInfoNote; }

    public List<Order> getOrders() {
        return orders;
    }

    public int getOrderCount() {
        // Treats a null list as zero orders; hasOrders below applies the same rule.
        return (orders != null) ? orders.size() : 0;
    }

    public boolean hasOrders() {
        return (orders != null && orders.size() > 0);
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void addOrder(Order order) {
        // Duplicates are judged by Order.equals through contains, so an order equal to one already
        // held is dropped.
        if (orders == null) {
            orders = new ArrayList<Order>();
            orders.add(order);
        } else if (!orders.contains(order)) {
            orders.add(order);
        }
    }

    public void addOrders(Collection<Order> orders) {
        // Empty or null input is ignored. When no list exists yet, the whole collection is copied
        // without checks, so duplicates inside it are kept; otherwise each order is added only if
        // it is not already contained.
        if (!Utils.isEmpty(orders)) {
            if (this.orders == null) {
                this.orders = new ArrayList<Order>();
                this.orders.addAll(orders);
            } else {
                for (Order o : orders) {
                    if (!this.orders.contains(o)) {
                        this.orders.add(o);
                    }
                }
            }
        }
    }

    public List<PurchasedTicket> getPurchasedTickets() {
        // Builds a new list on each call, holding every order's purchased tickets in order
        // sequence; adding to or removing from it leaves the orders' own lists alone.
        List<PurchasedTicket> ptList = new ArrayList<PurchasedTicket>();
        if (hasOrders()) {
            for( Order o : orders) {
                if (!Utils.isEmpty(o.getPurchasedTickets())) {
                    ptList.addAll(o.getPurchasedTickets());
                }
            }
        }
        return ptList;
    }

    public void setPurchasedTickets(final List<PurchasedTicket> purchasedTickets) {
        // Only orders that already hold purchased tickets are touched. Each one has its current
        // list cleared and then receives the given list, so all such orders end up sharing that
        // one list object.
        if (hasOrders()) {
            for (Order o : orders) {
                if (!Utils.isEmpty(o.getPurchasedTickets())) {
                    o.getPurchasedTickets().clear();
                    o.setPurchasedTickets(purchasedTickets);
                }
            }
        }
    }

    public int getPurchasedTicketCount() {
        // Sums each order's own count; the result is zero when there are no orders.
        int ticketCount = 0;
        if (hasOrders()) {
            for( Order o : orders) {
                ticketCount += o.getPurchasedTicketCount();
            }
        }
        return ticketCount;
    }

    public int getSetListCount() {
        return setListCount;
    }

    public void setSetListCount(int count) {
        setListCount = count;
    }

    public List<Presale> getPresales() {
        return presales;
    }

    public void setPresales(List<Presale> presales) {
        this.presales = presales;
    }

    /**
     * Iterates over all artists on the event and returns the one with the lowest rank.
     * Returns null if artist list is null or empty.
     *
     * @return Headliner artist... possibly null.
     */
    public Artist getHeadlinerArtist() {
        if (Utils.isEmpty(artists)) return null;
        Artist headliner = null;
        for (Artist a : artists) {
            // Strict less-than keeps the first of tied ranks: ranks 3, 1 and 1 select the second
            // artist.
            if (headliner == null || a.getRank() < headliner.getRank()) {
                headliner = a;
            }
        }
        return headliner;
    }

    public boolean hasSeatingChartURL() {
        return (venue != null && !Utils.isEmpty(venue.getSeatingChartURL()));

    }

    public DateRange getOnSaleRange() {
        return onSaleRange;
    }

    public void setOnSaleRange(DateRange range) {
        onSaleRange = range;
    }

    public void setOnSaleRange(String date) {
        Date d;
        // The strict ISO-8601 form is tried first, then the deprecated Date(String) parser. If
        // both throw, the range becomes null rather than keeping an older value.
        try {
            // Try the strict ISO-8601 format first.
            d = Utils.getStrictISO8601DateFormatter().parse(date);
        } // otherwise fall back to the lenient Date parser.
        catch (Exception e) {
            try {
                d = new Date(date);
            } catch (Exception e1) {
                onSaleRange = null;
                return;
            }
        }

        long start = d.getTime();
        // the range ends one year after the on-sale start
        Calendar cal = Calendar.getInstance();
        // Calendar.add moves by one calendar year in the default zone, so the span is 365 or 366
        // days depending on whether it crosses a leap day.
        cal.setTime(d);
        cal.add(Calendar.YEAR, 1);
        long end = cal.getTime().getTime();

        onSaleRange = new DateRange(start, end);
    }

    /**
     * @see #isGreyText()
     */
    public boolean isShellEvent() {
        return shellEvent;
    }

    public void setShellEvent(boolean shellEvent) {
        this.shellEvent = shellEvent;
    }

    public boolean isTmPlusEvent() { return tmPlusEvent; }

    public void setTmPlusEvent(boolean tmPlusEvent) { this.tmPlusEvent= tmPlusEvent; }

    public boolean isGreyText() { return greyText; }

    public void setGreyText(boolean greyText) { this.greyText = greyText; }

    public String getShellURL() {
        return shellURL;
    }

    public void setShellURL(String shellURL) {
        this.shellURL = shellURL;
    }

    public String getPartnerPhone() { return partnerPhone; }

    public void setPartnerPhone(String partnerPhone) { this.partnerPhone = partnerPhone; }

    public boolean supportsMDBarcodes() {
        return supportsMDBarcodes;
    }

    public void setSupportsMDBarcodes(boolean supportsMDBarcodes) {
        this.supportsMDBarcodes = supportsMDBarcodes;
    }

    public long getRescheduledFrom() {
        return rescheduledFrom;
    }

    public void setRescheduledFrom(long rescheduledFrom) {
        this.rescheduledFrom = rescheduledFrom;
    }

    public long getPostponedFrom() {
        return postponedFrom;
    }

    public void setPostponedFrom(long postponedFrom) {
        this.postponedFrom = postponedFrom;
    }

    public long getCanceledOn() {
        return canceledOn;
    }

    public void setCanceledOn(long canceled) {
        this.canceledOn = canceled;
    }

    /**
     * Determines if tickets for this event are on sale, from the on-sale range or,
     * failing that, from any presale whose range contains the current time.
     *
     * @return true if tickets are on sale
     */
    public boolean areTicketsOnSale() {
        // This branch is taken only when a range exists and covers the current time; presales are
        // consulted only when it is not taken.
        if (onSaleRange != null && onSaleRange.containsCurrentTime()) {
            logger.info(" --->onSaleRange "+ onSaleRange);
            if (onSaleRange != null)
            {
                logger.info(" --->onSaleRange.getStart() "+ (new Date(onSaleRange.getStart())).toGMTString());
                logger.info(" --->onSaleRange.onSaleRange.getEnd() "+(new Date(onSaleRange.getEnd())).toGMTString());
            }
            // without a start date, go with the on-sale range result.
            if (startDate == null && onSaleRange != null && onSaleRange.containsCurrentTime()) {
                return true;
            }
            // otherwise not on sale only when there is no start date, a canceled/postponed/rescheduled
            // date is set and an event date text is present.
            else if (startDate != null || (rescheduledFrom <= 0 && postponedFrom <= 0 && canceledOn <= 0) || eventDateText == null) {
                return true;
            }
        } else if (!Utils.isEmpty(presales)) {
            Iterator<Presale> presaleIterator = presales.iterator();
            while (presaleIterator.hasNext()) {
                Presale p = presaleIterator.next();
                if (p.getDate() != null && p.getDate().containsCurrentTime()) return true;
            }
        }
        // Also reached when the on-sale branch was entered but neither inner condition held;
        // presales are not checked in that case.
        return false;
    }

    /**
     * Determines if the given user has an order for this event.
     * @param activeUserId
     *
     * @return true if an order belongs to the given user
     */
    public boolean hasTicketsForUser(final String activeUserId) {
        // A null or empty id returns false before the loop. Matching uses exact, case-sensitive
        // equals against each order's user id.
        if (Utils.isEmpty(activeUserId)) return false;

        // true if we have an order associated with given user id
        if (orders != null) {
            for (Order o : orders) {
                if (activeUserId.equals(o.getUserId())) return true;
            }
        }
        return false;
    }

    public String getBarcodeFormat() {
        return barcodeFormat;
    }

    public void setBarcodeFormat(String barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public SortedSet<DynamicCell> getDynamicCells() {
        return dynamicCells;
    }

    public void setDynamicCells(SortedSet<DynamicCell> cells) {
        dynamicCells = cells;
    }

    public void addDynamicCell(DynamicCell cell) {
        // The set is a TreeSet using DynamicCell's natural ordering, so a cell that compares equal
        // to one already present is not added.
        if (dynamicCells == null) {
            dynamicCells = new TreeSet<DynamicCell>();
        }
        dynamicCells.add(cell);
    }

    @Override
    public String toString() {
        // Produces text like <id=..., tapid=..., title=..., start=..., supporBarcodes=...>, where
        // a missing start date prints as the word null.
        StringBuilder builder = new StringBuilder();
        builder.append("<");
        builder.append("id=");
        builder.append(getId());
        builder.append(", tapid=");
        builder.append(getTapId());
        builder.append(", title=");
        builder.append(getTitle());
        builder.append(", start=");
        builder.append((startDate == null ? "null" : startDate.toString()));
        builder.append(", supporBarcodes=");
        builder.append(supportsMDBarcodes());
        builder.append(">");
        return builder.toString();
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Compares two events in order to determine if something within the these events has changed.
     * Declares a difference where one value is null and the other is not, or where they are not equal.
     * @param event1
     * @param event2
     * @return True if Event data has changed, false otherwise.
     */
    public static boolean eventDataChanged(Event event1, Event event2) {
        // compare titles
        boolean titleChanged = !Utils.stringsMatch(event1.getTitle(), event2.getTitle());
        // Title, short title, image URL and date text are all compared through Utils.stringsMatch,
        // and any mismatch is reported as a change.
        titleChanged |= !Utils.stringsMatch(event1.getShortTitle(), event2.getShortTitle());
        titleChanged |= !Utils.stringsMatch(event1.getImageURL(), event2.getImageURL());
        titleChanged |= !Utils.stringsMatch(event1.getEventDateText(), event2.getEventDateText());
        // Checks run in a fixed order and return at the first difference: text fields, start date,
        // end date, venue, shell fields, and finally barcode support.
        if (titleChanged) return titleChanged;

        // compare event start date
        Date date1 = event1.getStartDate(),
                date2 = event2.getStartDate();
        // Two null dates count as unchanged; otherwise Date.compareTo on the millisecond values
        // decides.
        boolean startDateChanged = titleChanged || (date1 == null && date2 != null) || (date1 != null && date2 == null) || (date1 != null && date2 != null && date1.compareTo(date2) != 0);
        if (startDateChanged) return startDateChanged;

        // compare event end date
        date1 = event1.getEndDate();
        date2 = event2.getEndDate();
        boolean endDateChanged = startDateChanged || (date1 == null && date2 != null) || (date1 != null && date2 == null) || (date1 != null && date2 != null && date1.compareTo(date2) != 0);
        if (endDateChanged) return endDateChanged;

        // compare venue and venue properties.
        Venue venue1 = event1.getVenue(),
                venue2 = event2.getVenue();
        boolean venueChanged = endDateChanged || (venue1 == null && venue2 != null) || (venue1 != null && venue2 == null);
        // Venue ids and names are compared only when both venues and all four values are non-null.
        // Two venues where either side lacks an id or name are treated as unchanged.
        if (venue1 != null && venue2 != null && venue1.getId() != null && venue2.getId() != null && venue1.getVenueName() != null && venue2.getVenueName() != null ) {

            venueChanged |= (venue1 != null && venue2 != null)
                    && (!venue1.getId().equals(venue2.getId()) || !venue1.getVenueName().equals(venue2.getVenueName()));
        }
        if (venueChanged) return venueChanged;

        boolean shellEventChanged = venueChanged || (event1.isShellEvent() != event2.isShellEvent());
        // The shell flag and the shell URL are compared together, and either difference counts as
        // a change.
        shellEventChanged |= !Utils.stringsMatch(event1.getShellURL(), event2.getShellURL());
        if (shellEventChanged) return shellEventChanged;

        // Reached only when everything above matched, so the barcode flag alone decides the
        // result.
        return (event1.supportsMDBarcodes() != event2.supportsMDBarcodes());

    }

    /**
     * Compares the event's start date to passed-in date and determines if they exist on the same day.
     * Time is ignored.
     *
     * @param date
     */
    public boolean isOnSameDay(Date date) {
        // Both calendars use the default zone and locale, so the day compared is the device's
        // local day. The start date and the argument must be non-null, since Calendar.setTime
        // throws NullPointerException for null.
        Calendar eventDate = Calendar.getInstance();
        Calendar checkDate = Calendar.getInstance();
        eventDate.setTime(getStartDate());
        checkDate.setTime(date);
        // Year plus day-of-year identifies a day, so 23:59 and 00:01 of the next day differ, while
        // any two times on one local day match.
        return (eventDate.get(Calendar.YEAR) == checkDate.get(Calendar.YEAR) &&
                eventDate.get(Calendar.DAY_OF_YEAR) == checkDate.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Flag indicating whether or not this is an all day event.
     */
    public boolean isAllDayEvent() { return isAllDay; }

    /**
     * Sets flag that indicates that the Event is an "all day" event, so the date is formatted without time.
     *
     * @param value
     */
    public void setAllDayEvent(boolean value) { this.isAllDay = value; }


    /**
     * Checks to see that there is an image url on this event and that the URL is valid
     */
    public boolean hasUrlImage() {
        String imageUrl = getImageURL();
        // An empty URL short-circuits to false; otherwise CategoryImageHelper decides.
        if (Utils.isEmpty(imageUrl)) {
            return false;
        }
        return CategoryImageHelper.isImageUrl(imageUrl);
    }

    /**
     * checks to see if there is an image url and that it is that of a category image
     */
    public boolean hasCategoryImage() {
        String imageUrl = getImageURL();
        // Uses the same empty check as hasUrlImage but delegates to the category-image test.
        if (Utils.isEmpty(imageUrl)) {
            return false;
        }
        return CategoryImageHelper.isCategoryImageURL(imageUrl);
    }

    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public String getSnapshotImageBase() {
        return snapshotImageBase;
    }

    public void setSnapshotImageBase(String b) {
        this.snapshotImageBase = b;
    }

    public void setTicketTypeIdMap(Map<String, TicketInfoForFilter> map) {
        ticketTypeIdMap = map;
    }

    /**
     Builds and caches a map of ticket id -> ticket info, using the last non-empty promo info text.
     */
    public Map getTicketTypeIdMap() {
        // Returns the cached map when present. On the first build, tickets must be non-null
        // because the loop iterates over it directly.
        if (ticketTypeIdMap != null) {
            return ticketTypeIdMap;
        }
        ticketTypeIdMap = new HashMap<String, TicketInfoForFilter>();
        String infoText;
        for (Ticket ticket : tickets) {
            String key = ticket.getId();
            List<TicketPromo> promos = ticket.getPromos();

            // Within a ticket, the last promo with non-empty info text wins: texts A, empty and B
            // give B. A ticket with no promos, or none with text, gets an empty string.
            if (!Utils.isEmpty(promos)) {
                infoText = "";
                for (TicketPromo promo : promos) {
                    if (!Utils.isEmpty(promo.getInfoText())) {
                        infoText = promo.getInfoText();
                    }
                }
            } else {
                infoText = "";
            }

            TicketInfoForFilter ticketInfoForFilter = new TicketInfoForFilter(ticket, infoText);
            // Tickets that share an id overwrite each other, so the later ticket's entry remains.
            ticketTypeIdMap.put(key, ticketInfoForFilter);
        }
        return ticketTypeIdMap;
    }

    /**
     * Returns a Date object that is a non-specific date far in the future (5 years into the future from today)
     */
    public static Date getLaterDate() {
        // Built with android.text.format.Time in the device zone: today's month and day at
        // 00:00:01, with the year moved ahead by five.
        Time futureTime = new Time();
        futureTime.setToNow();

        // one second past midnight, five years ahead.
        futureTime.hour = 0;
        futureTime.minute = 0;
        futureTime.second = 1;
        futureTime.year += 5;

        // toMillis(true) ignores the isDst field and lets the zone decide daylight time for the
        // computed moment.
        return new Date(futureTime.toMillis(true));
    }

    public int getTicketLimit() {
        return ticketLimit;
    }

    public void setTicketLimit(int t) {
        ticketLimit = t;
    }

    public boolean didFetchHiResImage() {
        return didFetchHiResImage;
    }

    public void setDidFetchHiResImage(boolean b) {
        didFetchHiResImage = b;
    }

    public Promoter getPromoter() {
        return promoter;
    }

    public void setPromoter(Promoter promoter) {
        this.promoter = promoter;
    }

    public String getMajorCategoryIdForAnalytics() {
        return majorCategoryIdForAnalytics;
    }

    public void setMajorCategoryIdForAnalytics(String majorCategoryIdForAnalytics) {
        this.majorCategoryIdForAnalytics = majorCategoryIdForAnalytics;
    }

    public String getMajorCategoryNameForAnalytics() {
        return majorCategoryNameForAnalytics;
    }

    public void setMajorCategoryNameForAnalytics(String majorCategoryNameForAnalytics) {
        this.majorCategoryNameForAnalytics = majorCategoryNameForAnalytics;
    }

    public String getMinorCategoryIdForAnalytics() {
        return minorCategoryIdForAnalytics;
    }

    public void setMinorCategoryIdForAnalytics(String minorCategoryIdForAnalytics) {
        this.minorCategoryIdForAnalytics = minorCategoryIdForAnalytics;
    }

    public String getMinorCategoryNameForAnalytics() {
        return minorCategoryNameForAnalytics;
    }

    public void setMinorCategoryNameForAnalytics(String minorCategoryNameForAnalytics) {
        this.minorCategoryNameForAnalytics = minorCategoryNameForAnalytics;
    }

    public String getHiResImageUrl() {
        return hiResImageUrl;
    }

    public void setHiResImageUrl(String hiResImageUrl) {
        this.hiResImageUrl = hiResImageUrl;
    }

    public boolean isResaleSoftLanding() {
        return isResaleSoftLanding;
    }

    public void setResaleSoftLanding(boolean resaleSoftLanding) {
        isResaleSoftLanding = resaleSoftLanding;
    }

    public String getVenueCountry() {
        return venueCountry;
    }

    public void setVenueCountry(String venueCountry) {
        this.venueCountry = venueCountry;
    }

    public boolean hasTopPicksResaleOffer() {
        return hasTopPicksResaleOffer;
    }

    public void setHasTopPicksResaleOffer(boolean hasTopPicksResaleOffer) {
        this.hasTopPicksResaleOffer = hasTopPicksResaleOffer;
    }

    /**
     * method to get the earliest presale date of all available.
     */
    public long getEarliestPresaleDate() {
        // Returns the smallest presale start in epoch milliseconds, seeded from the first presale,
        // so starts 500, 200 and 300 give 200. No presales give 0, and every presale needs a date
        // because getDate is dereferenced.
        long date = 0;

        if (!Utils.isEmpty(this.presales)) {
            for (int i = 0; i < this.presales.size(); i++) {
                if (i == 0) {
                    date = presales.get(i).getDate().getStart();
                }
                if (date > presales.get(i).getDate().getStart()) {
                    date = presales.get(i).getDate().getStart();
                }
            }
        } else {
            date = 0;
        }
        return date;
    }

    public boolean shouldEventPriceBeDisplayedWithFees() {
        return shouldEventPriceBeDisplayedWithFees;
    }

    public void setShouldEventPriceBeDisplayedWithFees() {
        // True only for a venue whose region equals QC, ignoring case. The country is not checked
        // here, unlike in isInQuebec.
        this.shouldEventPriceBeDisplayedWithFees = this.getVenue() != null && this.getVenue().getRegion() != null
                && this.getVenue().getRegion().equalsIgnoreCase(QUEBEC_REGION);
    }

    public void setShouldEventPriceBeDisplayedWithFees(boolean toggle) { this.shouldEventPriceBeDisplayedWithFees = toggle; }

    public boolean shouldDisplayBreakoutFees() {
        return shouldDisplayBreakoutFees;
    }

    public void setShouldDisplayBreakoutFees() {
        // Assigns only when the venue carries a country abbreviation; otherwise the previous value
        // stays, including one derived from an earlier venue.
        if (this.getVenue() != null && this.getVenue().getCountry() != null && this.getVenue().getCountry().getAbbrev() != null) {
            this.shouldDisplayBreakoutFees = this.getVenue().getCountry().getAbbrev().equalsIgnoreCase(CANADA);
        }
    }

    public boolean shouldDisplayOrderProcessingFee() {
        return this.shouldDisplayOrderProcessingFee;
    }

    public void setShouldDisplayOrderProcessingFee() {
        // Assigns true for a Canadian venue outside Quebec and otherwise leaves the flag as it
        // was.
        if (isInCanada() && !isInQuebec()) {
            this.shouldDisplayOrderProcessingFee = true;
        }
    }

    public boolean isInCanada() {
        if (this.getVenue() != null && this.getVenue().getCountry() != null) {
            // A country id takes precedence over the abbreviation: id 124 means Canada, and any
            // other id returns false even when the abbreviation is CA.
            if (this.getVenue().getCountry().getId() != null) {
                int countryCode = Integer.valueOf(this.getVenue().getCountry().getId());
                return countryCode == CANADA_COUNTRY_CODE;
            } else if (this.getVenue().getCountry().getAbbrev() != null) {
                return this.getVenue().getCountry().getAbbrev().equalsIgnoreCase(CANADA);
            }
        }
        return false;
    }

    public boolean isInQuebec() {
        // Requires isInCanada plus a region equal to QC ignoring case, so qc also matches.
        return isInCanada() && this.getVenue() != null && this.getVenue().getRegion() != null && this.getVenue().getRegion().equalsIgnoreCase(QUEBEC_REGION);
    }

    public boolean isInOntario() {
        // Runs the same test as isInQuebec, against the ON region.
        return isInCanada() && this.getVenue() != null && this.getVenue().getRegion() != null && this.getVenue().getRegion().equalsIgnoreCase(ONTARIO_REGION);
    }


    @Override
    public int compareTo(Object other) {
        // Sorts ascending by reference distance through Double.compare, so 2.5 comes before 10.0.
        // Events at equal distance also compare as 0, so a TreeSet of events keeps only one of
        // them.
        if (other instanceof Event) {
            Event otherEvent = (Event)other;
            return Double.compare(this.getReferenceDistance(), otherEvent.getReferenceDistance());
        }
        return 0;
    }

    public boolean isMasterSeries() {
        return isMasterSeries;
    }

    public void setMasterSeries(boolean isMasterSeries) {
        this.isMasterSeries = isMasterSeries;
    }

    public String getOrderProcessingFee() {
        return orderProcessingFee;
    }

    public void setOrderProcessingFee(String orderProcessingFee) {
        this.orderProcessingFee = orderProcessingFee;
    }

    /**
     * This method returns the URL parameters that need to be added to the generated URL
     */
    public String getExtraUrlParameters() {
        return this.additionalEventUrlParameters;
    }

    public void setExtraUrlParameters(String extraUrlParameters) {
        this.additionalEventUrlParameters = extraUrlParameters;
    }

    public String getGenreId() {
        return genreId;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }




    public boolean isLnPlusVirtualEvent() {
        return LnPlusVirtualEvent;
    }

    public void setLnPlusVirtualEvent(boolean lnPlusVirtualEvent) {
        LnPlusVirtualEvent = lnPlusVirtualEvent;
    }


    // The branding of this event's tickets; null for an unbranded event.
    private Branding brandingDetail;

    public boolean isBranded() {
        // The presence of a branding object alone decides this; there is no separate flag.
        return brandingDetail != null;
    }

    public Branding getBrandingDetail() {
        return brandingDetail;
    }

    public void setBrandingDetail(Branding brandingDetail) {
        this.brandingDetail = brandingDetail;
    }
}
