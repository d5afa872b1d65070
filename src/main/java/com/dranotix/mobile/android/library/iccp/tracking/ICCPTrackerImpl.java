/*
 * Turns page-display, purchase, rating and calendar callbacks into calls on several analytics
 * sinks: the Tracker, EventTracker, CommerceTracker and ExactTargetTracker from SharedToolkit,
 * plus a Firebase-backed ECommerceTracker held in a static field. Each page-display callback calls
 * onPageView and then onEvent for one Page value. The purchase callbacks first get a DigitalData,
 * either mapped from a UALCommerceEvent or parsed from JSON with Gson. createTrackingData builds
 * model objects from it, and the TrackerParams, SharedParams and commerce params are all derived
 * from that same data. Most paths return early when shouldNotTrack() is true, and each
 * SharedToolkit sink is skipped when it is null.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PaymentType;
import com.obrenor.app.model.Promoter;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.resale.CartOffer;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.AddEventToCalendarParams;
import com.dranotix.android.shared.tracking.EventTracker;
import com.dranotix.android.shared.tracking.ExactTargetTracker;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.android.shared.tracking.product.commerce.CommerceEventPurchaseParams;
import com.dranotix.android.shared.tracking.product.commerce.CommerceTracker;
import com.dranotix.android.shared.util.DateParseUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider;
import com.dranotix.mobile.android.library.iccp.DblTypeAdapter;
import com.dranotix.mobile.android.library.iccp.IntgrTypeAdapter;
import com.dranotix.mobile.android.library.models.DigitalData;
import com.dranotix.mobile.android.library.models.Item;
import com.dranotix.mobile.android.library.tracking.googleanalytics.ECommerceTracker;
import com.dranotix.mobile.android.library.tracking.googleanalytics.util.FirebaseUtils;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.purchase.entity.UALCommerceEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ICCPTrackerImpl implements ICCPTracker {
    /**
     * Upper bound, in characters, for the event date text sent on the trackExactTargetEvent path.
     * copyEventDate and getTruncatedDateText compare against it with <=, so a text of exactly 20
     * characters is kept whole.
     */
    private static final int MAX_EVENT_DATE_LENGTH = 20;
    /**
     * Regex fragments rather than literal characters. Each is spliced into the NONE_DATE character
     * class, so backslashes are escaped once for Java and once for the regex engine.
     */
    private static final String ALPHANUMERIC = "\\w";
    private static final String DOT = "\\.";
    private static final String COLON = ":";
    private static final String COMMA = ",";
    private static final String FORWARD_SLASH = "/";
    /**
     * The four backslashes in source become two in the string, which the regex reads as one
     * literal backslash.
     */
    private static final String BACKWARD_SLASH = "\\\\";
    private static final String WHITE_SPACE = "\\s";
    private static final String MULTIPLE_WHITE_SPACES = "\\s+";
    /**
     * A negated character class matching one character that is not a word character, dot, colon,
     * comma, slash, backslash or whitespace. Java's \w without flags covers only ASCII letters,
     * digits and underscore, so an accented letter or a bullet sign is also removed.
     */
    public static final String NONE_DATE = "[^" + ALPHANUMERIC + DOT + COLON + COMMA + FORWARD_SLASH + BACKWARD_SLASH + WHITE_SPACE + "]";
    private final TrackerParamFactory trackerParamFactory;
    private final TrackerParamName trackerParamName;
    /**
     * Static, so each constructor call replaces the single instance shared by every
     * ICCPTrackerImpl. onPurchaseCompleted(UALCommerceEvent) and onPageView both send through it.
     */
    private static ECommerceTracker firebaseECommerceTracker;


    /**
     * Relies on SharedToolkit already holding the application context, which is used for both
     * FirebaseAnalytics and the remote config provider.
     */
    public ICCPTrackerImpl(TrackerParamFactory trackerParamFactory, TrackerParamName trackerParamName) {
        this.trackerParamFactory = trackerParamFactory;
        this.trackerParamName = trackerParamName;
        firebaseECommerceTracker = new ECommerceTracker(FirebaseAnalytics.getInstance(SharedToolkit.getApplicationContext()), new FirebaseRemoteConfigProvider(SharedToolkit.getApplicationContext(), FirebaseRemoteConfig.getInstance()));
    }

    /**
     * Gives the class that onPageView passes to Tracker.pageViewed for a page. A Page value
     * without a case here yields Object.class.
     */
    @Override
    public Class<?> getPageClass(Page page) {
        switch (page) {
            case TICKET_LIST:
                return EventDetailsPageTicketList.class;
            case SEAT_MAP:
                return EventDetailsPageSeatMap.class;
            case TICKET_OFFERS:
                return EventDetailsPageTicketOffer.class;
            case UPSELLS:
                return ResponsiveCheckoutUpsells.class;
            case SHIPPING:
                return ResponsiveCheckoutShipping.class;
            case BILLING:
                return ResponsiveCheckoutBilling.class;
            case PURCHASE_COMPLETED:
                return ResponsiveCheckoutPurchase.class;
            default:
                return Object.class;
        }
    }

    /**
     * The Event is handed to getExactTargetTrackerParams, which overwrites its event date text, so
     * the caller's object is changed by this call.
     */
    @Override
    public void trackExactTargetCart(Event event) {
        if (shouldNotTrack()) {
            return;
        }

        ExactTargetTracker exactTargetTracker = SharedToolkit.getExactTargetTracker();

        if (exactTargetTracker != null) {
            exactTargetTracker.trackETCart(getExactTargetTrackerParams(event));
        }
    }

    /**
     * Unlike the cart path, this sends a new Event assembled by createEventForExactTargetTracking
     * from both the legacy and the discovery data. The legacy event is read directly there, so it
     * must not be null.
     */
    @Override
    public void trackExactTargetEvent(DiscoveryEvent discovery, Event event) {
        if (shouldNotTrack()) {
            return;
        }

        ExactTargetTracker exactTargetTracker = SharedToolkit.getExactTargetTracker();

        if (exactTargetTracker != null) {
            TrackerParams trackerParams = new TrackerParams();

            // Timestamp, browse market and device id are the same three fields that
            // getExactTargetTrackerParams sets on the cart path.
            trackerParams.setTimeStamp(TrackerUtil.getCurrentTimestamp());
            trackerParams.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()));
            trackerParams.setDeviceId(TrackerUtil.getDeviceId());
            trackerParams.setEventParam(createEventForExactTargetTracking(event, discovery));

            exactTargetTracker.trackETEvent(trackerParams);
        }
    }

    /**
     * The deep-link variants pass incomingUrl and no previous page. In setArrivedFrom this sets
     * only the incoming URL and never an arrived-from page name. onPageView and onEvent each check
     * shouldNotTrack on their own.
     */
    @Override
    public void onTicketListDisplayed(Event fromLegacy, String incomingUrl) {
        onPageView(Page.TICKET_LIST, fromLegacy, incomingUrl, null);
        onEvent(Page.TICKET_LIST, fromLegacy, incomingUrl, null);
    }

    @Override
    public void onSeatMapDisplayed(Event fromLegacy, String incomingUrl) {
        onPageView(Page.SEAT_MAP, fromLegacy, incomingUrl, null);
        onEvent(Page.SEAT_MAP, fromLegacy, incomingUrl, null);
    }

    @Override
    public void onTicketOfferDisplayed(Event fromLegacy, String incomingUrl) {
        onPageView(Page.TICKET_OFFERS, fromLegacy, incomingUrl, null);
        onEvent(Page.TICKET_OFFERS, fromLegacy, incomingUrl, null);
    }

    /**
     * The checkout variants pass no URL, only the previous Page. Arrival is then derived from that
     * page together with the event's discovery id.
     */
    @Override
    public void onUpSellsDisplayed(Event fromLegacy, Page comingFrom) {
        onPageView(Page.UPSELLS, fromLegacy, null, comingFrom);
        onEvent(Page.UPSELLS, fromLegacy, null, comingFrom);
    }

    @Override
    public void onShippingDisplayed(Event fromLegacy, Page comingFrom) {
        onPageView(Page.SHIPPING, fromLegacy, null, comingFrom);
        onEvent(Page.SHIPPING, fromLegacy, null, comingFrom);
    }

    @Override
    public void onBillingDisplayed(Event fromLegacy, Page comingFrom) {
        onPageView(Page.BILLING, fromLegacy, null, comingFrom);
        onEvent(Page.BILLING, fromLegacy, null, comingFrom);
    }

    /**
     * Builds every parameter object before calling any sink, so a failure while mapping sends
     * nothing. This overload adds a Firebase transaction but, unlike the JSON overload, records no
     * PURCHASE_COMPLETED page view.
     */
    @Override
    public void onPurchaseCompleted(UALCommerceEvent ualCommerceEvent) {
        if (shouldNotTrack()) {
            return;
        }
        DigitalDataMapper digitalDataMapper = new DigitalDataMapper();
        DigitalData digitalData = digitalDataMapper.fromUALCommerceEvent(ualCommerceEvent);
        TrackerData trackerData = createTrackingData(digitalData);

        final TrackerParams params = createTrackingParams(digitalData, trackerData);
        SharedParams sharedParams = trackerParamFactory.sharedPurchase(digitalData, trackerData);
        // Reads the event, cart and order that createTrackingData built. The Firebase purchase
        // values therefore come from the same DigitalData as the other sinks.
        Bundle bundle = trackerParamFactory.firebaseAnalyticsPurchase(trackerData.getEvent().getTitle(),
                trackerData.getEvent().getTapId(), trackerData.getEvent().getDiscoveryID(),
                trackerData.getCart().getGrandTotal(), trackerData.getOrder().getPurchasedTicketCount());
        // mparticlePurchase takes the sharedParams built just above, so sharedPurchase has to run
        // first.
        CommerceEventPurchaseParams commerceEventPurchaseParams = trackerParamFactory.mparticlePurchase(digitalData, trackerData, sharedParams);

        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.purchaseCompleted(params);
        }

        final CommerceTracker commerceTracker = SharedToolkit.getCommerceTracker();
        if (commerceTracker != null) {
            commerceTracker.logCommerceEvent(commerceEventPurchaseParams);
        }
        // The Bundle is flattened to a map because ualTrackTransaction takes a Map alongside the
        // original commerce event.
        Map<String, Object> firebasePurchaseBundle = FirebaseUtils.toMap(bundle);
        firebaseECommerceTracker.ualTrackTransaction(ualCommerceEvent,
                firebasePurchaseBundle);
    }

    @Override
    public void onPurchaseCompleted(String json, Event event, Page comingFrom) {
        if (shouldNotTrack()) {
            return;
        }

        // The adapters are registered for both the primitive and the boxed int and double types.
        // Every numeric field of DigitalData passes through them, whichever way the field is
        // declared.
        DigitalData digitalData = new GsonBuilder()
            .registerTypeAdapter(int.class, new IntgrTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntgrTypeAdapter())
            .registerTypeAdapter(double.class, new DblTypeAdapter())
            .registerTypeAdapter(Double.class, new DblTypeAdapter()).create()
            .fromJson(json, DigitalData.class);
        TrackerData trackerData = createTrackingData(digitalData);

        final TrackerParams params = createTrackingParams(digitalData, trackerData);
        SharedParams sharedParams = trackerParamFactory.sharedPurchase(digitalData, trackerData);
        CommerceEventPurchaseParams commerceEventPurchaseParams = trackerParamFactory.mparticlePurchase(digitalData, trackerData, sharedParams);

        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.purchaseCompleted(params);
        }
        final CommerceTracker commerceTracker = SharedToolkit.getCommerceTracker();
        if (commerceTracker != null) {
            commerceTracker.logCommerceEvent(commerceEventPurchaseParams);
        }
        // Sent last, after the purchase sinks. In onPageView, PURCHASE_COMPLETED has no case in
        // the Tracker switch, so only the Firebase view-item call is made for it, and the event
        // passed here must be non-null.
        onPageView(Page.PURCHASE_COMPLETED, event, null, comingFrom);
    }

    /**
     * Only logs at debug level through Timber. Nothing reaches any sink and shouldNotTrack is not
     * consulted; the same holds for the next two callbacks.
     */
    @Override
    public void onPurchaseFailed(String error, Event event, Page comingFrom) {
        Timber.d("onPurchaseFailed: error=%s, event=%s, comingFrom=%s", error, event, comingFrom);
    }

    @Override
    public void onWebPageError(String error, Event event) {
        Timber.d("onWebPageError: error=%s, event=%s", error, event);
    }

    @Override
    public void onCartAbandoned(Event event) {
        Timber.d("onCartAbandoned: event=%s", event);
    }

    /**
     * The rating dialog event carries an empty TrackerParams; only the choice callback below fills
     * a field.
     */
    @Override
    public void onApplicationRatingDisplayed() {
        if (shouldNotTrack()) {
            return;
        }

        Tracker tracker = SharedToolkit.getTracker();

        if (tracker != null) {
            tracker.trackRateMyAppDialog(new TrackerParams());
        }
    }

    @Override
    public void onApplicationRated(String choice) {
        if (shouldNotTrack()) {
            return;
        }

        Tracker tracker = SharedToolkit.getTracker();

        if (tracker != null) {
            TrackerParams params = new TrackerParams();
            params.setRateMyAppButtonClicked(choice);

            // A String switch uses equals, so only these three exact strings select a tracker
            // method. Any other choice records nothing, even though params were already built with
            // it.
            switch (choice) {
                case "TM_Mob: No Thanks":
                    tracker.trackRateMyAppNoThanksButtonClicked(params);
                    break;
                case "TM_Mob: Rate_Now":
                    tracker.trackRateMyAppOkButtonClicked(params);
                    break;
                case "TM_Mob: Rate_Later":
                    tracker.trackRateMyAppLaterButtonClicked(params);
                    break;
            }
        }
    }

    /**
     * The Tracker gets the short title and Date.toString() of the start date. The EventTracker
     * gets the caller's SharedParams wrapped in AddEventToCalendarParams.
     */
    @Override
    public void onAddedToCalendar(Event event, SharedParams sharedParams) {
        if (shouldNotTrack()) {
            return;
        }

        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.trackAddToCalender(event.getShortTitle(), event.getStartDate().toString());
        }

        final EventTracker eventTracker = SharedToolkit.getEventTracker();
        if (eventTracker != null) {
            eventTracker.logEvent(new AddEventToCalendarParams(sharedParams));
        }
    }

    /**
     * Only logs the unsupported URL and its parameters at debug level.
     */
    @Override
    public void onDiscoveryNotSupported(String url, Map<String, String> params) {
        Timber.d("onDiscoveryNotSupported: url=%s, params=%s", url, params);
    }

    /**
     * Counts distinct ticket type ids with a HashSet, so repeats collapse. Items with ids "A" and
     * "A" give false, "A" and "B" give true, and a null item list gives false.
     */
    private boolean hasMoreThanOneTicketType(DigitalData digitalData) {
        Set<String> ticketTypesPurchased = new HashSet<>();

        if (digitalData.getItems() == null) {
            return false;
        }

        for (Item item : digitalData.getItems()) {
            ticketTypesPurchased.add(item.getTicketTypeID());
        }

        return ticketTypesPurchased.size() > 1;
    }

    /**
     * Checks only the first item, case-insensitively. A type name such as "VIP Platinum Seat"
     * gives true. A present list has to be non-empty and the first item's name non-null.
     */
    private boolean ticketIsPlatinum(DigitalData digitalData) {
        return digitalData.getItems() != null && digitalData.getItems().get(0) != null &&
                digitalData.getItems().get(0).getTicketTypeName().toLowerCase().contains("platinum");
    }

    /**
     * A null event yields params carrying only timestamp, market and device id. Otherwise the
     * event goes in as the event param.
     */
    private TrackerParams getExactTargetTrackerParams(Event event) {
        TrackerParams params = new TrackerParams();
        params.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        params.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()));
        params.setDeviceId(TrackerUtil.getDeviceId());

        if (event != null) {
            if (event.getStartDate() != null) {
                // The pattern produces 19 characters in the default time zone with no zone suffix,
                // which stays within MAX_EVENT_DATE_LENGTH. The event's existing date text is
                // replaced.
                String formattedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(event.getStartDate());
                event.setEventDateText(formattedDate);
            }

            params.setEventParam(event);
        }

        return params;
    }

    /**
     * Copies a map into a Bundle by the runtime type of each value. Entries with an empty key or a
     * null value are skipped, and a null bundle or map does nothing. Unmatched types fall to
     * String.valueOf, so a Short 5 is stored as the string "5".
     */
    private void copyObjectParams(Bundle bundle,
                                  Map<String, Object> parameters) {
        if (bundle != null && parameters != null) {
            Set<Map.Entry<String, Object>> entrySet = parameters.entrySet();
            for (Map.Entry<String, Object> mapEntry : entrySet) {
                if (TextUtils.isEmpty(mapEntry.getKey())) {
                    continue;
                }
                if (mapEntry.getValue() == null) {
                    continue; // Param can't be null
                }
                String key = mapEntry.getKey();
                Object object = mapEntry.getValue();
                if (object instanceof String) {
                    bundle.putString(key, (String) object);
                } else if (object instanceof Integer) {
                    bundle.putInt(key, (Integer) object);
                } else if (object instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) object);
                } else if (object instanceof Long) {
                    bundle.putLong(key, (Long) object);
                } else if (object instanceof Float) {
                    bundle.putFloat(key, (Float) object);
                } else if (object instanceof Double) {
                    bundle.putDouble(key, (Double) object);
                } else {
                    bundle.putString(key, String.valueOf(object));
                }
            }
        }
    }

    /**
     * Create tracking model objects based on Digital Data object
     *
     * @param digitalData - purchase data
     * @return trackerData - referenced by TrackerParams object
     */
    private TrackerData createTrackingData(DigitalData digitalData) {
        // Both id and tap id take the event ID, and both title and short title take the event
        // name. Venue, artist and order views then read consistent values.
        Event event = new Event();
        event.setId(digitalData.getEventID());
        event.setTapId(digitalData.getEventID());
        event.setTitle(digitalData.getEventName());
        event.setShortTitle(digitalData.getEventName());
        event.setMajorCategoryIdForAnalytics(digitalData.getMajorCategoryID());
        event.setMinorCategoryIdForAnalytics(digitalData.getMinorCategoryID());
        event.setMinorCategoryNameForAnalytics(digitalData.getMinorCategoryName());
        event.setOnSaleRange(digitalData.getOnSaleRange());

        Artist artist = new Artist();
        artist.setId(digitalData.getArtistID());
        artist.setTapId(digitalData.getArtistID());
        artist.setArtistName(digitalData.getArtistName());
        // The artist name also goes on the event itself, so event-level consumers see it without
        // the Artist object.
        event.setArtistNames(digitalData.getArtistName());

        Venue venue = new Venue();
        venue.setId(digitalData.getVenueID());
        venue.setVenueName(digitalData.getVenueName());

        Promoter promoter = new Promoter();
        // Integer.parseInt throws for a null or non-numeric promoter id. That is caught and
        // logged, and the promoter is left without an id instead of aborting the purchase
        // tracking.
        try {
            promoter.setId(Integer.parseInt(digitalData.getPromoterID()));
        } catch (Exception ex) {
            Timber.e("Failed to set Promoter ID", ex);
        }

        Order order = new Order();
        order.setId(digitalData.getOrderID());
        // The order date is the time of this call in epoch milliseconds; nothing in DigitalData
        // supplies it.
        order.setDate(System.currentTimeMillis());

        // The ticket quantity is used only as initial capacity. The list's real size comes from
        // the item quantities in the loop.
        List<PurchasedTicket> purchasedTicketList = new ArrayList<>(digitalData.getTicketQuantity());
        // The item list is dereferenced here with no null check, unlike in
        // hasMoreThanOneTicketType.
        List<CartOffer> cartOffers = new ArrayList<>(digitalData.getItems().size());
        for (Item item : digitalData.getItems()) {
            PurchasedTicket ticket = new PurchasedTicket();
            CartOffer offer = new CartOffer();
            // Four fees per item, each in the purchase currency: convenience, facility, tax and
            // base price. The same Fee objects go onto the ticket and into the offer's fee list.
            Fee feeConvenience = new Fee(FeeType.CONVENIENCE_CHARGE);
            feeConvenience.setAmount(item.getConvenienceFee());
            feeConvenience.setCurrency(digitalData.getCurrencyCode());
            Fee feeFacilityCharge = new Fee(FeeType.FACILITY_CHARGE);
            feeFacilityCharge.setAmount(item.getFacilityFee());
            feeFacilityCharge.setCurrency(digitalData.getCurrencyCode());
            Fee feeTax = new Fee(FeeType.TAX);
            feeTax.setAmount(item.getTax());
            feeTax.setCurrency(digitalData.getCurrencyCode());
            Fee feePrice = new Fee(FeeType.PRICE);
            feePrice.setAmount(item.getBasePrice());
            feePrice.setCurrency(digitalData.getCurrencyCode());
            ticket.addFee(feeConvenience);
            ticket.addFee(feeFacilityCharge);
            ticket.addFee(feeTax);
            ticket.addFee(feePrice);
            ticket.setTaxes(item.getTax());
            ticket.setTicketTypeId(item.getTicketTypeID());
            ticket.setTicketTypeDescription(item.getTicketTypeName());

            // The same PurchasedTicket instance is added once per unit. An item of quantity 3 adds
            // three entries pointing to one object, and quantity 0 adds none.
            for (int i = 0; i < item.getQuantity(); i++) {
                purchasedTicketList.add(ticket);
            }

            Fee feeBalanceDueOffer = new Fee();
            feeBalanceDueOffer.setType(FeeType.BALANCE_DUE);
            feeBalanceDueOffer.setAmount(digitalData.getGrandTotal());
            feeBalanceDueOffer.setCurrency(digitalData.getCurrencyCode());
            List<Fee> feeList = new ArrayList<>();
            feeList.add(feeConvenience);
            feeList.add(feeFacilityCharge);
            feeList.add(feeTax);
            feeList.add(feePrice); //Ticket subtotals

            // One CartOffer per item, keyed by the ticket type id with the item's quantity. Its
            // resale flag mirrors the order-wide isResale value.
            offer.setDescription(item.getTicketTypeName());
            offer.setOfferId(item.getTicketTypeID());
            offer.setQuantity(item.getQuantity());
            offer.setFees(feeList);
            if (digitalData.getIsResale()) {
                offer.setResale(true);
            } else {
                offer.setResale(false);
            }
            cartOffers.add(offer);
        }

        order.setPurchasedTickets(purchasedTicketList);
        // Resale purchases become COP_SECONDARY orders and all others HOST_PRIMARY.
        // createTrackingParams makes the same split when choosing the order param.
        if (digitalData.getIsResale()) {
            order.setOrderType(Order.OrderType.COP_SECONDARY);
        } else {
            order.setOrderType(Order.OrderType.HOST_PRIMARY);
        }

        // Both cart-level fees carry the grand total. A grand total of 120.50 makes BALANCE_DUE
        // and TOTAL_CHARGES both 120.50.
        Cart cart = new Cart();
        Fee feeBalanceDueCart = new Fee();
        feeBalanceDueCart.setType(FeeType.BALANCE_DUE);
        feeBalanceDueCart.setAmount(digitalData.getGrandTotal());
        feeBalanceDueCart.setCurrency(digitalData.getCurrencyCode());
        Fee feeTotalCharges = new Fee();
        feeTotalCharges.setType(FeeType.TOTAL_CHARGES);
        feeTotalCharges.setAmount(digitalData.getGrandTotal());
        feeTotalCharges.setCurrency(digitalData.getCurrencyCode());
        List<Fee> feeList = new ArrayList<>();
        feeList.add(feeBalanceDueCart);
        feeList.add(feeTotalCharges);
        cart.setTotalFees(feeList);
        cart.setOffers(cartOffers);

        DeliveryOption deliveryOption = new DeliveryOption();
        deliveryOption.setTitle(digitalData.getShippingMethod());

        PaymentMethod paymentMethod = new PaymentMethod();
        // The payment type is fixed to CREDIT_CARD whatever DigitalData reports.
        paymentMethod.setType(PaymentType.CREDIT_CARD);
        PaymentCard paymentCard = new PaymentCard();
        paymentCard.setIssuer(digitalData.getPaymentMethod());

        return new TrackerData(event, artist, venue, promoter, order, cart, deliveryOption, paymentMethod);
    }

    /**
     * Create analytics data for purchase reporting
     *
     * @param digitalData - purchase data
     * @param trackerData - based on digitalData
     * @return analytics data for reporting
     */
    private TrackerParams createTrackingParams(DigitalData digitalData,
                                               TrackerData trackerData) {
        // Event, artist and venue come from the TrackerData built from the same DigitalData, so
        // they match what sharedPurchase and mparticlePurchase receive.
        final TrackerParams params = new TrackerParams();
        params.setEventParam(trackerData.getEvent());
        params.setArtistParam(trackerData.getArtist());
        params.setVenueParam(trackerData.getVenue());

        params.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        params.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext()));
        params.setDeviceId(TrackerUtil.getDeviceId());

        // The posting id takes the order ID, and arrivedFrom takes the platform name rather than a
        // previous page name.
        params.setPostingId(digitalData.getOrderID());
        params.setArrivedFrom(trackerParamName.platform());

        // Only one of the order params is set, chosen by the resale flag. The cart, though, is set
        // as both the cart and the resale cart param just below.
        if (digitalData.getIsResale()) {
            params.setResale(true);
            params.setResaleOrderParam(trackerData.getOrder());
        } else {
            params.setResale(false);
            params.setOrderParam(trackerData.getOrder());
        }
        params.setCartParam(trackerData.getCart());
        params.setResaleCartParam(trackerData.getCart());
        params.setSelectedDeliveryOption(trackerData.getDeliveryOption());
        params.setSelectedPaymentOption(trackerData.getPaymentMethod());

        return params;
    }

    /**
     * Setup platform object for tracking params.
     *
     * @param trackerParams
     * @return TrackerParams with platform set
     */
    private TrackerParams setPlatform(TrackerParams trackerParams) {
        // Mutates and returns the same instance, as do the other set* helpers. onPageView
        // reassigns the result only to chain the calls.
        trackerParams.setPlatform(trackerParamName.platform());
        return trackerParams;
    }

    /**
     * From where did user click to come to the current page.
     * Use a Deep Link URL or find out from last page by specifying them.
     *
     * @param trackerParams
     * @param incomingUrl      if there is a Deep Link URL or null
     * @param comingFromPage   previous Page or null
     * @param comingFromLegacy object for current Page or null
     * @return TrackerParams with arrived value
     */
    private TrackerParams setArrivedFrom(TrackerParams trackerParams,
                                         String incomingUrl,
                                         Page comingFromPage,
                                         Event comingFromLegacy) {
        // An empty or null URL leaves the incoming URL unset, not set to an empty value.
        if (!TextUtils.isEmpty(incomingUrl)) {
            trackerParams.setIncomingUrl(incomingUrl);
        }

        // Derive the arrival from the previous Page and the Event objects.
        if (comingFromPage != null && comingFromLegacy != null) {
            // The second argument tells pageName whether the event has a discovery id. The same
            // previous page can therefore map to different names, and an empty result leaves
            // arrivedFrom unset.
            String pageName = trackerParamName.pageName(comingFromPage, !TmUtil.isEmpty(comingFromLegacy.getDiscoveryID()));
            if (!TextUtils.isEmpty(pageName)) {
                trackerParams.setArrivedFrom(pageName);
            }
        }

        return trackerParams;
    }

    /**
     * Set Event Params for tracking object.
     *
     * @param trackerParams
     * @param event         object to set tracking objects with
     * @return TrackerParams with event set
     */
    private TrackerParams setEvent(TrackerParams trackerParams, Event event) {
        // A null event leaves the params untouched; the caller still sends them.
        if (event != null) {
            trackerParams.setEventParam(event);
        }

        return trackerParams;
    }

    /**
     * Set Venue Params for tracking object.
     *
     * @param trackerParams
     * @param event         object to get venue from and set tracking objects with
     * @return TrackerParams with venue set
     */
    private TrackerParams setVenue(TrackerParams trackerParams, Event event) {
        // The venue is taken from the event and skipped when either the event or its venue is
        // missing.
        if (event != null && event.getVenue() != null) {
            trackerParams.setVenueParam(event.getVenue());
        }

        return trackerParams;
    }

    /**
     * Set Artist Params for tracking object.
     *
     * @param trackerParams
     * @param event         object to get artist from and set tracking objects with
     * @return TrackerParams with artist set
     */
    private TrackerParams setArtist(TrackerParams trackerParams, Event event) {
        // Only the first artist is sent. A null or empty artist list, or a null first entry,
        // leaves the artist param unset.
        if (event != null && event.getArtists() != null && !event.getArtists().isEmpty() && event.getArtists().get(0) != null) {
            trackerParams.setArtistParam(event.getArtists().get(0));
        }

        return trackerParams;
    }

    /**
     * Only tap id and title are copied directly. Artists, start date and date text each go through
     * a helper that can fall back to the discovery data.
     */
    private Event createEventForExactTargetTracking(Event legacyEvent, DiscoveryEvent discoveryEvent) {
        Event eventToTrack = new Event();
        eventToTrack.setTapId(legacyEvent.getTapId());
        eventToTrack.setTitle(legacyEvent.getTitle());

        copyArtist(eventToTrack, legacyEvent, discoveryEvent);
        copyStartDate(eventToTrack, discoveryEvent);
        copyEventDate(eventToTrack, legacyEvent, discoveryEvent);

        return eventToTrack;
    }

    /**
     * Legacy artists win when both the list and the names are present. Otherwise the first
     * discovery attraction's name becomes a single new Artist. If neither is available, no artist
     * fields are set.
     */
    private void copyArtist(Event eventToTrack, Event legacyEvent, DiscoveryEvent discoveryEvent) {
        if (hasArtist(legacyEvent)) {
            eventToTrack.setArtists(legacyEvent.getArtists());
            eventToTrack.setArtistNames(legacyEvent.getArtistNames());
        } else if (hasAttraction(discoveryEvent)) {
            Artist artist = new Artist();
            artist.setArtistName(discoveryEvent.getAttractions().get(0).getName());

            List<Artist> artists = new ArrayList<>();
            artists.add(artist);

            eventToTrack.setArtists(artists);
            eventToTrack.setArtistNames(artist.getArtistName());
        }
    }

    private boolean hasArtist(Event legacyEvent) {
        // Both the artist list and the artist names must be non-empty; one without the other is
        // not enough.
        return legacyEvent != null && !TmUtil.isEmpty(legacyEvent.getArtists()) && !TmUtil.isEmpty(legacyEvent.getArtistNames());
    }

    private boolean hasAttraction(DiscoveryEvent discoveryEvent) {
        return discoveryEvent != null && discoveryEvent.getAttractions() != null && discoveryEvent.getAttractions().size() > 0;
    }

    /**
     * Event date text may be at most MAX_EVENT_DATE_LENGTH characters long.
     * We use the discovery start date text if it fits,
     * otherwise we'll use the short date text.
     * If that doesn't fit either, we'll clean it up and truncate it.
     */
    private void copyEventDate(Event eventToTrack, Event legacyEvent, DiscoveryEvent discoveryEvent) {
        // Worked cases: with discovery text of 18 characters, that text is used. With discovery 24
        // and short 15, the short text is used. With both over 20, the short text is cleaned and
        // cut. If the short text is empty, the discovery text goes through truncation and may stay
        // null.
        String shortFormattedEventDate = legacyEvent.getShortFormattedEventDate();
        String discoveryStartDate = getStartDateText(discoveryEvent);

        if (TmUtil.isEmpty(shortFormattedEventDate)) {
            eventToTrack.setEventDateText(getTruncatedDateText(discoveryStartDate));
        } else if (TmUtil.isEmpty(discoveryStartDate)) {
            eventToTrack.setEventDateText(getTruncatedDateText(shortFormattedEventDate));
        } else if (discoveryStartDate.length() <= MAX_EVENT_DATE_LENGTH) {
            eventToTrack.setEventDateText(discoveryStartDate);
        } else if (shortFormattedEventDate.length() <= MAX_EVENT_DATE_LENGTH) {
            eventToTrack.setEventDateText(shortFormattedEventDate);
        } else {
            eventToTrack.setEventDateText(getTruncatedDateText(shortFormattedEventDate));
        }
    }

    private void copyStartDate(Event eventToTrack, DiscoveryEvent discoveryEvent) {
        // Only fills a missing start date; a failed parse sets it to null.
        if (eventToTrack.getStartDate() == null) {
            eventToTrack.setStartDate(getDiscoveryStartDate(discoveryEvent));
        }
    }

    private Date getDiscoveryStartDate(DiscoveryEvent discoveryEvent) {
        // Any exception thrown while parsing the discovery start text is logged at info level and
        // turned into null.
        try {
            return DateParseUtil.parseGMTISO8601Date(getStartDateText(discoveryEvent));
        } catch (Exception e) {
            Timber.i("Error while parsing date");
        }
        return null;
    }

    private String getStartDateText(DiscoveryEvent discoveryEvent) {
        // Returns the raw discovery start text, or null when either the event or its start date is
        // missing.
        return discoveryEvent != null && discoveryEvent.getStartDate() != null ? discoveryEvent.getStartDate() : null;
    }

    /**
     * Empty or null input and text of at most 20 characters come back unchanged. Longer text loses
     * NONE_DATE characters, has whitespace runs collapsed, then is cut. "Saturday • 8:00 PM – Late
     * Show" becomes "Saturday 8:00 PM Late Show" and then "Saturday 8:00 PM Lat". Math.min covers
     * cleaning that leaves fewer than 20 characters.
     */
    private String getTruncatedDateText(String longDateText) {
        if (TmUtil.isEmpty(longDateText)) {
            return longDateText;
        }
        if (longDateText.length() <= MAX_EVENT_DATE_LENGTH) {
            return longDateText;
        }

        String cleanDateText = longDateText.replaceAll(NONE_DATE, "").replaceAll(MULTIPLE_WHITE_SPACES, " ");
        return cleanDateText.substring(0, Math.min(cleanDateText.length(), MAX_EVENT_DATE_LENGTH));
    }

    /**
     * Send page view tracking for the given page.
     * Add to this list of pages requiring tracking as needed
     *
     * @param pageName
     * @param event
     * @param incomingUrl
     * @param comingFrom
     */
    private void onPageView(Page pageName, Event event, String incomingUrl, Page comingFrom) {
        if (shouldNotTrack()) {
            return;
        }

        // Tracker page views go only for the six listed pages. Other pages, such as
        // PURCHASE_COMPLETED, skip straight to the Firebase call below.
        final Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            switch (pageName) {
                case TICKET_LIST:
                case SEAT_MAP:
                case TICKET_OFFERS:
                case UPSELLS:
                case SHIPPING:
                case BILLING: {
                    // Order of the chain: platform, arrival, event, venue, artist. Each step only
                    // adds fields, and missing data leaves its field unset.
                    TrackerParams params = new TrackerParams();
                    // Set Platform
                    params = setPlatform(params);

                    // Set info about arrival
                    params = setArrivedFrom(params, incomingUrl, comingFrom, event);

                    // Set Event Params
                    params = setEvent(params, event);

                    // Set Venue Params
                    params = setVenue(params, event);

                    // Set Artist Params
                    params = setArtist(params, event);

                    tracker.pageViewed(getPageClass(pageName), params);
                    break;
                }
            }
        }

        // Runs for every page, even when the Tracker is null or the page has no case above. It
        // reads the event directly, so a null event is not allowed here.
        Bundle firebasePageView = trackerParamFactory.firebaseAnalyticsEvent(event.getTitle(),
                event.getTapId(), event.getDiscoveryID(),
                trackerParamName.pageName(pageName, !TmUtil.isEmpty(event.getDiscoveryID())));

        Map<String, Object> firebaseNavigationBundle = FirebaseUtils.toMap(firebasePageView);

        firebaseECommerceTracker.trackViewItem(firebaseNavigationBundle, event);
    }

    private void onEvent(Page pageName, Event event, String incomingUrl, Page comingFrom) {
        if (shouldNotTrack()) {
            return;
        }

        final EventTracker eventTracker = SharedToolkit.getEventTracker();
        if (eventTracker != null) {
            // Built before the switch from the previous page's name, so it is computed even for
            // pages that log nothing. The discovery-id test here uses TextUtils rather than
            // TmUtil.
            SharedParams sharedParams = trackerParamFactory.sharedEvent(event, trackerParamName.pageName(comingFrom, !TextUtils.isEmpty(event.getDiscoveryID())));
            switch (pageName) {
                case TICKET_LIST:
                case SEAT_MAP:
                case TICKET_OFFERS:
                case UPSELLS:
                case SHIPPING:
                case BILLING: {
                    // The event name is the current page's name, while sharedParams carry the
                    // previous page's name. Both names are computed with the same discovery-id
                    // flag.
                    eventTracker.logEvent(new MParticleNavigationEvent(trackerParamName.pageName(pageName, !TextUtils.isEmpty(event.getDiscoveryID())),
                            sharedParams));
                    break;
                }
            }

        }

    }


}
