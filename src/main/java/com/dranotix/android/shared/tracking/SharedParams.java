/*
 * Collects analytics key-value pairs for tracking calls into two string maps, one of general
 * parameters and one of custom flags. Callers chain MapBuilder methods, either bulk initializers
 * that read an Event, Venue, Artist, Order, Cart or stored preferences, or single-key setters, and
 * then call build. build derives the promoted-event flag, the modules list and the two Google
 * flags from what the map already holds. Several methods write the same key (Member ID, Ticket
 * Type, Resale Flag, Venue Country), so the last write wins and call order matters. Most setters
 * skip null or empty input and keep the earlier value, while the page-info setters and several
 * others store whatever they receive.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DateRange;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.Promoter;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.ReserveTicketsParams;
import com.obrenor.app.model.TicketType;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.resale.CartOffer;
import com.mparticle.MParticle;
import com.mparticle.identity.MParticleUser;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.TmUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Result of MapBuilder.build. The constructor keeps the builder's two maps by reference without
 * copying them, so a builder used after build still changes what getParams and getCustomFlags
 * return.
 */
public class SharedParams {
  /**
   * Key written by crossPlatformId. It is the only key here that is lowercase with an underscore.
   */
  public static final String CPID = "branch_cpid";
  public static final String PROMOTER_NAME = "Promoter Name";
  public static final String PROMOTER_ID = "Promoter ID";
  public static final String ARTIST_NAME = "Artist Name";
  public static final String ARTIST_ID = "Artist ID";
  public static final String VENUE_NAME = "Venue Name";
  public static final String VENUE_ID = "Venue ID";
  public static final String OBRENOR_PROMOTED_EVENT = "Obrenor Promoted Event";
  public static final String EVENT_NAME = "Event Name";
  public static final String EVENT_ID = "Event ID";
  /**
   * Shared by memberID and memberHmacID. Whichever of them runs last decides the stored value.
   */
  public static final String MEMBER_ID = "Member ID";
  public static final String PRIMARY_ARTIST = "Primary Artist";
  /**
   * Holds the event's own secondary-artist string as given. SECONDARY_ARTISTS holds the tap-id
   * list that addSecondaryArtists builds instead.
   */
  public static final String SECONDAR_ARTISTLIST = "Secondary ArtistList";
  public static final String MAJOR_CAT_ID = "Major Cat ID";
  public static final String MINOR_CAT_ID = "Minor Cat ID";
  public static final String EVENT_DATE = "Event Date";
  public static final String EVENT_ON_SALE_DATE = "Event Onsale Date";
  public static final String VENUE_LAT = "Venue Latitude";
  public static final String VENUE_LONG = "Venue Longitude";
  public static final String VENUE_ZIP = "Venue Zip";
  public static final String VENUE_ADDRESS = "Venue Address";
  public static final String VENUE_CITY = "Venue City";
  public static final String VENUE_COUNTRY = "Venue Country";
  public static final String VENUE_STATE = "Venue State";
  public static final String BROWSE_MARKET_ID = "Browse Market ID";
  public static final String BROWSE_LOCATION = "Browse Location";
  public static final String BROWSE_LATITUDE = "Browse Latitude";
  public static final String BROWSE_LONGITUDE = "Browse Longitude";
  /**
   * Also used as the mParticle user attribute name in initWithStoredMarketInfo, so the user
   * profile and the params map carry the same key.
   */
  public static final String BROWSE_MARKET_DOMAIN = "Browse Market Domain";
  public static final String LOGIN_STATUS = "Login Status";
  public static final String SID =  "SID";
  public static final String TAP_ERROR_CODE = "TAP-ErrorCode";

  /**
   * Matched with List.contains, which uses exact string equality. A padded or spaced id such as
   * "0420" or " 420" does not match.
   */
  public static final String[] LIVE_NATION_PROMOTER_IDS = {"420", "422", "653", "679", "712", "845",
      "849", "850", "859", "1056", "1031", "2605", "3481", "2990", "1055", "1648", "494","8675309"};

  public static final String PAGE_NAME_DETAILED = "Page Name Detailed";

  public static final String TICKET_TYPE = "Ticket Type";
  /**
   * Shared prefix of every page-info key declared below.
   */
  public static final String FAV_PAGEVIEW_PREFIX = "page.pageInfo.";
  public static final String USER_FAVORITES_COUNT = "digitalData.user.favorites.total";
  public static final String DEEP_LINK_URL = "incoming_url";
  public static final String RESALE_FLAG = "Resale Flag";
  public static final String RESALE_ELIGIBLE = "Event Resale Eligible";
  public static final String PRODUCT_TYPE = "Product Type";
  public static final String MAJOR_CAT_NAME = "Major Cat Name";
  public static final String MINOR_CAT_NAME = "Minor Cat Name";
  public static final String SECONDARY_ARTISTS = "Secondary Artists";
  public static final String DAY_OF_WEEK = "Day of Week";
  public static final String DEFAULT_EVENT_DISPLAY_TYPE = "Default Event Display Type";
  /**
   * Filled only by build, or by a direct modulesAvailable call, from the three module flags on the
   * builder.
   */
  public static final String MODULES_AVAILABLE = "Modules Available";
  /**
   * Value is whole seconds since the epoch, written by setUtmTimestamp.
   */
  public static final String UTM_SET_DATE = "utm_set_date";
  public static final String RESERVE_SUCCESS = "ReserveSuccess";
  public static final String APP_PLATFORM = "App Platform";

  public static final String SOURCE_EDP = "Source EDP";

  public static final String ATTRIBUTION = "attibution";
  public static final String BRAND = "brand";

  //fav PageView parameters
  public static final String FRAMEWORK = "page.pageInfo.framework";
  /**
   * These keys also serve as lookup keys in initFavoritesPageInfo, which copies each one from the
   * caller's map under the same name.
   */
  public static final String PAGE_TYPE = "page.pageInfo.pageType";
  public static final String GEO_REGION = "page.pageInfo.geoRegion";
  public static final String PLATFORM = "page.pageInfo.platform";
  public static final String PUBLISHER = "page.pageInfo.publisher";
  public static final String PUBLISH_DIVISION = "page.pageInfo.publisherDivision";
  public static final String PAGE_ID = "page.pageInfo.pageID";
  public static final String PAGE_CHANNEL = "page.pageInfo.pageChannel";
  public static final String FAV_DOMAIN = "page.pageInfo.domain";
  public static final String SYSENV = "page.pageInfo.sysEnv";
  public static final String MARKET_ID = "page.pageInfo.marketID";
  public static final String REFERRING_URL = "page.pageInfo.referringURL";
  public static final String LANGUAGE = "page.pageInfo.language";
  public static final String DESTINATION_URL = "page.pageInfo.destinationURL";
  public static final String PAGE_NAME = "page.pageInfo.pageName";
  public static final String IS_TEST_ENTITY = "page.pageInfo.isTestEntity";
  public static final String PAGE_EXPERIENCE = "page.pageInfo.pageExperience";
  public static final String FAV_VERSION = "page.pageInfo.version";
  public static final String PAGE_INSTANCE_ID = "page.pageInfo.pageInstanceId";
  /**
   * The two Google keys go into customFlags, not params. build fills them from the Major Cat ID
   * and Event ID params.
   */
  public static final String GOOGLE_CATEGORY = "Google.Category";
  public static final String GOOGLE_LABEL = "Google.Label";

  public static final String QUANTITY = "Quantity";

  /**
   * Shared by addEventDate and addOnSaleDate. The 'Z' is a quoted literal, so it is correct only
   * because the static block below sets the zone to UTC.
   */
  public static final SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ss'Z'");
  /**
   * Monday-first order. addDayOfWeek indexes it by shifting Calendar's Sunday-first day numbers.
   */
  public static final String[] DAYS = new String[] {"Monday", "Tuesday", "Wednesday", "Thursday",
      "Friday", "Saturday", "Sunday"};

  static {
    // Runs once when the class loads, before any builder can format. Without it, times would come
    // out in the device zone while still carrying the literal Z.
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * Tracking parameters keyed by the constants above, taken as-is from the builder.
   */
  private final Map<String, String> params;
  /**
   * Holds only the Google category and label entries that build adds.
   */
  private final Map<String, String> customFlags;

  public SharedParams(Map<String, String> params, Map<String, String> customFlags) {
    this.params = params;
    this.customFlags = customFlags;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public Map<String, String> getCustomFlags() {
    return customFlags;
  }

  /**
   * Each builder starts with empty maps and all three module flags false. Values accumulate
   * through chained calls until build.
   */
  public static class MapBuilder {
    protected final Map<String, String> params = new ArrayMap<>();
    protected final Map<String, String> customFlags = new ArrayMap<>();
    /**
     * The three flags are only read in build, which turns the true ones into the Modules Available
     * string.
     */
    private boolean isBestAvailableAvailable;
    private boolean isListViewAvailable;
    private boolean isIsmAvailable;

    /**
     * Reads the stored market location, market id, location name and country from preferences and
     * writes the browse keys for whichever values are present.
     */
    public MapBuilder initWithStoredMarketInfo() {
      LatLon marketLocation = UserPreference.getMarketLocation(SharedToolkit.getApplicationContext());
      int currentMArketId = UserPreference.getCurrentMarketId(SharedToolkit.getApplicationContext());
      String locationName = UserPreference.getCurrentLocationName(SharedToolkit.getApplicationContext());
      String globalCountry =
          UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
      // MParticle.getInstance can return null. In that case currentUser stays null and the
      // user-attribute step is skipped, but the params are still filled.
      MParticleUser currentUser = null;
      MParticle mParticle = MParticle.getInstance();
      if (mParticle != null){
        currentUser = mParticle.Identity().getCurrentUser();
      }

      if (marketLocation != null) {
        browseLatitude(String.valueOf(marketLocation.getLat()));
        browseLongitude(String.valueOf(marketLocation.getLon()));
      }
      // -1 marks "no stored market", and then Browse Market ID is left unset.
      if (currentMArketId != -1) {
        browseMarketId(String.valueOf(currentMArketId));
      }
      if (!TmUtil.isEmpty(locationName)) {
        browseLocation(locationName);
      }
      if (currentUser != null){
        // Upper-cased with Locale.ROOT, the same way browseMarketDomain does it, so the user
        // attribute and the param hold identical text.
        currentUser.setUserAttribute(BROWSE_MARKET_DOMAIN, globalCountry.toUpperCase(Locale.ROOT));
      }
      browseMarketDomain(globalCountry);
      return this;
    }

    /**
     * Writes Login Status and Member ID. Member ID is always written here, as the hmac id or the
     * "Not Signed In" placeholder, and it replaces any value from an earlier memberID call.
     */
    public MapBuilder initWithLoginStatus() {
      boolean isLoggedIn = TMAuthenticationManager.getInstance().isLoggedIntoHost();
      String tmMemberHmacid =
          MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext());

      isSignedIn(isLoggedIn);
      memberHmacID(tmMemberHmacid);

      return this;
    }

    /**
     * Reads the stored count and writes it unconditionally, so a stored 0 still produces "0".
     */
    public MapBuilder userFavoritesCount() {
      int userFavoritesCount =
          UserPreference.getUserFavoritesCount(SharedToolkit.getApplicationContext());
      favoritesCount(userFavoritesCount);
      return this;
    }

    /**
     * A null event writes nothing. Otherwise this fills category, event, artist, date, day and
     * promoter keys, with each setter skipping empty values. Because it ends with
     * initWithPromoter, Promoter ID is in place for build's promoted-event check.
     */
    public MapBuilder initWithEvent(Event event) {
      if (event != null) {
        majorCatId(event.getMajorCategoryIdForAnalytics());
        majorCatName(event.getMajorCategoryNameForAnalytics());
        minorCatId(event.getMinorCategoryIdForAnalytics());
        minorCatName(event.getMinorCategoryNameForAnalytics());
        eventId(event.getTapId());
        eventName(event.getTitle());
        primaryArtist(event.getPrimaryArtist());
        secondaryArtistList(event.getSecondaryArtists());
        discoveryVenueCountry(event.getVenueCountry());
        // With no headliner, both artist keys get the literal "error" instead of being left out.
        artistName(event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getArtistName():"error");
        artistId(event.getHeadlinerArtist() != null ? event.getHeadlinerArtist().getTapId() : "error");
        addSecondaryArtists(event);
        addEventDate(event);
        addOnSaleDate(event);
        addDayOfWeek(event);
        initWithPromoter(event.getPromoter());
      }
      return this;
    }

    /**
     * Three-step fallback for Event Date: the UTC-formatted start date first, then the free-form
     * date text, then "error". Event Date is therefore always written.
     */
    private void addEventDate(Event event) {
      Date startDate = event.getStartDate();
      if (startDate != null) {
        eventDate(formatter.format(startDate));
      } else if(event.getEventDateText() != null) {
        eventDate(event.getEventDateText());
      }else {
        eventDate("error");
      }
    }

    /**
     * A null range writes nothing. A start of 0 is treated as unknown and written as the
     * "OnsaleDate Unknown" label rather than formatted as the epoch.
     */
    private void addOnSaleDate(Event event) {
      DateRange onSaleRange = event.getOnSaleRange();
      if (onSaleRange != null) {
        long start = onSaleRange.getStart();
        if (start == 0L) {
          onSaleDate("OnsaleDate Unknown");
        } else {
          Date date = new Date(start);
          onSaleDate(formatter.format(date));
        }
      }
    }

    private void addDayOfWeek(Event event) {
      // Worked example: Calendar gives Sunday=1 and Monday=2, so Sunday gives (1+5)%7=6, which is
      // DAYS[6] "Sunday", and Monday gives (2+5)%7=0, which is "Monday". Calendar.getInstance uses
      // the device's default zone, while Event Date is formatted in UTC.
      if (event.getStartDate() != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(event.getStartDate());
        // Calendar counts from Sunday (1), DAYS starts with Monday
        dayOfWeek(DAYS[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7]);
      } else { // no start date: use the free-form event date text instead
        // The date text can be null or empty. dayOfWeek then skips it and Day of Week stays unset.
        dayOfWeek(event.getEventDateText());
      }
    }

    /**
     * Copies the artist list so the event's list is not changed, then removes the headliner by
     * equals. Example: artists with tap ids 1, 2, 3 and headliner 1 give "2, 3". If only the
     * headliner is listed, the result is "" and secondaryArtists skips it.
     */
    private void addSecondaryArtists(Event event) {
      if (!TmUtil.isEmpty(event.getArtists())) {
        List<Artist> artists = new ArrayList<>(event.getArtists());
        artists.remove(event.getHeadlinerArtist());
        secondaryArtists(makeSecondaryArtistList(artists));
      }
    }

    /**
     * Joins artist tap ids with ", " through appendCommaIfNeeded, which adds a separator only once
     * the builder holds text. An empty list returns "".
     */
    private String makeSecondaryArtistList(List<Artist> artists) {
      if (!TmUtil.isEmpty(artists)) {
        StringBuilder sb;
        sb = new StringBuilder();
        for (Artist artist : artists) {
          appendCommaIfNeeded(sb);
          sb.append(artist.getTapId());
        }
        return sb.toString();
      }
      return "";
    }

    /**
     * Null venue writes nothing. Country is written as its abbreviation only when the venue has a
     * country, and it replaces any Venue Country from discoveryVenueCountry.
     */
    public MapBuilder initWithVenue(Venue venue) {
      if (venue != null) {
        venueId(venue.getId());
        venueAddress(venue.getFormattedAddress());
        venueZip(venue.getPostCode());
        venueName(venue.getVenueName());
        venueCity(venue.getCity());
        venueState(venue.getVenueState());
        if (venue.getCountry() != null) {
          venueCountry(venue.getCountry().getAbbrev());
        }
      }
      return this;
    }

    /**
     * Replaces the artist keys from initWithEvent, including the "error" placeholders, when called
     * later with a non-null artist.
     */
    public MapBuilder initWithArtist(Artist artist) {
      if (artist != null) {
        artistId(artist.getTapId());
        artistName(artist.getArtistName());
      }
      return this;
    }

    public MapBuilder initWithMemeber(String memberId) {
      memberID(memberId);
      return this;
    }

    /**
     * With a null promoter both values stay null and both setters skip them. The numeric id is
     * turned into text with String.valueOf.
     */
    public MapBuilder initWithPromoter(Promoter promoter) {
      String promoterId = null;
      String promoterName = null;
      if (promoter != null) {
        promoterName = promoter.getName();
        promoterId = String.valueOf(promoter.getId());
      }
      promoterName(promoterName);
      promoterId(promoterId);
      return this;
    }

    /**
     * Unlike memberHmacID, an empty id leaves Member ID untouched.
     */
    public MapBuilder memberID(String memberId) {
      if (!TmUtil.isEmpty(memberId)) {
        params.put(MEMBER_ID, memberId);
      }
      return this;
    }

    public MapBuilder eventId(String eventId) {
      if (!TmUtil.isEmpty(eventId)) {
        params.put(EVENT_ID, eventId);
      }
      return this;
    }

    /**
     * Never leaves Member ID unset. Empty input stores the "Not Signed In" placeholder.
     */
    public MapBuilder memberHmacID(String memberHmacId) {
      if (!TmUtil.isEmpty(memberHmacId)) {
        params.put(MEMBER_ID, memberHmacId);
      }else {
        params.put(MEMBER_ID, "Not Signed In");
      }
      return this;
    }

    public MapBuilder eventName(String eventName) {
      if (!TmUtil.isEmpty(eventName)) {
        params.put(EVENT_NAME, eventName);
      }
      return this;
    }

    /**
     * Only the first offer decides the flag. The cast throws ClassCastException if that offer is
     * not a CartOffer. This writes "Primary" where resaleFlag writes "Not Resale", under the same
     * key.
     */
    public MapBuilder initResaleFlag(Cart cart) {
      if (cart != null && cart.getOffers() != null && !TmUtil.isEmpty(cart.getOffers())) {
        boolean isResale = ((CartOffer) cart.getOffers().get(0)).isResale();
        String resaleFlagValue = isResale ? "Resale" : "Primary";
        params.put(RESALE_FLAG, resaleFlagValue);
      }
      return this;
    }

    /**
     * Integer division drops milliseconds. Example: 12,345 ms gives "12".
     */
    public MapBuilder setUtmTimestamp() {
      long currentTimeMillis = System.currentTimeMillis();
      long timeInSeconds = currentTimeMillis / 1000L;
      String timeStampString = Long.toString(timeInSeconds);
      params.put(UTM_SET_DATE, timeStampString);
      return this;
    }

    /**
     * Writes nothing unless the tracker params, the cart and the event are all present.
     */
    public MapBuilder initResaleEligible(TrackerParams trackerParams) {
      if (trackerParams != null && trackerParams.getCartParam() != null
          && trackerParams.getEventParam() != null) {
        final Cart cart = trackerParams.getCartParam();
        final Event event = trackerParams.getEventParam();
        // || binds tighter than ?:, so either the cart flag or a top-picks resale offer on the
        // event makes it "Resale Eligible".
        final String resaleEligible =
            cart.isResaleEligibleEvent() || event.hasTopPicksResaleOffer() ? "Resale Eligible"
                : "Not Resale Eligible";

        params.put(RESALE_ELIGIBLE, resaleEligible);
      }
      return this;
    }

    public MapBuilder initResaleEligible(boolean isResaleEligible) {
      if (isResaleEligible) {
        params.put(RESALE_ELIGIBLE, "Resale Eligible");
      } else {
        params.put(RESALE_ELIGIBLE, "Not Resale Eligible");
      }
      return this;
    }

    /**
     * Product Type is always written, with "Tickets" as the default for a null order or no
     * tickets. The first ticket whose type is in the upsell set switches it to "Upsells" and ends
     * the loop.
     */
    public MapBuilder initProductType(Order order) {
      String productType = "Tickets";
      if (order != null) {
        List<PurchasedTicket> purchasedTickets = order.getPurchasedTickets();

        if (!TmUtil.isEmpty(purchasedTickets)) {
          for (PurchasedTicket ticket : purchasedTickets) {
            if (TicketType.UPSELL_TYPES.contains(ticket.getType())) {
              productType = "Upsells";
              break;
            }
          }

        }
      }
      params.put(PRODUCT_TYPE, productType);
      return this;
    }

    /**
     * Joins non-empty ticket type descriptions, each followed by a space. Example: "Adult" and
     * "Child" give "Adult Child " with the trailing space kept. If every description is empty, an
     * empty string is still stored.
     */
    public MapBuilder initTicketType(Order order) {
      if (order != null && !TmUtil.isEmpty(order.getPurchasedTickets())) {
        StringBuilder sb = new StringBuilder();
        for (PurchasedTicket t : order.getPurchasedTickets()) {
          if (!TmUtil.isEmpty(t.getTicketTypeDescription())) {
            sb.append(t.getTicketTypeDescription()).append(" ");
          }
        }

        params.put(TICKET_TYPE, sb.toString());
      }
      return this;
    }

    /**
     * Same joining as the Order version, but with ticket ids from the reservation. Both versions
     * and ticketType write Ticket Type, so the last call wins.
     */
    public MapBuilder initTicketType(ReserveTicketsParams ticketsParams) {
      if (ticketsParams != null && !TmUtil.isEmpty(ticketsParams.getTicketSelections())) {
        StringBuilder sb = new StringBuilder();
        List<ReserveTicketsParams.TicketSelection> ticketSelections = ticketsParams.getTicketSelections();
        for (ReserveTicketsParams.TicketSelection t : ticketSelections) {
          if (!TmUtil.isEmpty(t.getTicketId())) {
            sb.append(t.getTicketId()).append(" ");
          }
        }

        params.put(TICKET_TYPE, sb.toString());
      }
      return this;
    }

    /**
     * Writes the same Venue Country key as venueCountry. initWithEvent uses this one with the
     * event's country string.
     */
    public MapBuilder discoveryVenueCountry(String country) {
      if (!TmUtil.isEmpty(country)) {
        params.put(VENUE_COUNTRY, country);
      }
      return this;
    }

    public MapBuilder eventDate(String eventDate) {
      if (!TmUtil.isEmpty(eventDate)) {
        params.put(EVENT_DATE, eventDate);
      }
      return this;
    }

    public MapBuilder onSaleDate(String onSaleDate) {
      if (!TmUtil.isEmpty(onSaleDate)) {
        params.put(EVENT_ON_SALE_DATE, onSaleDate);
      }
      return this;
    }

    /**
     * Private and called only from initWithEvent, with the event's primary-artist string.
     */
    private MapBuilder primaryArtist(String artistId) {
      if (!TmUtil.isEmpty(artistId)) {
        params.put(PRIMARY_ARTIST, artistId);
      }
      return this;
    }

    private MapBuilder secondaryArtistList(String secondaryArtistList) {
      if (!TmUtil.isEmpty(secondaryArtistList)) {
        params.put(SECONDAR_ARTISTLIST, secondaryArtistList);
      }
      return this;
    }

    public MapBuilder dayOfWeek(String day) {
      if (!TmUtil.isEmpty(day)) {
        params.put(DAY_OF_WEEK, day);
      }
      return this;
    }

    public MapBuilder defaultEventDisplayType(String defaultEventDisplayType) {
      if (!TmUtil.isEmpty(defaultEventDisplayType)) {
        params.put(DEFAULT_EVENT_DISPLAY_TYPE, defaultEventDisplayType);
      }
      return this;
    }

    /**
     * This and the next two setters only record flags. Nothing is written to the map until build.
     */
    public MapBuilder bestAvailableAvailable(boolean isBestAvailableAvailable) {
      this.isBestAvailableAvailable = isBestAvailableAvailable;
      return this;
    }

    public MapBuilder ismAvailable(boolean isIsmAvailable) {
      this.isIsmAvailable = isIsmAvailable;
      return this;
    }

    public MapBuilder listViewAvailable(boolean isListViewAvailable) {
      this.isListViewAvailable = isListViewAvailable;
      return this;
    }

    public MapBuilder majorCatId(String majorCatId) {
      if (!TmUtil.isEmpty(majorCatId)) {
        params.put(MAJOR_CAT_ID, majorCatId);
      }
      return this;
    }

    public MapBuilder majorCatName(String majorCatName) {
      if (!TmUtil.isEmpty(majorCatName)) {
        params.put(MAJOR_CAT_NAME, majorCatName);
      }
      return this;
    }

    public MapBuilder minorCatId(String minorCatId) {
      if (!TmUtil.isEmpty(minorCatId)) {
        params.put(MINOR_CAT_ID, minorCatId);
      }
      return this;
    }

    public MapBuilder minorCatName(String minorCatName) {
      if (!TmUtil.isEmpty(minorCatName)) {
        params.put(MINOR_CAT_NAME, minorCatName);
      }
      return this;
    }

    public MapBuilder secondaryArtists(String secondaryArtists) {
      if (!TmUtil.isEmpty(secondaryArtists)) {
        params.put(SECONDARY_ARTISTS, secondaryArtists);
      }
      return this;
    }

    public MapBuilder venueId(String venueId) {
      if (!TmUtil.isEmpty(venueId)) {
        params.put(VENUE_ID, venueId);
      }
      return this;
    }

    public MapBuilder venueName(String venueName) {
      if (!TmUtil.isEmpty(venueName)) {
        params.put(VENUE_NAME, venueName);
      }
      return this;
    }

    public MapBuilder venueCity(String city) {
      if (!TmUtil.isEmpty(city)) {
        params.put(VENUE_CITY, city);
      }
      return this;
    }

    public MapBuilder venueState(String state) {
      if (!TmUtil.isEmpty(state)) {
        params.put(VENUE_STATE, state);
      }
      return this;
    }

    public MapBuilder venueCountry(String country) {
      if (!TmUtil.isEmpty(country)) {
        params.put(VENUE_COUNTRY, country);
      }
      return this;
    }

    public MapBuilder venueAddress(String address) {
      if (!TmUtil.isEmpty(address)) {
        params.put(VENUE_ADDRESS, address);
      }
      return this;
    }

    public MapBuilder venueZip(String zip) {
      if (!TmUtil.isEmpty(zip)) {
        params.put(VENUE_ZIP, zip);
      }
      return this;
    }

    public MapBuilder artistId(String artistId) {
      if (!TmUtil.isEmpty(artistId)) {
        params.put(ARTIST_ID, artistId);
      }
      return this;
    }

    public MapBuilder artistName(String artistName) {
      if (!TmUtil.isEmpty(artistName)) {
        params.put(ARTIST_NAME, artistName);
      }
      return this;
    }

    /**
     * Like most setters here, null or empty input is ignored, so a value set earlier survives.
     */
    public MapBuilder browseMarketId(String marketId) {
      if (!TmUtil.isEmpty(marketId)) {
        params.put(BROWSE_MARKET_ID, marketId);
      }
      return this;
    }

    /**
     * Stored upper-cased with Locale.ROOT. Example: "us" becomes "US".
     */
    public MapBuilder browseMarketDomain(String marketDomain) {
      if (!TmUtil.isEmpty(marketDomain)) {
        params.put(BROWSE_MARKET_DOMAIN, marketDomain.toUpperCase(Locale.ROOT));
      }
      return this;
    }

    public MapBuilder browseLocation(String location) {
      if (!TmUtil.isEmpty(location)) {
        params.put(BROWSE_LOCATION, location);
      }
      return this;
    }

    public MapBuilder browseLatitude(String latitude) {
      if (!TmUtil.isEmpty(latitude)) {
        params.put(BROWSE_LATITUDE, latitude);
      }
      return this;
    }

    public MapBuilder browseLongitude(String longitude) {
      if (!TmUtil.isEmpty(longitude)) {
        params.put(BROWSE_LONGITUDE, longitude);
      }
      return this;
    }

    public MapBuilder promoterId(String promoterId) {
      if (!TmUtil.isEmpty(promoterId)) {
        params.put(PROMOTER_ID, promoterId);
      }
      return this;
    }

    public MapBuilder promoterName(String promoterName) {
      if (!TmUtil.isEmpty(promoterName)) {
        params.put(PROMOTER_NAME, promoterName);
      }
      return this;
    }

    public MapBuilder sourceEDP(String sourceEDP) {
      if(!TmUtil.isEmpty(sourceEDP)){
        params.put(SOURCE_EDP, sourceEDP);
      }
      return this;
    }

    public MapBuilder pageNameDetailed(String pageNameDetailed) {
      if(!TmUtil.isEmpty(pageNameDetailed)){
        params.put(PAGE_NAME_DETAILED, pageNameDetailed);
      }
      return this;
    }

    /**
     * Always writes one of the two labels, never a missing value.
     */
    public MapBuilder isSignedIn(boolean isSignedIn) {
      params.put(LOGIN_STATUS, isSignedIn ? "Logged In" : "Not Logged In");
      return this;
    }

    public MapBuilder favoritesCount(int userFavoritesCount) {
      params.put(USER_FAVORITES_COUNT, String.valueOf(userFavoritesCount));
      return this;
    }

    /**
     * This and the setters below it, except brand, have no empty check, so null or empty values
     * are stored as given and replace earlier ones.
     */
    public MapBuilder fromDeepLink(String deepLinkUrl) {
      params.put(DEEP_LINK_URL, deepLinkUrl);
      return this;
    }

    /**
     * Stores "Not Resale" for false, while initResaleFlag stores "Primary" under the same key.
     */
    public MapBuilder resaleFlag(boolean isResale) {
      params.put(RESALE_FLAG, isResale ? "Resale" : "Not Resale");
      return this;
    }

    public MapBuilder ticketType(String ticketTypes) {
      params.put(TICKET_TYPE, ticketTypes);
      return this;
    }

    public MapBuilder productType(String productType) {
      params.put(PRODUCT_TYPE, productType);
      return this;
    }

    public MapBuilder appPlatform(String platform) {
      params.put(APP_PLATFORM, platform);
      return this;
    }

    public MapBuilder crossPlatformId(String cpid) {
      params.put(CPID, cpid);
      return this;
    }

    /**
     * The page-info setters from here on are what initFavoritesPageInfo calls with values looked
     * up in its map.
     */
    public MapBuilder frameWork(String frameWork) {
      params.put(FRAMEWORK, frameWork);
      return this;
    }

    public MapBuilder pageType(String pageType) {
      params.put(PAGE_TYPE, pageType);
      return this;
    }

    public MapBuilder geoRegion(String geoRegion) {
      params.put(GEO_REGION, geoRegion);
      return this;
    }

    public MapBuilder platform(String platform) {
      params.put(PLATFORM, platform);
      return this;
    }

    public MapBuilder publisher(String publisher) {
      params.put(PUBLISHER, publisher);
      return this;
    }

    public MapBuilder publishDivision(String publishDivision) {
      params.put(PUBLISH_DIVISION, publishDivision);
      return this;
    }

    public MapBuilder pageID(String pageId) {
      params.put(PAGE_ID, pageId);
      return this;
    }

    public MapBuilder pageChannel(String pageChannel) {
      params.put(PAGE_CHANNEL, pageChannel);
      return this;
    }

    public MapBuilder favDomain(String domain) {
      params.put(FAV_DOMAIN, domain);
      return this;
    }

    public MapBuilder sysEnv(String sysEnv) {
      params.put(SYSENV, sysEnv);
      return this;
    }

    public MapBuilder marketID(String marketID) {
      params.put(MARKET_ID, marketID);
      return this;
    }

    public MapBuilder referringURL(String referringURL) {
      params.put(REFERRING_URL, referringURL);
      return this;
    }

    public MapBuilder language(String language) {
      params.put(LANGUAGE, language);
      return this;
    }

    /**
     * Skips empty input, unlike the setters around it.
     */
    public MapBuilder brand(String brand) {
      if(!TmUtil.isEmpty(brand)) {
        params.put(BRAND, brand);
      }
      return this;
    }

    /**
     * putAll replaces any key already set, and build later replaces the promoted-event flag and,
     * when a module flag is set, Modules Available.
     */
    public MapBuilder addAll(Map<String, String> values) {
      Map<String, String> map = values;
      params.putAll(map);
      return this;
    }

    /**
     * A null or empty map writes nothing. Otherwise all nineteen page-info keys are written, and a
     * key missing from the map is stored with a null value.
     */
    public MapBuilder initFavoritesPageInfo(Map<String, String> pageInfoMap){
      if (!TmUtil.isEmpty(pageInfoMap)) {
        frameWork(pageInfoMap.get(FRAMEWORK));
        pageType(pageInfoMap.get(PAGE_TYPE));
        geoRegion(pageInfoMap.get(GEO_REGION));
        platform(pageInfoMap.get(PLATFORM));
        publisher(pageInfoMap.get(PUBLISHER));
        publishDivision(pageInfoMap.get(PUBLISH_DIVISION));
        pageID(pageInfoMap.get(PAGE_ID));
        pageChannel(pageInfoMap.get(PAGE_CHANNEL));
        favDomain(pageInfoMap.get(FAV_DOMAIN));
        sysEnv(pageInfoMap.get(SYSENV));
        marketID(pageInfoMap.get(MARKET_ID));
        referringURL(pageInfoMap.get(REFERRING_URL));
        language(pageInfoMap.get(LANGUAGE));
        destinationURL(pageInfoMap.get(DESTINATION_URL));
        pageName(pageInfoMap.get(PAGE_NAME));
        isTestEntity(pageInfoMap.get(IS_TEST_ENTITY));
        pageExperience(pageInfoMap.get(PAGE_EXPERIENCE));
        favVersion(pageInfoMap.get(FAV_VERSION));
        pageInstanceId(pageInfoMap.get(PAGE_INSTANCE_ID));
      }
      return this;
    }

    public MapBuilder destinationURL(String destinationURL) {
      params.put(DESTINATION_URL, destinationURL);
      return this;
    }

    public MapBuilder pageName(String pageName) {
      params.put(PAGE_NAME, pageName);
      return this;
    }

    public MapBuilder isTestEntity(String isTestEntity) {
      params.put(IS_TEST_ENTITY, isTestEntity);
      return this;
    }

    public MapBuilder pageExperience(String pageExperience) {
      params.put(PAGE_EXPERIENCE, pageExperience);
      return this;
    }

    public MapBuilder favVersion(String favVersion) {
      params.put(FAV_VERSION, favVersion);
      return this;
    }

    public MapBuilder pageInstanceId(String pageInstanceId) {
      params.put(PAGE_INSTANCE_ID, pageInstanceId);
      return this;
    }

    /**
     * Reads PROMOTER_ID at build time, so initWithEvent or initWithPromoter must run before build.
     * A missing or unlisted id gives "n". This always overwrites any value set earlier through
     * isObreNorPromotedEvent.
     */
    public SharedParams build() {
      final String promoterId = params.get(PROMOTER_ID);
      obreNorPromotedEvent(Arrays.asList(LIVE_NATION_PROMOTER_IDS).contains(promoterId));
      // With no module flag set, Modules Available is left as it was, either unset or set by a
      // direct modulesAvailable call.
      if (hasModulesAvailable()) {
        modulesAvailable(buildModulesAvailable());
      }

      // Reads from params, so these are null when Major Cat ID or Event ID was never set.
      customFlags.put(GOOGLE_CATEGORY,params.get(MAJOR_CAT_ID));
      customFlags.put(GOOGLE_LABEL, params.get(EVENT_ID));

      // Passes the builder's own maps, not copies.
      return new SharedParams(params, customFlags);
    }

    /**
     * True if at least one of the three module flags was set before build.
     */
    private boolean hasModulesAvailable() {
      return isBestAvailableAvailable || isListViewAvailable || isIsmAvailable;
    }

    /**
     * Always writes "y" or "n". build calls it every time.
     */
    private void obreNorPromotedEvent(boolean isObreNorPromotedEvent) {
      params.put(OBRENOR_PROMOTED_EVENT, isObreNorPromotedEvent ? "y" : "n");
    }

    /**
     * Returns void, so it cannot be chained. build replaces this value whenever any module flag is
     * true.
     */
    public void modulesAvailable(String modulesAvailable) {
      params.put(MODULES_AVAILABLE, modulesAvailable);
    }

    /**
     * Writes all three keys unconditionally, with success stored as "true" or "false" and null
     * code or sid stored as null.
     */
    public MapBuilder tapReserveParams(boolean reserveSuccess, String errorCode, String sid) {
      params.put(RESERVE_SUCCESS, String.valueOf(reserveSuccess));
      params.put(TAP_ERROR_CODE, errorCode);
      params.put(SID, sid);
      return this;
    }

    /**
     * Fixed order, whichever flags are set. Example: best-available and interactive-map flags give
     * "Best Available, Interactive Map".
     */
    private String buildModulesAvailable() {
      StringBuilder sb = new StringBuilder();
      if (isBestAvailableAvailable) {
        sb.append("Best Available");
      }
      if (isListViewAvailable) {
        appendCommaIfNeeded(sb);
        sb.append("List View");
      }
      if (isIsmAvailable) {
        appendCommaIfNeeded(sb);
        sb.append("Interactive Map");
      }

      return sb.toString();
    }

    /**
     * Adds ", " only once the builder holds text, so the first item gets no leading separator.
     * Used by makeSecondaryArtistList and buildModulesAvailable.
     */
    protected void appendCommaIfNeeded(StringBuilder sb) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
    }

    /**
     * Upper-cases the entity id after a fixed prefix. Example: "gb" gives "Stagepass GB", and null
     * gives "Stagepass US".
     */
    public MapBuilder initBrandWithCountryCode(String productEntityId) {
      if (productEntityId != null) {
        brand("Stagepass " + productEntityId.toUpperCase());
      } else {
        brand("Stagepass US");
      }
      return this;
    }

    /**
     * Uses the same exact-match lookup as build. The value only lasts until build runs.
     */
    public MapBuilder isObreNorPromotedEvent(String promoterId) {
      obreNorPromotedEvent(Arrays.asList(LIVE_NATION_PROMOTER_IDS).contains(promoterId));
      return this;
    }
  }

  public @interface EventDisplayType {
    String BEST_AVAILABLE = "Best Available";
    String LIST_VIEW = "List View";
    String INTERACTIVE_MAP = "Interactive Map";
    String RESALE_MAINTENANCE_MODE = "Resale in Maintenance Mode";
    String RESALE_BEFORE_ONSALE = "Resale before Onsale";
    String NATIVE_EXPERIENCE = "Native Experience";
    String ICCP_EXPERIENCE = "ICCP Experience";
    String CCP_EXPERIENCE = "CCP Experience";
    String ACCOUNT = "Account";
    String TRANSFER = "Transfer";
  }

  /**
   * Same spellings as the DAYS array, so a value written by addDayOfWeek equals one of these
   * constants.
   */
  public @interface DayOfTheWeek {
    String MONDAY = "Monday";
    String TUESDAY = "Tuesday";
    String WEDNESDAY = "Wednesday";
    String THURSDAY = "Thursday";
    String FRIDAY = "Friday";
    String SATURDAY = "Saturday";
    String SUNDAY = "Sunday";
  }

  /**
   * SOURCE retention, so the annotation is discarded after compiling, and its constants are used
   * as plain strings.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Platform {
    String NATIVE = "Native";
    String ICCP = "ICCP";
    String CCP = "CCP";
  }
}
