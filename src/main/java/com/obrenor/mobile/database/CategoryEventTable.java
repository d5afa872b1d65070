package com.obrenor.mobile.database;

import com.obrenor.app.model.Event;

import java.util.HashMap;
import java.util.Map;

/**
 * Links events to their categories in the "categoryevent" table: the event's row id and the
 * category id. The pair is the primary key.
 */
public class CategoryEventTable extends DatabaseTable {

    /**
     * Order matters: getInsertSQL and getUpsertValues follow it.
     */
    private static final String[] INSERT_COLUMNS = new String[]{"EVENT_ID", "CATEGORY_ID"};

    public CategoryEventTable() {
        super("categoryevent", INSERT_COLUMNS.length);
        setColumn(0, "EVENT_ID", "INTEGER", false);
        setColumn(1, "CATEGORY_ID", "INTEGER", false);
        setPrimaryKeyFields(INSERT_COLUMNS);

        addForeignKey("EVENT_ID", "events", "_id");

        addColumnIndex("index_categoryevent_category_id", "CATEGORY_ID", Sort.ASC);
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
     * The event's row id, then the category id.
     */
    public String[] getUpsertValues(Event event, String categoryId) {
        return new String[]{event.getId(), categoryId};
    }

    public Map<String, Object> getContentMap(int categoryId, Event event) {
        Map<String, Object> content = new HashMap<String, Object>(2);
        content.put("EVENT_ID", event.getId());
        content.put("CATEGORY_ID", Integer.toString(categoryId));
        return content;
    }
}
