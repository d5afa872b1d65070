/*
 * Parses a URL string once with the Android Uri parser and answers many yes/no questions about it:
 * which host family or country domain it belongs to, which kind of page its path points at, and
 * which marker query parameters it carries. It also extracts the id that follows certain path
 * segments. Every check is computed on first call and stored in one of three per-instance maps,
 * and path-segment positions are stored too, so several checks reuse a single scan. The nested
 * Builder starts a new URL either from the configured scheme and country host or from a parsed
 * URL's own scheme, authority and path, then hands its buffer to a ParameterSetterImpl. That
 * setter collects query parameters in a sorted map and writes them onto the same buffer only when
 * build() is called.
 */
package com.dranotix.android.shared.util;

import android.net.Uri;
import android.text.TextUtils;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.discoveryapi.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import timber.log.Timber;

/**
 * The parsed parts are final and only the caches change after construction, so a cached answer
 * stays valid for the object's whole life.
 */
public class ICCPUrl implements SmartUrl {
    private static final String EDIT_BILLING = "edit_billing";
    private static final String PHRASE_DISTIL = "distil";

    /**
     * Host and domain markers are tested by containsHostSegment as plain substrings of the
     * authority, not as suffixes, and any dots in them are part of the match; for example,
     * shop.example.com.au contains the Australia marker.
     */
    private static final String HOST_TICKETMASTER = ".ticketmaster.";
    private static final String HOST_TICKETWEB = ".ticketweb.";
    private static final String HOST_QUEUE = "queue.";
    private static final String HOST_OBRENOR = ".obrenor.";
    private static final String HOST_GOOGLE = ".google.";
    private static final String HOST_GOOGLE_PAY = "pay.google.com";
    private static final String DOMAIN_UNITED_KINGDOM = "co.uk";
    private static final String DOMAIN_IRELAND = ".ie";
    private static final String HOST_WWW = "www.";
    private static final String DOMAIN_AUSTRALIA = ".com.au";
    private static final String DOMAIN_NEW_ZEALAND = ".co.nz";
    private static final String DOMAIN_MEXICO = "com.mx";

    /**
     * Path markers are compared with equals against whole decoded path segments, so spelling and
     * case must match exactly; a segment named events does not match event.
     */
    private static final String PATH_MAPS = "maps";
    private static final String PATH_USER = "user";
    private static final String PATH_ORDERS = "orders";
    private static final String PATH_EVENT = "event";
    private static final String PATH_ARTIST = "artist";
    private static final String PATH_VENUE = "venue";
    private static final String PATH_PERFORMER = "performer";
    private static final String PATH_VIEW = "view";
    private static final String PATH_RESERVE = "reserve";
    private static final String PATH_CHECKOUT = "checkout";
    private static final String PATH_ORDER = "order";
    private static final String PATH_UPCOMING = "upcoming";
    private static final String PATH_PASSBOOK = "passbook";
    private static final String PATH_MEMBER = "member";
    private static final String PATH_TRANSFER = "transfer";
    private static final String PATH_SELL = "sell";
    private static final String PATH_SIMPLE = "simple";
    private static final String PATH_SEPARATOR = "/";
    private static final String PATH_ORDER_HISTORY = "order_history";
    private static final String PATH_PAST_EVENTS = "past-events";

    /**
     * These names and values serve two purposes: the is* checks use them to recognise incoming
     * query parameters, and ParameterSetterImpl uses them to write those parameters. The setter
     * writes them into the URL without any URL encoding.
     */
    private static final String QUERY_PARAM_NAME_PLATFORM = "client_platform";
    private static final String QUERY_PARAM_NAME_TMOL_APPLICATION = "appview";
    public static final String QUERY_PARAM_NAME_ICCP_APPLICATION = "f_app";
    public static final String QUERY_PARAM_NAME_ICCP_SMART_QUE = "f_appview";
    public static final String QUERY_PARAM_NAME_ICCP_GLOBAL = "f_appviewglobal";
    public static final String QUERY_PARAM_NAME_REGION = "region";
    private static final String QUERY_PARAM_NAME_BLACKLISTED = "no_ccp";
    private static final String QUERY_PARAM_LANGUAGE = "language";
    public static final String QUERY_PARAM_VALUE_LANGUAGE = "en-mx";
    private static final String QUERY_PARAM_VALUE_PLATFORM = "android";
    private static final String QUERY_PARAM_VALUE_TMOL_APPLICATION = "1";
    public static final String QUERY_PARAM_VALUE_ICCP_APPLICATION = "true";
    public static final String QUERY_PARAM_VALUE_ICCP_SMART_QUE = "true";
    public static final String QUERY_PARAM_NAME_CONSENT_CATEGORIES = "consent_categories";
    public static final String QUERY_PARAM_NAME_CONSENT_VENDORS = "consent_vendors";
    public static final String QUERY_PARAM_VALUE_CONSENT_CATEGORIES_ALL = "all";
    public static final String QUERY_PARAM_VALUE_CONSENT_VENDORS_ALL = "all";
    /**
     * build() joins parameters with these separators; it uses the question mark only when the base
     * URL has neither separator yet.
     */
    private static final String QUERY_VALUE_SEPARATOR = "=";
    private static final String QUERY_FIRST_PARAMETER_SEPARATOR = "?";
    private static final String QUERY_NEXT_PARAMETER_SEPARATOR = "&";

    private static final String SCHEME_SEPARATOR = "://";
    /**
     * getPathSegmentPosition returns this when a segment is absent. Because it is negative,
     * getPathSegmentAt turns any position derived from it into an empty string.
     */
    private static final int NOT_FOUND = -1;

    /**
     * Kept verbatim so toString returns exactly what was passed in and isDistil can search the
     * whole string.
     */
    private final String original;
    private final String scheme;
    private final String fragment;
    private final String authority;

    /**
     * Decoded segments from Uri.getPathSegments; every path-based check works with indexes into
     * this list.
     */
    private final List<String> pathSegments;
    /**
     * Filled once in the constructor; it holds only pairs whose name and value are both non-empty.
     */
    private final Map<String, String> queryParameters;
    /**
     * Memoised answers of the is* methods and of some of their sub-tests, keyed by the constants
     * in the Cache keys block. A missing key means the answer has not been computed yet, not that
     * it is false.
     */
    private final Map<String, Boolean> boolCache;
    /**
     * First index of a path segment, or NOT_FOUND. Positions are shared between checks; for
     * example, the user position is scanned once and then reused by every user-based check.
     */
    private final Map<String, Integer> numberCache;
    /**
     * Ids returned by the get*Id methods; an absent id is stored as an empty string, so it is not
     * looked up again.
     */
    private final Map<String, String> stringCache;

    // <editor-fold defaultstate="collapsed" desc="Cache keys">
    private static final String artist = "artist";
    private static final String australia = "australia";
    private static final String blacklisted = "blacklisted";
    private static final String checkout = "checkout";
    private static final String distil = "distil";
    private static final String editBilling = "edit_billing";
    private static final String event = "event";
    private static final String googleMap = "googleMap";
    private static final String googleHost = "googleHost";
    private static final String googlePay = "pay.google.com";
    private static final String iccpApplication = "iccpApplication";
    private static final String application = "application";
    private static final String iccp = "iccp";
    private static final String ireland = "ireland";
    private static final String obrenor = "obrenor";
    private static final String member = "member";
    private static final String mapPath = "mapPath";
    private static final String myEvents = "myEvents";
    private static final String myOrderDetails = "myOrderDetails";
    private static final String myOrders = "myOrders";
    private static final String myOrderSell = "myOrderSell";
    private static final String myOrderTransfer = "myOrderTransfer";
    private static final String myEventsPast = "myEventsPast";
    private static final String ticketmaster = "ticketmaster";
    private static final String ticketweb = "ticketweb";
    private static final String iccp_user = "iccp_user";
    private static final String newZealand = "newZealand";
    private static final String mexico = "mexico";
    private static final String order = "order";
    private static final String orderHistory = "orderHistory";
    private static final String orders = "orders";
    private static final String past_events = "past-events";
    private static final String performer = "performer";
    private static final String queue = "queue";
    private static final String reserve = "reserve";
    private static final String restricted = "restricted";
    private static final String sell = "sell";
    private static final String simple = "simple";
    private static final String thirdParty = "thirdParty";
    private static final String tmol = "tmol";
    private static final String tmolAppView = "tmolAppView";
    private static final String appView = "appView";
    private static final String transfer = "transfer";
    private static final String unitedKingdom = "unitedKingdom";
    private static final String upcoming = "upcoming";
    private static final String user = "user";
    private static final String venue = "venue";
    private static final String view = "view";
    private static final String www = "www";
    private static final String events = "events";
    private static final String platformAndroid = "platformAndroid";
    private static final String platform = "platform";
    private static final String android = "android";
    private static final String details = "details";
    private static final String androidPayRedirection = "androidPayRedirection";
    // </editor-fold>

    public ICCPUrl(String url){
        // Uri.parse does not validate its input, so a malformed string still yields an object
        // whose missing parts are null; containsHostSegment then treats a null authority as
        // matching nothing.
        original = url;

        Uri uri = Uri.parse(url);
        scheme = uri.getScheme();
        authority = uri.getAuthority();
        pathSegments = uri.getPathSegments();
        // Parsing into a fresh HashMap gives this instance sole ownership of its parameter map.
        queryParameters = getQueryParameters(new HashMap<String, String>(), uri.getQuery());
        fragment = uri.getFragment();

        // The caches start empty; no check runs until it is first asked for.
        boolCache = new HashMap<>();
        numberCache = new HashMap<>();
        stringCache = new HashMap<>();
    }

    /**
     * Lets callers read only the query of a URL string, using the same parsing rules as the
     * constructor.
     */
    public static Map<String, String> getQueryParameters(String url) {
        return getQueryParameters(new HashMap<String, String>(), Uri.parse(url).getQuery());
    }

    /**
     * Splits the query into pairs; for example, a=1&b=&c=x=y gives {a=1, c=x=y}, because b has an
     * empty value and c splits only at its first equals sign. When a name repeats, the later value
     * replaces the earlier one. An empty or null query returns the passed map untouched.
     */
    private static Map<String, String> getQueryParameters(Map<String, String> parameters, String query) {
        if(!TextUtils.isEmpty(query)){
            // If any exception occurs, the map keeps the pairs put before it and the method still
            // returns normally.
            try {
                // Splitting on both ? and & treats a stray extra question mark inside the query as
                // one more separator.
                String[] params = query.split("[\\?&]");
                for(String param : params){
                    // The limit of 2 keeps any further equals signs inside the value instead of
                    // cutting the value short.
                    String[] value = param.split(QUERY_VALUE_SEPARATOR, 2);
                    if(value.length == 2 && !TextUtils.isEmpty(value[0]) && !TextUtils.isEmpty(value[1])){
                        parameters.put(value[0], value[1]);
                    }
                }
            }catch (Exception e){}
        }
        return parameters;
    }

    /**
     * True when an artist or a performer segment appears anywhere in the path. Both positions are
     * cached so that getArtistId can pick whichever one was found.
     */
    @Override public boolean isArtist() {
        final int artistPos, performerPos;
        if(!boolCache.containsKey(artist)) {
            if(!numberCache.containsKey(artist)){
                numberCache.put(artist,getPathSegmentPosition(PATH_ARTIST));
            }
            artistPos = numberCache.get(artist);
            if(!numberCache.containsKey(performer)){
                numberCache.put(performer,getPathSegmentPosition(PATH_PERFORMER));
            }
            performerPos = numberCache.get(performer);
            boolCache.put(artist, artistPos != NOT_FOUND || performerPos != NOT_FOUND);
        }
        return boolCache.get(artist);
    }

    @Override public boolean isAustralia() {
        if(!boolCache.containsKey(australia)){
            boolCache.put(australia, containsHostSegment(DOMAIN_AUSTRALIA));
        }
        return boolCache.get(australia);
    }

    @Override public boolean isBlacklisted() {
        if(!boolCache.containsKey(blacklisted)){
            boolCache.put(blacklisted, queryParameters.containsKey(QUERY_PARAM_NAME_BLACKLISTED));
        }
        return boolCache.get(blacklisted);
    }

    /**
     * Needs checkout to be followed immediately by order or by reserve; for example,
     * /checkout/order gives positions 0 and 1 and is true, while /checkout/x/order is false. Only
     * the first occurrence of each segment is considered.
     */
    @Override public boolean isCheckout() {
        final int checkoutPos, orderPos, reservePos;
        if(!boolCache.containsKey(checkout)) {
            if(!numberCache.containsKey(checkout)){
                numberCache.put(checkout,getPathSegmentPosition(PATH_CHECKOUT));
            }
            checkoutPos = numberCache.get(checkout);
            if(!numberCache.containsKey(order)){
                numberCache.put(order,getPathSegmentPosition(PATH_ORDER));
            }
            orderPos = numberCache.get(order);
            if(!numberCache.containsKey(reserve)){
                numberCache.put(reserve,getPathSegmentPosition(PATH_RESERVE));
            }
            reservePos = numberCache.get(reserve);
            boolCache.put(checkout, checkoutPos != NOT_FOUND && (((checkoutPos + 1) == orderPos) || ((checkoutPos + 1) == reservePos)));
        }
        return boolCache.get(checkout);
    }

    /**
     * Searches the entire original string, so the phrase can match in the host, the path, the
     * query or the fragment.
     */
    @Override public boolean isDistil() {
        if(!boolCache.containsKey(distil)){
            boolCache.put(distil, original.contains(PHRASE_DISTIL));
        }
        return boolCache.get(distil);
    }

    @Override public boolean isEvent() {
        final int eventPos;
        if(!boolCache.containsKey(event)) {
            if(!numberCache.containsKey(event)){
                numberCache.put(event,getPathSegmentPosition(PATH_EVENT));
            }
            eventPos = numberCache.get(event);
            boolCache.put(event, eventPos != NOT_FOUND);

        }
        return boolCache.get(event);
    }

    /**
     * Both parts must hold: the authority contains the google marker, and a maps segment appears
     * anywhere in the path. The host result is cached under its own key.
     */
    @Override public boolean isGoogleMap() {
        final boolean host;
        if(!boolCache.containsKey(googleMap)){
            if(!boolCache.containsKey(googleHost)){
                boolCache.put(googleHost, containsHostSegment(HOST_GOOGLE));
            }
            host = boolCache.get(googleHost);
            if(!numberCache.containsKey(mapPath)) {
                numberCache.put(mapPath, getPathSegmentPosition(PATH_MAPS));
            }
            final int mapPathPos = numberCache.get(mapPath);
            boolCache.put(googleMap, host && mapPathPos != NOT_FOUND);
        }
        return boolCache.get(googleMap);
    }

    /**
     * The f_app value must equal true exactly and case-sensitively, so f_app=TRUE gives false. A
     * missing parameter makes the equals call compare against null, which is false.
     */
    @Override public boolean isICCPApplication() {
        final boolean application, iccp;
        if(!boolCache.containsKey(iccpApplication)){
            if(!boolCache.containsKey(ICCPUrl.application)){
                boolCache.put(ICCPUrl.application, queryParameters.containsKey(QUERY_PARAM_NAME_ICCP_APPLICATION));
            }
            application = boolCache.get(ICCPUrl.application);
            if(!boolCache.containsKey(ICCPUrl.iccp)){
                boolCache.put(ICCPUrl.iccp, QUERY_PARAM_VALUE_ICCP_APPLICATION.equals(queryParameters.get(QUERY_PARAM_NAME_ICCP_APPLICATION)));
            }
            iccp = boolCache.get(ICCPUrl.iccp);
            boolCache.put(iccpApplication, application && iccp);
        }
        return boolCache.get(iccpApplication);
    }

    /**
     * The .ie marker matches anywhere in the authority, not only at its end.
     */
    @Override public boolean isIreland() {
        if(!boolCache.containsKey(ireland)){
            boolCache.put(ireland, containsHostSegment(DOMAIN_IRELAND));
        }
        return boolCache.get(ireland);
    }

    @Override public boolean isObrenor() {
        if(!boolCache.containsKey(obrenor)){
            boolCache.put(obrenor, containsHostSegment(HOST_OBRENOR));
        }
        return boolCache.get(obrenor);
    }

    /**
     * Requires user to be immediately followed by orders; for example, /user/orders gives 0 and 1
     * and is true.
     */
    @Override public boolean isMyEvents() {
        final int memberPos, myOrdersPos;
        if(!boolCache.containsKey(myEvents)) {
            if(!numberCache.containsKey(user)){
                numberCache.put(user,getPathSegmentPosition(PATH_USER));
            }
            memberPos = numberCache.get(user);
            if(!numberCache.containsKey(orders)){
                numberCache.put(orders,getPathSegmentPosition(PATH_ORDERS));
            }
            myOrdersPos = numberCache.get(orders);
            boolCache.put(myEvents, memberPos != NOT_FOUND && (memberPos + 1) == myOrdersPos);
        }
        return boolCache.get(myEvents);
    }

    @Override
    public boolean isEditBilling() {
        // The same key is used in both boolCache and numberCache without clashing, because the two
        // maps are separate.
        if (!boolCache.containsKey(ICCPUrl.editBilling)) {
            if (!numberCache.containsKey(ICCPUrl.editBilling)) {
                numberCache.put(ICCPUrl.editBilling, getPathSegmentPosition(EDIT_BILLING));
            }
            int editBillingPos = numberCache.get(ICCPUrl.editBilling);
            boolCache.put(ICCPUrl.editBilling, editBillingPos != NOT_FOUND);
        }
        return boolCache.get(ICCPUrl.editBilling);
    }

    /**
     * Needs user, order (singular) and view in three consecutive positions; for example,
     * /user/order/view gives 0, 1 and 2 and is true. The order position is shared with isCheckout.
     */
    @Override public boolean isMyEventsDetails() {
        final int memberPos, myOrdersPos, viewPos;
        if(!boolCache.containsKey(myOrderDetails)) {
            if(!numberCache.containsKey(user)){
                numberCache.put(user,getPathSegmentPosition(PATH_USER));
            }
            memberPos = numberCache.get(user);
            if(!numberCache.containsKey(order)){
                numberCache.put(order,getPathSegmentPosition(PATH_ORDER));
            }
            myOrdersPos = numberCache.get(order);
            if(!numberCache.containsKey(view)){
                numberCache.put(view,getPathSegmentPosition(PATH_VIEW));
            }
            viewPos = numberCache.get(view);
            boolCache.put(myOrderDetails, memberPos != NOT_FOUND && (memberPos + 1) == myOrdersPos && (memberPos + 2) == viewPos);
        }
        return boolCache.get(myOrderDetails);
    }

    /**
     * Same three-segment adjacency test as isMyEventsDetails, with transfer as the third segment;
     * for example, /a/user/order/transfer gives 1, 2 and 3 and is true.
     */
    @Override
    public boolean isMyOrdersTransfer() {
        final int memberPos, myOrdersPos, viewPos;
        if (!boolCache.containsKey(myOrderTransfer)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            memberPos = numberCache.get(user);
            if (!numberCache.containsKey(order)) {
                numberCache.put(order, getPathSegmentPosition(PATH_ORDER));
            }
            myOrdersPos = numberCache.get(order);
            if (!numberCache.containsKey(transfer)) {
                numberCache.put(transfer, getPathSegmentPosition(PATH_TRANSFER));
            }
            viewPos = numberCache.get(transfer);
            boolCache.put(myOrderTransfer, memberPos != NOT_FOUND && (memberPos + 1) == myOrdersPos && (memberPos + 2) == viewPos);
        }
        return boolCache.get(myOrderTransfer);
    }

    /**
     * Same adjacency test, with sell as the third segment.
     */
    @Override
    public boolean isMyOrdersSell() {
        final int memberPos, myOrdersPos, viewPos;
        if (!boolCache.containsKey(myOrderSell)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            memberPos = numberCache.get(user);
            if (!numberCache.containsKey(order)) {
                numberCache.put(order, getPathSegmentPosition(PATH_ORDER));
            }
            myOrdersPos = numberCache.get(order);
            if (!numberCache.containsKey(sell)) {
                numberCache.put(sell, getPathSegmentPosition(PATH_SELL));
            }
            viewPos = numberCache.get(sell);
            boolCache.put(myOrderSell, memberPos != NOT_FOUND && (memberPos + 1) == myOrdersPos && (memberPos + 2) == viewPos);
        }
        return boolCache.get(myOrderSell);
    }

    /**
     * True for a user segment at any position, whatever follows it.
     */
    @Override
    public boolean isICCPUser() {
        if (!boolCache.containsKey(ICCPUrl.iccp_user)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            final int iccp_userPos = numberCache.get(user);
            boolCache.put(ICCPUrl.iccp_user, iccp_userPos != NOT_FOUND);
        }
        return boolCache.get(ICCPUrl.iccp_user);
    }

    /**
     * Applies the same user-then-orders adjacency test as isMyEvents, but caches the result under
     * its own key.
     */
    @Override public boolean isMyEventsUpcoming() {
        final int memberPos, myOrdersPos;
        if(!boolCache.containsKey(myOrders)) {
            if(!numberCache.containsKey(user)){
                numberCache.put(user,getPathSegmentPosition(PATH_USER));
            }
            memberPos = numberCache.get(user);
            if(!numberCache.containsKey(orders)){
                numberCache.put(orders,getPathSegmentPosition(PATH_ORDERS));
            }
            myOrdersPos = numberCache.get(orders);
            boolCache.put(myOrders, memberPos != NOT_FOUND && (memberPos + 1) == myOrdersPos);
        }
        return boolCache.get(myOrders);
    }

    /**
     * Needs user, orders and past-events in three consecutive positions; for example,
     * /user/orders/past-events is true.
     */
    @Override public boolean isMyEventsPast() {
        final int memberPos, myOrdersPos, viewPos;
        if(!boolCache.containsKey(myEventsPast)) {
            if(!numberCache.containsKey(user)){
                numberCache.put(user,getPathSegmentPosition(PATH_USER));
            }
            memberPos = numberCache.get(user);
            if(!numberCache.containsKey(orders)){
                numberCache.put(orders,getPathSegmentPosition(PATH_ORDERS));
            }
            myOrdersPos = numberCache.get(orders);
            if(!numberCache.containsKey(past_events)){
                numberCache.put(past_events,getPathSegmentPosition(PATH_PAST_EVENTS));
            }
            viewPos = numberCache.get(past_events);
            boolCache.put(myEventsPast, memberPos != NOT_FOUND && (memberPos + 1) == myOrdersPos && (memberPos + 2) == viewPos);
        }
        return boolCache.get(myEventsPast);
    }

    @Override public boolean isNewZealand() {
        if(!boolCache.containsKey(newZealand)){
            boolCache.put(newZealand, containsHostSegment(DOMAIN_NEW_ZEALAND));
        }
        return boolCache.get(newZealand);
    }

    /**
     * Matches com.mx anywhere in the authority.
     */
    @Override public boolean isMexico() {
        if(!boolCache.containsKey(mexico)){
            boolCache.put(mexico, containsHostSegment(DOMAIN_MEXICO));
        }
        return boolCache.get(mexico);
    }

    /**
     * A passbook segment anywhere in the path is enough; its position is cached under this
     * method's own key.
     */
    @Override public boolean isAndroidPayRedirection() {
        final int passbookPos;
        if (!boolCache.containsKey(ICCPUrl.androidPayRedirection)) {
            if (!numberCache.containsKey(ICCPUrl.androidPayRedirection)) {
                numberCache.put(ICCPUrl.androidPayRedirection, getPathSegmentPosition(PATH_PASSBOOK));
            }
            passbookPos = numberCache.get(ICCPUrl.androidPayRedirection);
            boolCache.put(ICCPUrl.androidPayRedirection, passbookPos != NOT_FOUND);
        }
        return boolCache.get(ICCPUrl.androidPayRedirection);
    }

    /**
     * The client_platform value must be exactly android; any other value, or a missing parameter,
     * gives false.
     */
    @Override public boolean isPlatformAndroid() {
        final boolean platform, android;
        if(!boolCache.containsKey(platformAndroid)){
            if(!boolCache.containsKey(ICCPUrl.platform)){
                boolCache.put(ICCPUrl.platform, queryParameters.containsKey(QUERY_PARAM_NAME_PLATFORM));
            }
            platform = boolCache.get(ICCPUrl.platform);
            if(!boolCache.containsKey(ICCPUrl.android)){
                boolCache.put(ICCPUrl.android, ICCPUrl.android.equals(queryParameters.get(QUERY_PARAM_NAME_PLATFORM)));
            }
            android = boolCache.get(ICCPUrl.android);
            boolCache.put(platformAndroid, platform && android);
        }
        return boolCache.get(platformAndroid);
    }

    /**
     * True only for appview=1 exactly; appview=true gives false.
     */
    @Override public boolean isTMOLAppView() {
        final boolean appView, tmol;
        if(!boolCache.containsKey(tmolAppView)){
            if(!boolCache.containsKey(ICCPUrl.appView)){
                boolCache.put(ICCPUrl.appView, queryParameters.containsKey(QUERY_PARAM_NAME_TMOL_APPLICATION));
            }
            appView = boolCache.get(ICCPUrl.appView);
            if(!boolCache.containsKey(ICCPUrl.tmol)){
                boolCache.put(ICCPUrl.tmol, QUERY_PARAM_VALUE_TMOL_APPLICATION.equals(queryParameters.get(QUERY_PARAM_NAME_TMOL_APPLICATION)));
            }
            tmol = boolCache.get(ICCPUrl.tmol);
            boolCache.put(tmolAppView, appView && tmol);
        }
        return boolCache.get(tmolAppView);
    }

    /**
     * Matches an authority that contains queue followed by a dot, such as queue.example.com.
     */
    @Override public boolean isQueue() {
        if(!boolCache.containsKey(queue)){
            boolCache.put(queue, containsHostSegment(HOST_QUEUE));
        }
        return boolCache.get(queue);
    }

    /**
     * Needs member, order_history and simple in three consecutive positions.
     */
    @Override public boolean isRestricted() {
        final int memberPos, orderHistoryPos, simplePos;
        if(!boolCache.containsKey(restricted)) {
            if(!numberCache.containsKey(member)){
                numberCache.put(member,getPathSegmentPosition(PATH_MEMBER));
            }
            memberPos = numberCache.get(member);
            if(!numberCache.containsKey(orderHistory)){
                numberCache.put(orderHistory,getPathSegmentPosition(PATH_ORDER_HISTORY));
            }
            orderHistoryPos = numberCache.get(orderHistory);
            if(!numberCache.containsKey(simple)){
                numberCache.put(simple,getPathSegmentPosition(PATH_SIMPLE));
            }
            simplePos = numberCache.get(simple);
            boolCache.put(restricted, memberPos != NOT_FOUND && (memberPos + 1) == orderHistoryPos && (memberPos + 2) == simplePos);
        }
        return boolCache.get(restricted);
    }

    /**
     * Calling the three host checks here also fills their caches. An empty or missing authority
     * makes all three false, so such a URL counts as third party.
     */
    @Override public boolean isThirdParty(){
        if(!boolCache.containsKey(thirdParty)){
            boolCache.put(thirdParty, !isObrenor() && !isTicketmaster() && !isTicketweb());
        }
        return boolCache.get(thirdParty);
    }

    @Override public boolean isTicketmaster() {
        if(!boolCache.containsKey(ticketmaster)){
            boolCache.put(ticketmaster,containsHostSegment(HOST_TICKETMASTER));
        }
        return boolCache.get(ticketmaster);
    }

    @Override public boolean isTicketweb() {
        if(!boolCache.containsKey(ticketweb)){
            boolCache.put(ticketweb,containsHostSegment(HOST_TICKETWEB));
        }
        return boolCache.get(ticketweb);
    }

    /**
     * This marker has no leading dot, so any authority containing co.uk matches.
     */
    @Override public boolean isUnitedKingdom(){
        if(!boolCache.containsKey(unitedKingdom)){
            boolCache.put(unitedKingdom, containsHostSegment(DOMAIN_UNITED_KINGDOM));
        }
        return boolCache.get(unitedKingdom);
    }

    /**
     * A venue segment anywhere in the path is enough; getVenueId reuses its cached position.
     */
    @Override public boolean isVenue() {
        final int venuePos;
        if(!boolCache.containsKey(venue)) {
            if(!numberCache.containsKey(venue)){
                numberCache.put(venue,getPathSegmentPosition(PATH_VENUE));
            }
            venuePos = numberCache.get(venue);
            boolCache.put(venue, venuePos != NOT_FOUND);
        }
        return boolCache.get(venue);
    }

    /**
     * Matches www followed by a dot anywhere in the authority, not only as a prefix.
     */
    @Override
    public boolean isWww() {
        if (!boolCache.containsKey(www)) {
            boolCache.put(www, containsHostSegment(HOST_WWW));
        }
        return boolCache.get(www);
    }

    /**
     * Returns the segment right after artist, or right after performer when artist is absent. For
     * example, /artist/123 gives 123 and /performer/9 gives 9, while a path ending in artist gives
     * an empty string.
     */
    @Override public String getArtistId() {
        if(!stringCache.containsKey(artist)){
            // Calling isArtist() first ensures that both positions are already in numberCache;
            // otherwise the get calls could return null, and unboxing that null would throw.
            final int artistIdPos = isArtist() ? (numberCache.get(artist) == -1 ? numberCache.get(performer) : numberCache.get(artist)) + 1 : NOT_FOUND;
            stringCache.put(artist,isArtist() ? getPathSegmentAt(artistIdPos) : "");
        }
        return stringCache.get(artist);
    }

    /**
     * For example, /event/ABC gives ABC, while /x/event gives an empty string because the index
     * after event is out of range. isEvent() runs first, which puts the event position in
     * numberCache.
     */
    @Override public String getEventId() {
        if(!stringCache.containsKey(event)){
            final int eventIdPos = isEvent() ? (numberCache.get(event) + 1) : NOT_FOUND;
            stringCache.put(event,isEvent() ? getPathSegmentAt(eventIdPos) : "");
        }
        return stringCache.get(event);
    }

    /**
     * Works like getEventId; isVenue() fills the cached venue position before it is read.
     */
    @Override public String getVenueId() {
        if(!stringCache.containsKey(venue)){
            final int venueIdPos = isVenue() ? (numberCache.get(venue) + 1) : NOT_FOUND;
            stringCache.put(venue,isVenue() ? getPathSegmentAt(venueIdPos) : "");
        }
        return stringCache.get(venue);
    }

    /**
     * Rebuilds the URL from scheme, authority, decoded path segments and parsed query parameters.
     * Those parameters come back in sorted order, so the query text may differ from the original.
     */
    @Override public ParameterSetter append(){
        return new Builder(scheme,authority).path(pathSegments).custom(queryParameters);
    }

    /**
     * Because path segments are stored decoded, a segment that contained an encoded slash would
     * otherwise split in two; for example, the segment a/b is written back as a%2Fb.
     */
    @Override public SmartUrl.ParameterSetter appendEncoded() {
        return new Builder(scheme,authority).path(provideEncodedPathSegment(pathSegments)).custom(queryParameters);
    }

    /**
     * Only the slash is re-encoded; every other character is written as it was decoded.
     */
    public List<String> provideEncodedPathSegment(List<String> pathSegmentsList) {
        List<String> encodedPathSegments = new ArrayList<String>();
        for (int segmentPosition = 0; segmentPosition < pathSegmentsList.size(); segmentPosition++) {
            String eachPathSegment = String.valueOf(pathSegmentsList.get(segmentPosition));
            if (eachPathSegment.contains(PATH_SEPARATOR)) {
                eachPathSegment = eachPathSegment.replace(PATH_SEPARATOR, "%2F");
            }
            encodedPathSegments.add(eachPathSegment);
        }
        return encodedPathSegments;
    }

    /**
     * Substring test on the authority, which can include user info and port; an empty or null
     * authority is treated as no match.
     */
    private boolean containsHostSegment(String segment){
        if(TextUtils.isEmpty(authority)){
            return false;
        }
        return authority.contains(segment);
    }

    /**
     * Returns the index of the first matching segment; the loop condition stops the scan as soon
     * as a match is found. An empty or null marker returns NOT_FOUND without scanning.
     */
    private int getPathSegmentPosition(String segment){
        if(!TextUtils.isEmpty(segment)){
            int segmentPosition = NOT_FOUND;
            for(int position = 0;position < pathSegments.size() && segmentPosition == NOT_FOUND;position++){
                if(segment.equals(pathSegments.get(position))){
                    segmentPosition = position;
                }
            }
            return segmentPosition;
        }else{
            return NOT_FOUND;
        }
    }

    /**
     * Any index outside the list, including NOT_FOUND and one past the last segment, gives an
     * empty string instead of throwing.
     */
    private String getPathSegmentAt(int position){
        return position >= 0 && position < pathSegments.size() ? pathSegments.get(position) : "";
    }

    /**
     * Returns the input string untouched, not a rebuilt form.
     */
    @Override
    public String toString(){
        return original;
    }


    /**
     * Path methods append to this buffer and return a new ParameterSetterImpl that writes to the
     * same StringBuilder, so text added by a later path call also ends up in that setter's result.
     */
    public static class Builder implements SmartUrl.Builder {

        private final StringBuilder url;

        /**
         * Starts the buffer with the configured scheme and then appends a host chosen by a
         * case-insensitive country code. Any code outside uk, ie, au, nz and mx, including an
         * empty one, falls through to the NA host.
         */
        public Builder(){
            url = new StringBuilder(ICCPConfigHelper.getScheme(SharedToolkit.getApplicationContext()));
            String globalCountry = UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext());
            if (globalCountry.equalsIgnoreCase("uk")) {
                url.append(ICCPConfigHelper.getUKHost(SharedToolkit.getApplicationContext()));
            } else if (globalCountry.equalsIgnoreCase("ie")) {
                url.append(ICCPConfigHelper.getIEHost(SharedToolkit.getApplicationContext()));
            } else if (globalCountry.equalsIgnoreCase("au")) {
                url.append(ICCPConfigHelper.getAUHost(SharedToolkit.getApplicationContext()));
            } else if (globalCountry.equalsIgnoreCase("nz")) {
                url.append(ICCPConfigHelper.getNZHost(SharedToolkit.getApplicationContext()));
            } else if (globalCountry.equalsIgnoreCase("mx")) {
                url.append(ICCPConfigHelper.getMXHost(SharedToolkit.getApplicationContext()));
            } else {
                url.append(ICCPConfigHelper.getNAHost(SharedToolkit.getApplicationContext()));
            }
        }

        /** Rebuilds a URL from an existing scheme and authority. */
        Builder(String scheme, String authority) {
            // new StringBuilder(String) throws on null, so the parsed URL must have had a scheme.
            url = new StringBuilder(scheme).append(SCHEME_SEPARATOR).append(authority);
        }

        /**
         * The id is substituted into the configured event path template through Formatter format
         * specifiers, and the result is appended after the host. The artist and venue methods work
         * the same way.
         */
        @Override public SmartUrl.ParameterSetter event(String id){
            url.append(new Formatter().format(ICCPConfigHelper.getEventPath(), id).toString());
            return new ParameterSetterImpl(url);
        }

        @Override public SmartUrl.ParameterSetter artist(String id){
            url.append(new Formatter().format(ICCPConfigHelper.getArtistPath(), id).toString());
            return new ParameterSetterImpl(url);
        }

        @Override public SmartUrl.ParameterSetter venue(String id){
            url.append(new Formatter().format(ICCPConfigHelper.getVenuePath(), id).toString());
            return new ParameterSetterImpl(url);
        }

        /**
         * Appends the configured path unchanged; nothing is substituted into it.
         */
        @Override public SmartUrl.ParameterSetter managePayments(){
            url.append(ICCPConfigHelper.getManagePaymentsPath());
            return new ParameterSetterImpl(url);
        }

        /** The user's orders page (user/orders), the My Events list. */
        public SmartUrl.ParameterSetter myEvents(){
            // Produces the path that isMyEvents and isMyEventsUpcoming recognise on the parsing
            // side.
            url.append(PATH_SEPARATOR).append(PATH_USER).append(PATH_SEPARATOR).append(PATH_ORDERS);
            return new ParameterSetterImpl(url);
        }

        /** The welcome page of the international onboarding. */
        public SmartUrl.ParameterSetter onBoardingWelcome(){
            url.append(ICCPConfigHelper.getOnBoardingWelcomePath());
            return new ParameterSetterImpl(url);
        }

        /** The push notification page of the international onboarding. */
        public SmartUrl.ParameterSetter onBoardingPush(){
            url.append(ICCPConfigHelper.getOnBoardingPushPath());
            return new ParameterSetterImpl(url);
        }

        /** The location page of the international onboarding. */
        public SmartUrl.ParameterSetter onBoardingLocation(){
            url.append(ICCPConfigHelper.getOnBoardingLocationPath());
            return new ParameterSetterImpl(url);
        }

        /**
         * Prefixes every segment with a slash and writes it as given; an empty list adds nothing,
         * leaving only scheme and authority.
         */
        SmartUrl.ParameterSetter path(List<String> pathSegmentsList){
            for(String s : pathSegmentsList){
                url.append(PATH_SEPARATOR).append(s);
            }
            return new ParameterSetterImpl(url);
        }
    }

    /**
     * Parameters are held in a TreeMap, so build() writes them in alphabetical order of name, and
     * a later put for the same name replaces the earlier value. For example, calling iccp() then
     * platform() yields ?client_platform=android&f_app=true.
     */
    private static class ParameterSetterImpl implements SmartUrl.ParameterSetter {

        private final StringBuilder url;
        private final SortedMap<String, String> parameters;

        public ParameterSetterImpl(final StringBuilder url){
            this.url = url;
            this.parameters = new TreeMap<>();
        }

        /**
         * Writes the pair that isICCPApplication recognises as true.
         */
        @Override public ParameterSetter iccp() {
            parameters.put(QUERY_PARAM_NAME_ICCP_APPLICATION, QUERY_PARAM_VALUE_ICCP_APPLICATION);
            return this;
        }

        /**
         * Writes the pair that isPlatformAndroid recognises as true.
         */
        @Override public ParameterSetter platform() {
            parameters.put(QUERY_PARAM_NAME_PLATFORM, QUERY_PARAM_VALUE_PLATFORM);
            return this;
        }

        @Override
        public ParameterSetter demand() {
            // The parameter is added only when the configuration returns a non-empty value;
            // otherwise the call changes nothing.
            String demandParameterValue = ICCPConfigHelper.getDemandParameterValue(SharedToolkit.getApplicationContext());
            if (!TextUtils.isEmpty(demandParameterValue)) {
                parameters.put("f_mode", demandParameterValue);
            }
            return this;
        }

        /**
         * Writes appview=1, the exact pair that isTMOLAppView requires.
         */
        @Override public ParameterSetter tmol() {
            parameters.put(QUERY_PARAM_NAME_TMOL_APPLICATION, QUERY_PARAM_VALUE_TMOL_APPLICATION);
            return this;
        }

        @Override
        public ParameterSetter custom(String parameterName, String parameterValue) {
            // Empty names or values are rejected, which matches the pairs the parser keeps.
            if(!TextUtils.isEmpty(parameterName) && !TextUtils.isEmpty(parameterValue)){
                parameters.put(parameterName, parameterValue);
            }
            return this;
        }

        @Override
        public ParameterSetter custom(Map<String, String> parameters) {
            // Copies only entries with a non-empty name and value; append() passes the parsed
            // query through here.
            for(Map.Entry<String, String> entry : parameters.entrySet()){
                if(!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())){
                    this.parameters.put(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        @Override
        public ParameterSetter consentCategories() {
            // Asks for every consent category by writing the all value.
            parameters.put(QUERY_PARAM_NAME_CONSENT_CATEGORIES, QUERY_PARAM_VALUE_CONSENT_CATEGORIES_ALL);
            return this;
        }

        @Override
        public ParameterSetter consentVendors() {
            // Same as consentCategories, but for vendors.
            parameters.put(QUERY_PARAM_NAME_CONSENT_VENDORS, QUERY_PARAM_VALUE_CONSENT_VENDORS_ALL);
            return this;
        }

        @Override
        public ParameterSetter language() {
            // The language value comes from the locale utilities for the current market domain and
            // overwrites any earlier language parameter.
            TMMarketDomain tmMarketDomain = UtilsKt.getCurrentMarketDomain();
            String language = LocaleUtils.INSTANCE.getCurrentLanguage(tmMarketDomain);
            parameters.put(QUERY_PARAM_LANGUAGE, language);
            return this;
        }

        @Override
        public ParameterSetter smartQue() {
            // Adds the f_appview flag with the value true.
            parameters.put(QUERY_PARAM_NAME_ICCP_SMART_QUE, QUERY_PARAM_VALUE_ICCP_SMART_QUE);
            return this;
        }

        @Override
        public ParameterSetter global() {
            // Reuses the ICCP application value, so the written pair is f_appviewglobal=true.
            parameters.put(QUERY_PARAM_NAME_ICCP_GLOBAL, QUERY_PARAM_VALUE_ICCP_APPLICATION);
            return this;
        }


        /**
         * On a Mexico build, String.replace swaps every occurrence of us in the string with mx. On
         * other builds, or when us is absent, the input is returned unchanged.
         */
        public String replaceCountryParameter(final String url) {
            String updatedUrl = null;
            if (url.contains("us") && SharedToolkit.isMexicoBuild()) {
                updatedUrl = url.replace("us", "mx");
            } else {
                updatedUrl = url;
            }
            return updatedUrl;
        }

        @Override public String build() {
            String url = this.url.toString();
            // A base that already holds either separator, such as a configured path template with
            // its own query, makes every parameter start with an ampersand.
            boolean isFirstParameter = !url.contains(QUERY_FIRST_PARAMETER_SEPARATOR) && !url.contains(QUERY_NEXT_PARAMETER_SEPARATOR);

            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                final String parameterName = entry.getKey();
                final String parameterValue = entry.getValue();

                if (isFirstParameter) {
                    this.url.append(QUERY_FIRST_PARAMETER_SEPARATOR).append(parameterName).append(QUERY_VALUE_SEPARATOR).append(parameterValue);
                    isFirstParameter = false;
                } else {
                    this.url.append(QUERY_NEXT_PARAMETER_SEPARATOR).append(parameterName).append(QUERY_VALUE_SEPARATOR).append(parameterValue);
                }
            }
            Timber.d("TMINTL-1547 URL: " + this.url);
            return this.url.toString();
        }
    }

}
