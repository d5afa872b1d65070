package com.obrenor.mobile.database;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Links artists to events in the "artistevent" table: one row per artist and event, both by
 * their local row ids. The pair is the primary key, so the replace SQL keeps one row per link.
 */
public class ArtistEventTable extends DatabaseTable {

    /**
     * Order matters: getInsertSQL, getReplaceSQL and getUpsertValues all follow it.
     */
    private static final String[] INSERT_COLUMNS = new String[]{"EVENT_ID", "ARTIST_ID"};

    public ArtistEventTable() {
        super("artistevent", INSERT_COLUMNS.length);
        setColumn(0, "EVENT_ID", "INTEGER", false);
        setColumn(1, "ARTIST_ID", "INTEGER", false);
        setPrimaryKeyFields(INSERT_COLUMNS);

        addForeignKey("EVENT_ID", "events", "_id");
        addForeignKey("ARTIST_ID", "artists", "_id");

        addColumnIndex("index_artistevent_artist_id", "ARTIST_ID", Sort.ASC);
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
     * INSERT OR REPLACE over both columns; bind the values of getUpsertValues.
     */
    public String getReplaceSQL() {
        return super.getReplaceSQL(INSERT_COLUMNS);
    }

    /**
     * The event's row id, then the artist's row id.
     */
    public String[] getUpsertValues(Event event, Artist artist) {
        return new String[]{event.getId(), artist.getId()};
    }

    public Map<String, Object> getContentMap(Artist artist, Event event) {
        Map<String, Object> content = new HashMap<String, Object>(2);
        content.put("EVENT_ID", event.getId());
        content.put("ARTIST_ID", artist.getId());
        return content;
    }
}
