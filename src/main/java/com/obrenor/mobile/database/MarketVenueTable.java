package com.obrenor.mobile.database;

import com.obrenor.app.model.Venue;

import java.util.HashMap;
import java.util.Map;

/**
 * Links venues to markets in the "marketvenue" table: the market id and the venue's id (its TAP
 * id, as in venues.TAP_ID). The pair is the primary key.
 */
public class MarketVenueTable extends DatabaseTable {

    /**
     * Order matters: getInsertSQL and getInsertValues follow it.
     */
    private static final String[] INSERT_COLUMNS = new String[]{"MARKET_ID", "VENUE_ID"};

    public MarketVenueTable() {
        super("marketvenue", INSERT_COLUMNS.length);
        setColumn(0, "MARKET_ID", "TEXT", false);
        setColumn(1, "VENUE_ID", "TEXT", false);
        setPrimaryKeyFields(INSERT_COLUMNS);

        addColumnIndex("index_marketvenue_venue_id", "VENUE_ID", Sort.ASC);
    }

    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }

    @Override
    public String getInsertSQL() {
        return super.getInsertSQL(INSERT_COLUMNS);
    }

    /**
     * The venue's market id, then its id.
     */
    public String[] getInsertValues(Venue venue) {
        return new String[]{venue.getMarketId(), venue.getId()};
    }

    @Override
    public Map<String, Object> getContentMap(Object object) {
        Venue venue = (Venue) object;
        Map<String, Object> content = new HashMap<String, Object>(2);
        content.put("MARKET_ID", venue.getMarketId());
        content.put("VENUE_ID", venue.getId());
        return content;
    }
}
