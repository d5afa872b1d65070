/*
 * Describes the orders table and turns Order objects into bind values and back. getValues walks
 * INSERT_COLUMNS or UPDATE_COLUMNS through getValue, which returns one column's string form, so
 * each value array follows the order of its column list. Reading runs the other way: mapRows
 * positions the cursor and calls mapRow for each row, which matches columns by name, and
 * getIdMapRow keys those orders by order id.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Order;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps Order entities to the "orders" table. An order is stored once per user: _id (the order
 * id) and USER_ID form the key.
 */
public class OrderTable extends DatabaseTable {

    /**
     * Order matters: getInsertSQL and getInsertValues follow it.
     */
    private static final String[] INSERT_COLUMNS = new String[]{
            "_id", "USER_ID", "DATE", "DISPLAY_ID", "VOIDED", "ORDER_TYPE", "LAST_MODIFIED"
    };
    /**
     * The key columns come last, in the order of the WHERE clause of getUpdateSQL.
     */
    private static final String[] UPDATE_COLUMNS = new String[]{
            "DATE", "DISPLAY_ID", "VOIDED", "ORDER_TYPE", "LAST_MODIFIED", "_id", "USER_ID"
    };
    /**
     * The user id comes first here, unlike the primary key set in the constructor; delete bind
     * values follow this list, not the key order.
     */
    private static final String[] DELETE_COLUMNS = new String[]{"USER_ID", "_id"};

    /**
     * Seven columns sit at the slots of their names in INSERT_COLUMNS, with VOIDED given a default
     * of 0; the key pair of _id and USER_ID lets the same order id be stored once per user.
     */
    public OrderTable() {
        super("orders", INSERT_COLUMNS.length);
        setColumn(0, "_id", "TEXT", false);
        setColumn(1, "USER_ID", "TEXT", false);
        setColumn(2, "DATE", "INTEGER", true);
        setColumn(3, "DISPLAY_ID", "TEXT", true);
        setColumn(4, "VOIDED", "INTEGER", false, "0");
        setColumn(5, "ORDER_TYPE", "TEXT", true);
        setColumn(6, "LAST_MODIFIED", "INTEGER", false);
        setPrimaryKeyFields(new String[]{"_id", "USER_ID"});

        addColumnIndex("index_orders_user_id", "USER_ID", Sort.ASC);
    }

    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }

    @Override
    public String[] getUpdateColumnNames() {
        return UPDATE_COLUMNS;
    }

    @Override
    public String[] getDeleteColumnNames() {
        return DELETE_COLUMNS;
    }

    @Override
    public String getInsertSQL() {
        return super.getInsertSQL(INSERT_COLUMNS);
    }

    /**
     * UPDATE orders SET DATE=?,DISPLAY_ID=?,VOIDED=?,ORDER_TYPE=?,LAST_MODIFIED=? WHERE _id=? AND
     * USER_ID=?
     */
    @Override
    public String getUpdateSQL() {
        // The WHERE clause needs two key columns, so the statement is spelled out; its seven
        // placeholders line up one to one with the values from getUpdateValues.
        return "UPDATE " + getTableName() + " SET DATE=?,DISPLAY_ID=?,VOIDED=?,ORDER_TYPE=?,LAST_MODIFIED=?"
                + " WHERE _id=? AND USER_ID=?";
    }

    /**
     * Removes the row of one user's order: bind the user id, then the order id.
     */
    @Override
    public String getDeleteSQL() {
        return super.getDeleteRowSQL(DELETE_COLUMNS);
    }

    public String[] getInsertValues(Order order) {
        return getValues(INSERT_COLUMNS, order);
    }

    public static String[] getUpdateValues(Order order) {
        return getValues(UPDATE_COLUMNS, order);
    }

    /**
     * Builds one string per column name, so the result has the length and order of the list passed
     * in: seven values either way, ending in order id and user id for an update.
     */
    private static String[] getValues(String[] columns, Order order) {
        String[] values = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            values[i] = getValue(columns[i], order);
        }
        return values;
    }

    /**
     * A column with no branch yields null, so a name added to the column lists needs a case here
     * too. VOIDED becomes 1 or 0, which mapRow reads back as nonzero for true, and a null order
     * type stays null.
     */
    private static String getValue(String column, Order order) {
        if ("_id".equals(column)) {
            return order.getId();
        } else if ("USER_ID".equals(column)) {
            return order.getUserId();
        } else if ("DATE".equals(column)) {
            return Long.toString(order.getDate());
        } else if ("DISPLAY_ID".equals(column)) {
            return order.getDisplayId();
        } else if ("VOIDED".equals(column)) {
            return order.isVoided() ? "1" : "0";
        } else if ("ORDER_TYPE".equals(column)) {
            return order.getOrderType() == null ? null : order.getOrderType().toString();
        } else if ("LAST_MODIFIED".equals(column)) {
            return Long.toString(order.getLastModified());
        }
        return null;
    }

    @Override
    public Map<String, Object> getContentMap(Object object) {
        // Keys are the insert column names; a null value is kept as an entry rather than left out.
        Order order = (Order) object;
        Map<String, Object> content = new HashMap<String, Object>(INSERT_COLUMNS.length);
        for (String column : INSERT_COLUMNS) {
            content.put(column, getValue(column, order));
        }
        return content;
    }

    /**
     * Maps the cursor's current row; columns of other names are ignored. A missing or empty
     * ORDER_TYPE reads as HOST_PRIMARY.
     */
    public Order mapRow(CursorInterface rs) throws SQLException {
        // Reads the row the cursor is on without moving it, so the caller positions the cursor
        // first, as mapRows does.
        if (rs == null || rs.isResultEmpty()) {
            return null;
        }
        String[] columns = rs.getColumnNames();
        Order order = new Order();
        order.setOrderType(Order.OrderType.HOST_PRIMARY);
        for (int i = 0; i < columns.length; i++) {
            if ("_id".equals(columns[i])) {
                order.setId(rs.getString(i));
            } else if ("USER_ID".equals(columns[i])) {
                order.setUserId(rs.getString(i));
            } else if ("DATE".equals(columns[i])) {
                order.setDate(rs.getLong(i));
            } else if ("DISPLAY_ID".equals(columns[i])) {
                order.setDisplayId(rs.getString(i));
            } else if ("VOIDED".equals(columns[i])) {
                order.setVoided(rs.getInt(i) != 0);
            } else if ("ORDER_TYPE".equals(columns[i])) {
                String orderType = rs.getString(i);
                if (!Utils.isEmpty(orderType)) {
                    order.setOrderType(orderType);
                }
            } else if ("LAST_MODIFIED".equals(columns[i])) {
                order.setLastModified(rs.getLong(i));
            }
        }
        return order;
    }

    /**
     * Returns an empty list, never null, when there are no rows.
     */
    public List<Order> mapRows(CursorInterface rs) throws SQLException {
        List<Order> orders = new ArrayList<Order>();
        // An empty cursor or a failed moveToFirst leaves the list empty; inside the branch
        // mapRow's own null check cannot fire, so no null is added.
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            orders.add(mapRow(rs));
            while (rs.moveToNext()) {
                orders.add(mapRow(rs));
            }
        }
        return orders;
    }

    /**
     * Every row keyed by its order id; a later row with the same id replaces the earlier one.
     */
    public Map<String, Order> getIdMapRow(CursorInterface rs) throws SQLException {
        Map<String, Order> orders = new HashMap<String, Order>();
        for (Order order : mapRows(rs)) {
            // The key is the order id alone, while the table key also holds USER_ID: if two users
            // both have an order A, only the one read last remains.
            orders.put(order.getId(), order);
        }
        return orders;
    }
}
