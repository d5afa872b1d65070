package com.obrenor.mobile.database;

import com.obrenor.app.Utils;
import com.obrenor.app.db.VenueDAO;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.Venue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Compares a user's orders from the server (the orders of the given events) with the orders
 * stored for that user, and gives the rows to delete, update and insert. Events not yet stored
 * are stored first (their venues through the venue DAO) so that their orders can be linked.
 */
public class SynchronizedOrdersWithServer {

    private static final Logger logger = LoggerFactory.getLogger(SynchronizedOrdersWithServer.class);

    private final EventSQLHelper eventDao;
    private final VenueDAO venueDao;
    private final OrderTable orderTable = new OrderTable();

    public SynchronizedOrdersWithServer(EventSQLHelper eventDao, VenueDAO venueDao) {
        this.eventDao = eventDao;
        this.venueDao = venueDao;
    }

    /**
     * Returns null when there is nothing to write: no events, or the stored orders and their
     * event links already match the server's. Every server order is stamped with username; an
     * order shared by several events is counted once, first seen wins.
     */
    public BatchValues synchronizeOrders(String username, Collection<Event> events) throws SQLException {
        if (Utils.isEmpty(username) || events == null) {
            return null;
        }

        storeMissingEvents(events);

        Map<String, Order> serverOrders = new LinkedHashMap<String, Order>();
        Set<String> serverLinks = new HashSet<String>();
        for (Event event : events) {
            List<Order> orders = event.getOrders();
            if (Utils.isEmpty(orders)) {
                continue;
            }
            for (Order order : orders) {
                order.setUserId(username);
                if (!serverOrders.containsKey(order.getId())) {
                    serverOrders.put(order.getId(), order);
                }
                serverLinks.add(event.getId() + "|" + order.getId());
            }
        }

        Map<String, Order> storedOrders = new HashMap<String, Order>();
        Set<String> storedLinks = new HashSet<String>();
        Map<String, List<Order>> storedOrderEvents = eventDao.getOrderEventMap(username);
        if (storedOrderEvents != null) {
            for (Map.Entry<String, List<Order>> entry : storedOrderEvents.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                for (Order order : entry.getValue()) {
                    storedOrders.put(order.getId(), order);
                    storedLinks.add(entry.getKey() + "|" + order.getId());
                }
            }
        }

        BatchValues batchValues = new BatchValues();
        for (Order stored : storedOrders.values()) {
            if (!serverOrders.containsKey(stored.getId())) {
                stored.setUserId(username);
                batchValues.deleteOrderValues.add(orderTable.getContentMap(stored));
            }
        }
        long now = System.currentTimeMillis();
        for (Order order : serverOrders.values()) {
            Order stored = storedOrders.get(order.getId());
            if (stored == null) {
                batchValues.insertOrderValues.add(order);
            } else if (orderChanged(stored, order)) {
                order.setLastModified(now);
                batchValues.upsertOrderValues.add(orderTable.getContentMap(order));
            }
        }

        if (batchValues.isEmpty() && storedLinks.equals(serverLinks)) {
            logger.debug("synchronizeOrders: orders of {} unchanged", username);
            return null;
        }
        return batchValues;
    }

    /**
     * Gives each event without a row id the id of its stored copy, or stores it.
     */
    private void storeMissingEvents(Collection<Event> events) throws SQLException {
        List<Venue> venues = new ArrayList<Venue>();
        for (Event event : events) {
            if (!Utils.isEmpty(event.getId())) {
                continue;
            }
            Event stored = eventDao.getEventByTapId(event.getTapId());
            if (stored != null && !Utils.isEmpty(stored.getId())) {
                event.setId(stored.getId());
            } else {
                event.setId(Long.toString(eventDao.insertEvent(event)));
                Venue venue = event.getVenue();
                if (venue != null && !Utils.isEmpty(venue.getId()) && !Utils.isEmpty(venue.getVenueName())) {
                    venues.add(venue);
                }
            }
        }
        if (!venues.isEmpty() && venueDao != null) {
            venueDao.upsertVenues(venues, null);
        }
    }

    private static boolean orderChanged(Order stored, Order order) {
        return stored.getDate() != order.getDate()
                || stored.isVoided() != order.isVoided()
                || !Utils.stringsMatch(stored.getDisplayId(), order.getDisplayId())
                || stored.getOrderType() != order.getOrderType();
    }

    /**
     * The rows of one synchronization: orders to delete and to update (as column maps of the
     * orders table) and the orders to insert.
     */
    public static class BatchValues {
        private final List<Map<String, Object>> deleteOrderValues = new ArrayList<Map<String, Object>>();
        private final List<Map<String, Object>> upsertOrderValues = new ArrayList<Map<String, Object>>();
        private final List<Order> insertOrderValues = new ArrayList<Order>();

        public List<Map<String, Object>> getDeleteOrdervalues() {
            return deleteOrderValues;
        }

        public List<Map<String, Object>> getUpsertOrdervalues() {
            return upsertOrderValues;
        }

        public Collection<Order> getInsertOrderValues() {
            return insertOrderValues;
        }

        boolean isEmpty() {
            return deleteOrderValues.isEmpty() && upsertOrderValues.isEmpty() && insertOrderValues.isEmpty();
        }
    }
}
