/*
 * Declares a local store of events together with their market lists, orders, purchased tickets,
 * e-ticket delivery methods, ticket charges and countries. Several writes take other stores as
 * parameters: artist and venue stores for events, and venue stores for orders. Every method
 * declares SQLException.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.Country;
import com.obrenor.app.model.ETicketDeliveryMethod;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.ui.AdapterListEvent;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Local store of events, their markets, orders, purchased tickets and countries.
 */
public interface EventDAO {

    AdapterListEvent getFavoriteEvents(boolean includeArtistEvents) throws SQLException;

    List<Event> getFavoriteEventList(boolean includeArtistEvents) throws SQLException;

    /**
     * Besides SQLException, this also declares IllegalStateException.
     */
    Event getEventByTapId(String eventTapId) throws SQLException, IllegalStateException;

    void updateEventStartDate(Event event) throws SQLException;

    void updateEventEndDate(Event event) throws SQLException;

    /**
     * The event list is narrowed by market, earliest date and username, and by the category
     * selection when categoryFiltered is true.
     */
    List<Event> getAllEventsListForMarket(String marketId, Date earliestDate, String username,
            boolean categoryFiltered) throws SQLException;

    /**
     * Returns a map keyed by String, built from the given events within one market.
     */
    Map<String, Event> getTapIdMap(Collection<Event> events, String marketId) throws SQLException;

    long upsertEvent(Event event) throws SQLException;

    /**
     * This overload also receives the artist and venue stores, where the one-argument form takes
     * neither.
     */
    long upsertEvent(Event event, ArtistDAO artistDao, VenueDAO venueDao) throws SQLException;

    void insertEvents(Collection<Event> events, ArtistDAO artistDao) throws SQLException;

    /**
     * Unlike insertEvents, this takes no artist store.
     */
    void insertEventsOnly(Collection<Event> events) throws SQLException;

    void insertEventsToMarket(Collection<Event> events, String marketId) throws SQLException;

    void updateEvents(Collection<Event> events, VenueDAO venueDao) throws SQLException;

    void insertOrder(Order order, String eventId) throws SQLException;

    void upsertOrders(String username, Collection<Event> events, VenueDAO venueDao) throws SQLException;

    List<Country> getCountriesList(int[] countryIds) throws SQLException;

    void insertCountries(List<Country> countries) throws SQLException;

    boolean deleteETicketSubDelivery(String purchasedTicketId) throws SQLException;

    /**
     * Ties the ticket to both an order number and an event, and returns a long.
     */
    long insertPurchasedTicket(PurchasedTicket ticket, String orderNumber, Event event) throws SQLException;

    /**
     * A purchased ticket is scoped by event, order number and username.
     */
    Map<String, PurchasedTicket> getPurchasedTicketsMap(Event event, String orderNumber, String username)
            throws SQLException;

    boolean insertETicketSubDelivery(String ticketId, ETicketDeliveryMethod subDetails) throws SQLException;

    boolean upsertETicketSubDelivery(String ticketId, ETicketDeliveryMethod subDetails) throws SQLException;

    boolean upsertTicketCharges(String purchasedId, List<Fee> fees) throws SQLException;

    /**
     * The list overload takes several delivery methods for one ticket, where the overload above
     * takes a single one.
     */
    boolean upsertETicketSubDelivery(String ticketId, List<ETicketDeliveryMethod> deliveryMethodList)
            throws SQLException;

    List<ETicketDeliveryMethod> getETicketSubDelivery(String ticketId) throws SQLException;
}
