/*
 * Stores and reads venues and their market memberships through a DatabaseManagerInterface,
 * implementing VenueDAO. Writes take SQL text and string value arrays from VenueTable and
 * MarketVenueTable and pass them to executeSQL, insertBatch or updateBatch. Reads run raw SQL, map
 * the cursor through VenueTable, then close it. Single-venue upserts look up the current row first
 * to choose between update and insert, and the market-aware variants also add a marketvenue link
 * when the venue is not yet listed for its market. upsertVenues sorts a whole list in memory
 * against a map of known venues, then writes updates, market links and inserts as three batches.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.db.VenueDAO;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.obrenor.app.model.ui.AdapterListVenue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no venue rows between calls: every read goes to the database, and all writes go through
 * the single manager given to the constructor.
 */
public class VenueSQLHelper implements VenueDAO {

    /**
     * Declared above the static query fields so it is initialized first; getAllVenuesSQL and
     * getMarketVenueRowCountSQL log while those fields are set during class initialization, and
     * would meet a null logger if this line came after them.
     */
    private static Logger logger = LoggerFactory.getLogger(VenueSQLHelper.class);

    private DatabaseManagerInterface helper;

    /**
     * Both table helpers are created here because every write method asks them for SQL text and
     * column values.
     */
    public VenueSQLHelper(DatabaseManagerInterface dbManager) {
        helper = dbManager;
        venueTable = new VenueTable();
        marketVenueTable = new MarketVenueTable();

    }

    private DatabaseManagerInterface getDatabase() {
        return helper;
    }

    private VenueTable venueTable;
    private MarketVenueTable marketVenueTable;

    /**
     * Returns the venue's tap id parsed as a long, not a database row id; a non-numeric tap id
     * throws NumberFormatException after the row has already been written.
     */
    @Override
    public long insertVenue(Venue venue) throws SQLException{
        String sql = venueTable.getInsertSQL();
        String[] data = venueTable.getInsertValues(venue);
        getDatabase().executeSQL(sql, data, true);
        return Long.parseLong(venue.getTapId());
    }

    /**
     * Returns the tap id the same way insertVenue does, whether or not any row matched.
     */
    @Override
    public long updateVenue(Venue venue) throws SQLException {
        String sql  = venueTable.getUpdateSQL();
        String[] data = venueTable.getUpdateValues(venue);
        getDatabase().executeSQL(sql, data, true);
        return Long.parseLong(venue.getTapId());
    }

    /**
     * The timestamp is set before the lookup so that whichever write runs stores it.
     * QUERY_VENUE_DETAILS aggregates without GROUP BY, so it yields one row even when no venue
     * matches, with null venue columns; checking the tap id as well as null is what treats that
     * row as absent.
     */
    @Override
    public long upsertVenue(Venue venue) throws SQLException {
        if (venue == null) {
            throw new IllegalArgumentException();
        }
        long result = -1;
        venue.setLastModified(System.currentTimeMillis());
        Venue existing = getVenueDetail(venue.getTapId());
        if (existing != null && !Utils.isEmpty(existing.getTapId())) {
            result = updateVenue(venue);
        } else {
            result = insertVenue(venue);
        }
        return result;
    }

    /**
     * Passes addToMarket as false, so an existing venue is left untouched and returns -1, while a
     * new venue is inserted together with its market link.
     */
    @Override
    public long insertVenueIfNotExist(Venue venue) throws SQLException {
        return upsertVenue(venue, false);
    }

    /**
     * Existence is looked up by getId here, not getTapId. Three outcomes: an existing venue with
     * addToMarket set is updated and linked to its market if the link is missing; a missing venue
     * is inserted and always linked, whatever the flag; an existing venue without the flag is not
     * written and the result stays -1.
     */
    @Override
    public long upsertVenue(Venue venue, boolean addToMarket) throws SQLException {

        if (venue == null) {
            throw new IllegalArgumentException();
        }
        long result = -1;
        venue.setLastModified(System.currentTimeMillis());
        Venue existing = getVenueDetail(venue.getId());
        boolean venueExists = (existing != null && !Utils.isEmpty(existing.getId()));
        if (venueExists && addToMarket) {
            result = updateVenue(venue);
            List<String> venuesOnMarket = getVenueIDsForMarket(venue.getMarketId());
            // getVenueIDsForMarket returns null rather than an empty list when the market has no
            // venues, so the emptiness check has to come before contains.
            if (Utils.isEmpty(venuesOnMarket) || !venuesOnMarket.contains(venue.getId())) {
                String insertSql  = marketVenueTable.getInsertSQL();
                String[] data = marketVenueTable.getInsertValues(venue);
                helper.executeSQL(insertSql, data, true);
            }
        } else if (venueExists == false) {
            result = insertVenue(venue);

            String insertSql  = marketVenueTable.getInsertSQL();
            String[] data = marketVenueTable.getInsertValues(venue);
            helper.executeSQL(insertSql, data, true);
        }

        return result;
    }

    /**
     * Repeated ids in the input are handled once, and the first occurrence wins. Existing venues
     * are updated only when Venue.venueDataChanged reports a difference. New venues get their
     * market links through insertVenues(inserts, true), so the link check here covers existing
     * venues only. Newly inserted venues are added to existingVenues, so a map passed in by the
     * caller reflects them afterwards.
     */
    @Override
    public void upsertVenues(List<Venue> venues, Map<String, Venue> existingVenues) throws SQLException {
        if(!Utils.isEmpty(venues)) {
            List<Venue> updates = null;

            List<Venue> inserts = null;

            List<Venue> insertsVenueMarket = null;

            Set<String> processed = new HashSet<String>();
            if(existingVenues == null){
                // Loaded only when the caller passes null; that loaded map then stays local to
                // this call.
                existingVenues = getAllVenues();
            }

            // Caches market membership for each market so the link query runs once per market
            // instead of once per venue.
            Map<String, List<String>> marketVenueIDCache = new HashMap<String, List<String>>();
            for (Venue venue : venues) {
                if(processed.contains(venue.getId())){
                    continue;
                }
                Venue existing = existingVenues.get(venue.getId());
                if(existing != null) {
                    if(Venue.venueDataChanged(existing, venue)) {
                        if(updates == null) {
                            updates = new ArrayList<Venue>();
                        }
                        updates.add(venue);
                    }
                    String marketId = venue.getMarketId();
                    List<String> marketVenueIDs = marketVenueIDCache.get(marketId);
                    if (marketVenueIDs == null) {
                        marketVenueIDs = getVenueIDsForMarket(marketId);
                        marketVenueIDCache.put(marketId, marketVenueIDs);
                    }

                    if(Utils.isEmpty(marketVenueIDs) || marketVenueIDs.contains(venue.getId()) == false) {
                        if(insertsVenueMarket == null) {
                            insertsVenueMarket = new ArrayList<Venue>();
                        }
                        insertsVenueMarket.add(venue);
                        // A market with no links caches null, which would trigger a new query for
                        // the next venue. Storing a fresh list here prevents that. Example: venues
                        // A and B in market M with no links: A's query returns null, the cache
                        // becomes M to [A], and B finds [A] without a query and is queued for a
                        // link as well.
                        if(marketVenueIDs == null){
                            marketVenueIDs = new ArrayList<String>();
                            marketVenueIDCache.put(marketId, marketVenueIDs);
                        }
                        marketVenueIDs.add(venue.getId());
                    }
                }
                else if(existing == null) {
                    if(inserts == null) {
                        inserts = new ArrayList<Venue>();
                    }
                    inserts.add(venue);
                }
                processed.add(venue.getId());
            }
            // Each batch is written only when its list was created and filled, in the order
            // updates, market links, inserts.
            if(!Utils.isEmpty(updates)) {
                updateVenues(updates);
            }
            if(!Utils.isEmpty(insertsVenueMarket)){
                insertVenuesToMarket(insertsVenueMarket);
            }
            if(!Utils.isEmpty(inserts)) {
                insertVenues(inserts, true);
                for(Venue curVenue : inserts){
                    existingVenues.put(curVenue.getId(), curVenue);
                }
            }
        }
    }

    /**
     * Changes only TIMEZONE, keyed by TAP_ID. The values from VenueTable.getUpdateLiteValues must
     * be in the order timezone then tap id to match the two placeholders.
     */
    private static final String UPDATE_LITE_VENUE_SQL = "UPDATE venues SET TIMEZONE=? WHERE TAP_ID=?";

    @Override
    public void updateLiteVenue(Venue venue) throws SQLException {
        // A null venue is ignored silently here, whereas both upsertVenue methods throw
        // IllegalArgumentException for it.
        if (venue == null) {
            return;
        }
        String sql = UPDATE_LITE_VENUE_SQL;
        String[] data = VenueTable.getUpdateLiteValues(venue);
        getDatabase().executeSQL(sql, data, true);
    }

    /**
     * Counts every event row whose VENUE_ID matches, with no date condition in the query itself;
     * the LEFT JOIN keeps a venue that has no events, with a count of 0.
     */
    static final String QUERY_VENUE_DETAILS = " SELECT COUNT(events._id) AS UPCOMING_CONCERT_COUNT, venues.* "
            + " FROM venues LEFT JOIN events ON venues. TAP_ID = events.VENUE_ID WHERE venues.TAP_ID = ? ";

    @Override
    public Venue getVenueDetail(String venueId) throws SQLException{
        logger.debug("venuedetailcall getVenueDetail({})", venueId);
        CursorInterface cursor = getVenueDetailCursor(venueId);
        Venue venue = venueTable.venueMapper(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return venue;
    }

    public CursorInterface getVenueDetailCursor(String venueId) throws SQLException{
        if(venueId == null) return null;

        String[] args = new String[]{venueId};
        CursorInterface cursor = getDatabase().rawQuery(QUERY_VENUE_DETAILS, args);

        return cursor;
    }

    /**
     * Built once at class initialization. The GROUP BY gives one row per venue even when several
     * marketvenue links match; deleted venues are left out, and names are sorted without regard to
     * case.
     */
    static final String QUERY_VENUE_BY_MARKET = getVenuesForMarketSQL();
    public CursorInterface getVenuesForMarketCursor(String marketId) throws SQLException {
        String[] args = new String[]{marketId};
        return getDatabase().rawQuery(QUERY_VENUE_BY_MARKET, args);
    }

    @Override
    public AdapterListVenue getVenuesForMarketAdapter(String marketId) throws SQLException {
        CursorInterface cursor = getVenuesForMarketCursor(marketId);
        AdapterListVenue venues = venueTable.venueListMapper(cursor, 4);
        cursor.close();

        if (venues != null && !Utils.isEmpty(venues.getList())) {
            Map<String, Integer> venueEventCountMap = getVenueUpcomingEventCountMap();
            if(venueEventCountMap != null && !Utils.isEmpty(venueEventCountMap)) {
                for(AdapterItemVenue adapterItem : venues.getList()) {
                    Venue pVenue = adapterItem.getVenue();
                    if(pVenue == null) {
                        continue;
                    }
                    Integer curCount = venueEventCountMap.get(pVenue.getId());
                    pVenue.setUpcomingConcertCount(curCount == null ? 0 : curCount.intValue());
                }
            }
        }
        return venues;
    }

    // Maps each venue id to its number of upcoming events
    private Map<String, Integer> getVenueUpcomingEventCountMap() throws SQLException {
        CursorInterface cursor = getUpcomingConcertsForVenueCursor();
        Map<String, Integer> eventCountMap = venueTable.getEventCountMap(cursor);
        cursor.close();
        return eventCountMap;
    }

    private static final String QUERY_UPCOMING_EVENT_COUNT_FOR_VENUE = getUpcomingEventCountForVenueSQL();
    private CursorInterface getUpcomingConcertsForVenueCursor() throws SQLException {
        return getDatabase().rawQuery(QUERY_UPCOMING_EVENT_COUNT_FOR_VENUE, null);
    }

    /**
     * Uses an inner join, so venues with no events are missing from the result; this is why
     * getVenuesForMarketAdapter treats a missing key as 0.
     */
    private static String getUpcomingEventCountForVenueSQL() {
        return "SELECT COUNT(events._id) AS UPCOMING_CONCERT_COUNT, venues.TAP_ID "
                + "FROM venues, events WHERE venues.TAP_ID = events.VENUE_ID "
                + "GROUP BY venues.TAP_ID";
    }

    /**
     * No DELETED filter, so deleted venues are included as well.
     */
    static final String QUERY_ALL_VENUES = getAllVenuesSQL();
    @Override
    public Map<String, Venue> getAllVenues() throws SQLException {
        CursorInterface cursor = getAllVenuesCursor();
        Map<String, Venue> venueMap = fillVenueMap("getAllVenues()", cursor);
        cursor.close();
        return venueMap;
    }

    public CursorInterface getAllVenuesCursor() throws SQLException {
        return getDatabase().rawQuery(QUERY_ALL_VENUES, null);
    }

    private static String getAllVenuesSQL() {
        String sql = "SELECT * FROM venues";
        logger.debug("getAllVenuesSQL(), SQL={}", sql);
        return sql;
    }

    /**
     * Returns an empty map, never null, when there are no rows; a later row with the same id
     * replaces an earlier one.
     */
    private Map<String, Venue> fillVenueMap(String msg, CursorInterface venueCursor) throws SQLException {
        Map<String, Venue> venueMap = new HashMap<String, Venue>();

        List<Venue> venueList = venueTable.venueListMapper(venueCursor);
        if(venueList!= null && venueList.size() > 0){
            for(Venue curVenue : venueList){
                venueMap.put(curVenue.getId(), curVenue);
            }
        }

        return venueMap;
    }

    @Override
    public Map<String, Venue> getVenuesForMarketMap(String marketId) throws SQLException {
        CursorInterface cursor = getVenuesForMarketCursor(marketId);
        Map<String, Venue> venues = fillVenueMap("getVenuesForMarketMap", cursor);
        cursor.close();
        return venues;
    }

    /**
     * Only venues that appear in favorites and are not deleted are returned. The LEFT JOIN keeps
     * favorites with no events, and the GROUP BY gives one row per venue, sorted by name without
     * regard to case.
     */
    static final String QUERY_VENUE_FOR_FAVORITE =
        "SELECT COUNT(events._id) AS UPCOMING_CONCERT_COUNT, venues.* FROM favorites,venues LEFT JOIN events ON venues.TAP_ID = events.VENUE_ID WHERE venues." +
        "TAP_ID = favorites.VENUE_ID AND venues.DELETED=0 GROUP BY venues.TAP_ID ORDER BY venues.VENUE_NAME COLLATE NOCASE ASC ";

    public CursorInterface getFavoriteVenuesCursor() throws SQLException {
        String[] params = new String[0];
        return getDatabase().rawQuery(QUERY_VENUE_FOR_FAVORITE, params);
    }

    @Override
    public AdapterListVenue getFavoriteVenues() throws SQLException {
        CursorInterface cursor = getFavoriteVenuesCursor();
        AdapterListVenue venues = venueTable.venueListMapper(cursor, 4);
        cursor.close();
        return venues;
    }

    @Override
    public List<Venue> getFavoriteVenueList() throws SQLException {
        CursorInterface cursor = getFavoriteVenuesCursor();
        List<Venue> venues = venueTable.venueListMapper(cursor);
        cursor.close();
        return venues;
    }

    /**
     * A null or empty collection writes nothing. Venue rows are written first, then, when
     * requested, one marketvenue row for each venue.
     */
    @Override
    public void insertVenues(Collection<Venue> venues, boolean insertToMarket) throws SQLException {
        if(venues != null && venues.size() != 0) {
            helper.insertBatch(venueTable, getVenueBatchInsertValues(venues), false);
            if(insertToMarket){
                helper.insertBatch(marketVenueTable, getMarketVenueBatchInsertValues(venues), false);
            }
        }
    }

    @Override
    public void updateVenues(Collection<Venue> venues) throws SQLException {
        if(venues != null && venues.size() != 0) {
            helper.updateBatch(venueTable, getVenueBatchUpdateValues(venues), false);
        }
    }

    /**
     * Adds only link rows; it does not check whether a venue is already linked, so callers filter
     * first, as upsertVenues does.
     */
    @Override
    public void insertVenuesToMarket(Collection<Venue> venues) throws SQLException {
        if(venues != null && venues.size() != 0) {
            helper.insertBatch(marketVenueTable, getMarketVenueBatchInsertValues(venues), false);
        }
    }

    private List<Map<String, Object>> getVenueBatchValues(Collection<Venue> venues) {
        List<Map<String, Object>> batchValues = new ArrayList<Map<String, Object>>(venues.size());
        for(Venue venue : venues) {
            venue.setLastModified(System.currentTimeMillis());
            batchValues.add(venueTable.getContentMap(venue));
        }
        return batchValues;
    }

    /**
     * Stamps lastModified on each caller's Venue object before taking its values, so the objects
     * passed in are changed. Each row is replaced by the array that getInsertValues returns, in
     * the collection's iteration order.
     */
    private String[][] getVenueBatchInsertValues(Collection<Venue> venues) {
        String[][] batchValues = new String[venues.size()][venueTable.getInsertColumnNames().length];
        int index = 0;
        for(Venue venue : venues) {
            venue.setLastModified(System.currentTimeMillis());
            batchValues[index++] = venueTable.getInsertValues(venue);
        }

        return batchValues;
    }

    /**
     * Follows the same steps as the insert builder, but with the update column layout from
     * getUpdateValues.
     */
    private String[][] getVenueBatchUpdateValues(Collection<Venue> venues) {
        String[][] batchValues = new String[venues.size()][venueTable.getUpdateColumnNames().length];
        int index = 0;
        for(Venue venue : venues) {
            venue.setLastModified(System.currentTimeMillis());
            batchValues[index++] = venueTable.getUpdateValues(venue);
        }
        return batchValues;
    }

    private List<Map<String, Object>> getMarketVenueBatchValues(Collection<Venue> venues) throws SQLException {
        List<Map<String, Object>> batchValues = new ArrayList<Map<String, Object>>(venues.size());
        for(Venue venue : venues) {
            batchValues.add(marketVenueTable.getContentMap(venue));
        }
        return batchValues;
    }

    /**
     * Link rows carry no timestamp; only the venue rows are stamped.
     */
    private String[][] getMarketVenueBatchInsertValues(Collection<Venue> venues) throws SQLException {
        String[][] batchValues = new String[venues.size()][marketVenueTable.getInsertColumnNames().length];
        int index = 0;
        for(Venue venue : venues) {
            batchValues[index++] = marketVenueTable.getInsertValues(venue);
        }
        return batchValues;
    }

    private static String getVenuesForMarketSQL() {
        String sql = "SELECT venues.* FROM venues, marketvenue WHERE venues.TAP_ID = marketvenue.VENUE_ID AND marketvenue.MARKET_ID = ? "
                + " AND venues.DELETED = 0 "
                + "GROUP BY venues.TAP_ID ORDER BY venues.VENUE_NAME COLLATE NOCASE ASC";
        return sql;
    }

    static final String QUERY_VENUE_ID_ON_MARKET = getVenueIDsForMarketSQL();

    /**
     * Returns null, not an empty list, when the market id is empty or no rows match, so callers
     * test the result with Utils.isEmpty. The WHERE condition on a marketvenue column keeps only
     * venues that have a matching link. Each id is read from column 0 by moving to the first row
     * and then stepping through the rest.
     */
    @Override
    public List<String> getVenueIDsForMarket(String marketId) throws SQLException {
        List<String> venuesIDsList = null;

        if(!Utils.isEmpty(marketId)){
            String[] args = new String[]{marketId};
            CursorInterface cursor = helper.rawQuery(QUERY_VENUE_ID_ON_MARKET, args);

            if(cursor != null && !cursor.isResultEmpty()){
                venuesIDsList = new ArrayList<String>();

                if(cursor.moveToFirst())	{
                    venuesIDsList.add(cursor.getString(0));

                    while(cursor.moveToNext()) {
                        venuesIDsList.add(cursor.getString(0) );
                    }
                }
            }
            cursor.close();
        }

        return venuesIDsList;
    }

    private static String getVenueIDsForMarketSQL() {
        String sql = "SELECT venues.TAP_ID FROM venues LEFT JOIN marketvenue "
                + "ON venues.TAP_ID = marketvenue.VENUE_ID"
                + " WHERE marketvenue.MARKET_ID = ? ";
        return sql;
    }

    static final String QUERY_ALL_MARKETVENUE_ROW_COUNT = getMarketVenueRowCountSQL();

    @Override
    public int getMarketVenueRowCount() throws SQLException {
        CursorInterface cursor = getDatabase().rawQuery(QUERY_ALL_MARKETVENUE_ROW_COUNT, null);
        int marketVenueCount = 0;
        if(cursor != null && !cursor.isResultEmpty()){
            if(cursor.moveToFirst())	{
                String marketVenueStr = cursor.getString(0);
                if(!Utils.isEmpty(marketVenueStr)){
                    marketVenueCount = Integer.parseInt(marketVenueStr);
                }
            }
        }
        cursor.close();
        return marketVenueCount;
    }

    private static String getMarketVenueRowCountSQL() {
        String sql = "SELECT COUNT(*) FROM marketvenue";
        logger.debug("getMarketVenueRowCountSQL(), SQL={}", sql);
        return sql;
    }

    @Override
    public void close() throws SQLException{
        helper.close();
    }

}
