/*
 * Declares the operations of a venue store: single and bulk inserts, updates and upserts, lookups
 * of one venue, of all venues or of a market's venues, favorite venue lists, and a market venue
 * row count. Every method can throw SQLException.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterListVenue;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Local store of venues and of the venues of each market.
 */
public interface VenueDAO {

    long insertVenue(Venue venue) throws SQLException;

    long updateVenue(Venue venue) throws SQLException;

    long upsertVenue(Venue venue) throws SQLException;

    long insertVenueIfNotExist(Venue venue) throws SQLException;

    /**
     * Differs from the one-argument upsertVenue by its flag, which chooses whether the venue is
     * also added to a market.
     */
    long upsertVenue(Venue venue, boolean addToMarket) throws SQLException;

    /**
     * The existingVenues map has the same shape as the result of getAllVenues and
     * getVenuesForMarketMap.
     */
    void upsertVenues(List<Venue> venues, Map<String, Venue> existingVenues) throws SQLException;

    void updateLiteVenue(Venue venue) throws SQLException;

    Venue getVenueDetail(String venueId) throws SQLException;

    AdapterListVenue getVenuesForMarketAdapter(String marketId) throws SQLException;

    Map<String, Venue> getAllVenues() throws SQLException;

    Map<String, Venue> getVenuesForMarketMap(String marketId) throws SQLException;

    AdapterListVenue getFavoriteVenues() throws SQLException;

    List<Venue> getFavoriteVenueList() throws SQLException;

    /**
     * The bulk counterpart of upsertVenue's market flag, here for plain inserts.
     */
    void insertVenues(Collection<Venue> venues, boolean insertToMarket) throws SQLException;

    void updateVenues(Collection<Venue> venues) throws SQLException;

    void insertVenuesToMarket(Collection<Venue> venues) throws SQLException;

    List<String> getVenueIDsForMarket(String marketId) throws SQLException;

    int getMarketVenueRowCount() throws SQLException;

    void close() throws SQLException;
}
