package com.obrenor.mobile.database;

import com.obrenor.app.model.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * The featured events of each market in the "featuredevents" table: the event's row id and the
 * market id, with the soft-delete flag that the featured query filters on.
 */
public class FeaturedEventTable extends DatabaseTable {

    /**
     * DELETED is left to its default 0 on insert. Order matters: getInsertSQL and getInsertValues
     * follow it.
     */
    private static final String[] INSERT_COLUMNS = new String[]{"EVENT_ID", "MARKET_ID", "LAST_MODIFIED"};

    public FeaturedEventTable() {
        super("featuredevents", 4);
        setColumn(0, "EVENT_ID", "INTEGER", false);
        setColumn(1, "MARKET_ID", "TEXT", false);
        setColumn(2, "DELETED", "INTEGER", false, "0");
        setColumn(3, "LAST_MODIFIED", "INTEGER", false);
        setPrimaryKeyFields(new String[]{"EVENT_ID", "MARKET_ID"});

        addForeignKey("EVENT_ID", "events", "_id");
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
     * The row is stamped with the current time.
     */
    public String[] getInsertValues(String eventId, String marketId) {
        return new String[]{eventId, marketId, Long.toString(System.currentTimeMillis())};
    }

    /**
     * Uses the event's row id, market id and last-modified time.
     */
    public String[] getInsertValues(Event event) {
        return new String[]{event.getId(), event.getMarketId(), Long.toString(event.getLastModified())};
    }

    @Override
    public Map<String, Object> getContentMap(Object object) {
        Event event = (Event) object;
        Map<String, Object> content = new HashMap<String, Object>(4);
        content.put("EVENT_ID", event.getId());
        content.put("MARKET_ID", event.getMarketId());
        content.put("DELETED", event.isDeleted() ? "1" : "0");
        content.put("LAST_MODIFIED", event.getLastModified());
        return content;
    }
}
