package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Event;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Links events to markets in the "marketevent" table: the market id and the event's row id. The
 * pair is the primary key, so an event is linked to a market once.
 */
public class MarketEventTable extends DatabaseTable {

    /**
     * Order matters: getInsertSQL and getInsertValues follow it.
     */
    private static final String[] INSERT_COLUMNS = new String[]{"MARKET_ID", "EVENT_ID"};

    public MarketEventTable() {
        super("marketevent", INSERT_COLUMNS.length);
        setColumn(0, "MARKET_ID", "TEXT", false);
        setColumn(1, "EVENT_ID", "INTEGER", false);
        setPrimaryKeyFields(INSERT_COLUMNS);

        addForeignKey("EVENT_ID", "events", "_id");

        addColumnIndex("index_marketevent_event_id", "EVENT_ID", Sort.ASC);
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
     * The event's market id, then its row id.
     */
    public String[] getInsertValues(Event event) {
        return new String[]{event.getMarketId(), event.getId()};
    }

    @Override
    public Map<String, Object> getContentMap(Object object) {
        Event event = (Event) object;
        Map<String, Object> content = new HashMap<String, Object>(2);
        content.put("MARKET_ID", event.getMarketId());
        content.put("EVENT_ID", event.getId());
        return content;
    }

    /**
     * The EVENT_ID of every row; an empty set, never null, when there are no rows.
     */
    public Set<String> mapRows(CursorInterface rs) throws SQLException {
        Set<String> eventIds = new HashSet<String>();
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            int index = getEventIdIndex(rs.getColumnNames());
            if (index < 0) {
                return eventIds;
            }
            eventIds.add(rs.getString(index));
            while (rs.moveToNext()) {
                eventIds.add(rs.getString(index));
            }
        }
        return eventIds;
    }

    private static int getEventIdIndex(String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            if ("EVENT_ID".equals(columns[i])) {
                return i;
            }
        }
        return -1;
    }
}
