/*
 * Picks one currency code for tracking. It can take the first ticket price of an event, count
 * currencies across event prices, cart, order and purchased-ticket fees, or count "currency"
 * entries in raw JSON text. Each counting helper walks one nested list, skips null items and blank
 * currencies, and adds the upper-cased code to a count map shared from the public entry point.
 * getMostUsed then picks the top count, and every public method returns an empty string rather
 * than null when nothing is found.
 */
package com.dranotix.mobile.android.library.tracking;

import android.text.TextUtils;

import com.obrenor.app.model.Cart;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.Ticket;
import com.obrenor.app.model.TicketPrice;
import com.obrenor.app.model.resale.CartOffer;
import com.obrenor.app.model.resale.Fee;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.util.TmUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrackingHelper {

    /**
     * Length of the literal prefix matched by PATTERN (quote, currency, quote, colon, quote), so
     * adding it to a match start lands on the first letter of the code.
     */
    private static final int OFFSET;
    /**
     * Only the compact form with no whitespace around the colon and an all-letter value is
     * matched, e.g. "currency":"usd".
     */
    private static final Pattern PATTERN;

    static {
        OFFSET = 12;
        PATTERN = Pattern.compile("\"currency\":\"[a-zA-Z]+\"");
    }

    private TrackingHelper() {
    }

    /**
     * Returns the first price's currency on the first ticket exactly as stored, without
     * upper-casing; later tickets and prices are never read, and any null, empty or blank link
     * gives an empty string.
     */
    public static String getEventTicketPriceCurrency(Event event) {
        if (event != null && event.getTickets() != null && !event.getTickets().isEmpty()
                && event.getTickets().get(0).getPrices() != null
                && !event.getTickets().get(0).getPrices().isEmpty()
                && !TextUtils.isEmpty(event.getTickets().get(0).getPrices().get(0).getCurrency())) {
            return event.getTickets().get(0).getPrices().get(0).getCurrency();
        }
        return "";
    }

    /**
     * Given a TrackerParams, returns the currency that is used most in its Event, Cart, Order and purchased ticket objects.
     *
     * @param trackerParams needed to parse relevant currency information.
     * @return most used currency String code.
     */
    public static String getMostUsedCurrencyInTrackerParams(TrackerParams trackerParams) {

        if (trackerParams == null) {
            return "";
        }

        // Insertion order matters because getMostUsed keeps the first key to reach the top count,
        // so on a tie event prices win over cart, order and purchased-ticket fees.
        LinkedHashMap<String, Integer> countMap = new LinkedHashMap<>();

        countEventTicketPriceCurrencies(countMap, trackerParams.getEventParam());

        if (!trackerParams.isResale()) {
            countCartItemFeeCurrencies(countMap, trackerParams.getCartParam());
            countOrderTicketFeeCurrencies(countMap, trackerParams.getOrderParam());
        } else {
            countCartItemFeeCurrencies(countMap, trackerParams.getResaleCartParam());
            countOrderTicketFeeCurrencies(countMap, trackerParams.getResaleOrderParam());
        }

        if (!TmUtil.isEmpty(trackerParams.getPurchasedTickets())) {
            countTicketFeeCurrencies(countMap, trackerParams.getPurchasedTickets());
        }

        return getMostUsed(countMap);
    }

    private static void countEventTicketPriceCurrencies(Map<String, Integer> countMap, Event event) {
        if (event != null && !TmUtil.isEmpty(event.getTickets())) {
            countTicketPriceCurrencies(countMap, event.getTickets());
        }
    }

    /**
     * Cart fees, each offer's fees and total fees are all counted, so one currency appearing in
     * all three adds three.
     */
    private static void countCartItemFeeCurrencies(Map<String, Integer> countMap, Cart cart) {
        if (cart != null) {
            if (!TmUtil.isEmpty(cart.getFees())) {
                countFeeCurrencies(countMap, cart.getFees());
            }
            if (!TmUtil.isEmpty(cart.getOffers())) {
                countOfferFeeCurrencies(countMap, cart.getOffers());
            }
            if (!TmUtil.isEmpty(cart.getTotalFees())) {
                countFeeCurrencies(countMap, cart.getTotalFees());
            }
        }
    }

    private static void countOrderTicketFeeCurrencies(Map<String, Integer> countMap, Order order) {
        if (order != null) {
            if (!TmUtil.isEmpty(order.getTickets())) {
                countTicketFeeCurrencies(countMap, order.getTickets());
            }
            if (!TmUtil.isEmpty(order.getPurchasedTickets())) {
                countTicketFeeCurrencies(countMap, order.getPurchasedTickets());
            }
        }
    }

    private static void countTicketPriceCurrencies(Map<String, Integer> countMap, List<Ticket> tickets) {
        for (Ticket ticket : tickets) {
            if (ticket != null && !TmUtil.isEmpty(ticket.getPrices())) {
                countPriceCurrencies(countMap, ticket.getPrices());
            }
        }
    }

    private static void countTicketFeeCurrencies(Map<String, Integer> countMap, List<PurchasedTicket> tickets) {
        for (PurchasedTicket ticket : tickets) {
            if (ticket != null && !TmUtil.isEmpty(ticket.getFees())) {
                countFeeCurrencies(countMap, ticket.getFees());
            }
        }
    }

    private static void countOfferFeeCurrencies(Map<String, Integer> countMap, List<CartOffer> offers) {
        for (CartOffer offer : offers) {
            if (offer != null && !TmUtil.isEmpty(offer.getFees())) {
                countFeeCurrencies(countMap, offer.getFees());
            }
        }
    }

    private static void countPriceCurrencies(Map<String, Integer> countMap, List<TicketPrice> prices) {
        for (TicketPrice price : prices) {
            if (price != null && !TmUtil.isEmpty(price.getCurrency())) {
                String currency = price.getCurrency().toUpperCase();
                // Upper-casing merges "usd" and "USD"; get returns null for an unseen key, so the
                // first hit stores max(0, null) + 1 = 1 and the next stores 2.
                countMap.put(currency, max(0, countMap.get(currency)) + 1);
            }
        }
    }

    private static void countFeeCurrencies(Map<String, Integer> countMap, List<Fee> fees) {
        for (Fee fee : fees) {
            if (fee != null && !TmUtil.isEmpty(fee.getCurrency())) {
                String currency = fee.getCurrency().toUpperCase();
                countMap.put(currency, max(0, countMap.get(currency)) + 1);
            }
        }
    }

    /**
     * @param jsonString JSON text to scan for "currency" fields
     * @return the most used currency code in the JSON
     */
    public static String getMostUsedCurrencyInJSON(String jsonString) {

        if (jsonString == null || jsonString.isEmpty()) {
            return "";
        }

        // A HashMap has no defined key order, so which currency wins a tie here is not fixed.
        Map<String, Integer> countMap = new HashMap<>();
        Matcher m = PATTERN.matcher(jsonString);
        int start = 0;

        // Each search starts at the previous match's end, so matches never overlap.
        while (m.find(start)) {
            // Strips the 12-character prefix and closing quote: for "currency":"eur" at index 0,
            // substring(12, 16 - 1) gives "eur", counted as EUR.
            String s = jsonString.substring(m.start() + OFFSET, m.end() - 1).toUpperCase();
            countMap.put(s, max(0, countMap.get(s)) + 1);
            start = m.end();
        }

        return getMostUsed(countMap);
    }

    /**
     * Strict greater-than keeps the earlier key on a tie, e.g. {USD=2, EUR=2, GBP=1} in that order
     * yields USD; an empty map yields an empty string.
     */
    private static String getMostUsed(Map<String, Integer> countMap) {
        String currencyCode = "";

        if (!countMap.isEmpty()) {
            int max = Integer.MIN_VALUE;

            for (String key : countMap.keySet()) {
                if (countMap.get(key) > max) {
                    currencyCode = key;
                    max = countMap.get(key);
                }
            }
        }

        return currencyCode;
    }

    /**
     * Null-tolerant maximum that ignores a null side and gives Integer.MIN_VALUE when both are
     * null; callers pass 0 as x, so a missing count reads as 0.
     */
    private static Integer max(Integer x, Integer y) {
        Integer max;

        if (x == null) {
            if (y == null) {
                max = Integer.MIN_VALUE;
            } else {
                max = y;
            }
        } else {
            max = x;

            if (y != null) {
                max = Math.max(max, y);
            }
        }

        return max;
    }
}
