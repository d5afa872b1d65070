package com.obrenor.mobile.database;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;

import java.util.HashMap;
import java.util.Map;

/**
 * Links orders to events in the "orderevent" table: the event's row id and the order id. The
 * pair is the primary key.
 */
public class OrderEventTable extends DatabaseTable {

    /**
     * Order matters: the event id comes first, as insertOrder binds it, then the order id.
     */
    private static final String[] INSERT_COLUMNS = new String[]{"EVENT_ID", "ORDER_ID"};

    public OrderEventTable() {
        super("orderevent", INSERT_COLUMNS.length);
        setColumn(0, "EVENT_ID", "INTEGER", false);
        setColumn(1, "ORDER_ID", "TEXT", false);
        setPrimaryKeyFields(INSERT_COLUMNS);

        addForeignKey("EVENT_ID", "events", "_id");

        addColumnIndex("index_orderevent_order_id", "ORDER_ID", Sort.ASC);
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
     * The event's row id, then the order id.
     */
    public String[] getInsertValues(Order order, Event event) {
        return new String[]{event.getId(), order.getId()};
    }

    public Map<String, Object> getContentMap(Order order, Event event) {
        Map<String, Object> content = new HashMap<String, Object>(2);
        content.put("EVENT_ID", event.getId());
        content.put("ORDER_ID", order.getId());
        return content;
    }
}
