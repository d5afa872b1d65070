/*
 * Defines the purchasedtickets schema and turns PurchasedTicket objects into row values and back.
 * The constructor builds each column from INSERT_COLUMNS through isRequired, getDefault and
 * getColumnType, with the row id added in front. getValue is the one place that turns a ticket's
 * column into a string, and it feeds the insert and update arrays, the ContentValues and the
 * content map alike. mapRow reverses it by matching cursor column names, rebuilding the
 * eligibility set from the TRANSFER_STATUS bits and a delivery option from the DELIVERY_ columns.
 * mapRows walks the cursor and getTicketMap keys the tickets by their unique key.
 */
package com.obrenor.mobile.database;

import android.content.ContentValues;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.PurchasedTicket;
import com.obrenor.app.model.TicketTransfer;
import com.obrenor.app.model.TicketType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps PurchasedTicket entities to the "purchasedtickets" table. _id is the generated row id
 * (the charge and e-ticket delivery rows refer to it); EVENT_ID is the event's row id, ORDER_ID
 * the order number and USER_ID the owner. TRANSFER_STATUS holds the ticket's eligibility states
 * as a bit set of their flags, so a query can test one state with TRANSFER_STATUS &amp; flag.
 */
public class PurchasedTicketsTable extends DatabaseTable implements GeneratedKeyTable {

    /**
     * Order matters: getInsertSQL and getInsertValues follow it.
     */
    private static final String[] INSERT_COLUMNS = new String[]{
            "EVENT_ID", "EVENT_TAP_ID", "ORDER_ID", "ORDER_DISPLAY_ID", "USER_ID", "LAST_MODIFIED",
            "TICKET_TYPE", "TICKET_TYPE_ID", "TICKET_TYPE_DESCRIPTION", "SECTION", "SEAT_ROW", "SEAT",
            "SEAT_ID", "SEAT_INDEX", "SEAT_INCREMENT", "BARCODE_ID", "BARCODE_SIGNATURE",
            "BARCODE_URL", "BARCODE_DISPLAY_DATE", "REQUEST_BARCODE", "TRANSFER_STATUS",
            "TRANSFER_TOKEN", "VOIDED_DATE", "GA", "ROLLED_UP_PRICE", "TAXES", "EXIT_PORTAL",
            "EVENT_CODE", "EVENT_HOST", "PORTAL", "PORTAL_DISPLAY", "SIX_LINE", "POSTING_ID",
            "ORDER_TYPE", "POST_REQUEST_ID", "PRODUCT_ID", "SECNAM_DESCRIPTOR_E",
            "SECNAM_DESCRIPTOR_F", "DELIVERY_ID", "DELIVERY_SERVICE_LEVEL", "DELIVERY_TITLE",
            "DELIVERY_DESCRIPTION", "DELIVERY_CARRIER"
    };
    /**
     * The insert columns with _id last: it is the key of the update.
     */
    private static final String[] UPDATE_COLUMNS = withKey(INSERT_COLUMNS, "_id");

    /**
     * Returns a new array one longer than columns, with key in the last slot; the 43 insert
     * columns give 44, with _id at index 43. UPDATE_COLUMNS calls this while static fields
     * initialize in text order, so INSERT_COLUMNS has to stay declared above it or columns would
     * be null.
     */
    private static String[] withKey(String[] columns, String key) {
        String[] names = new String[columns.length + 1];
        System.arraycopy(columns, 0, names, 0, columns.length);
        names[columns.length] = key;
        return names;
    }

    /**
     * The table holds 44 columns: _id at slot 0, which is not in INSERT_COLUMNS, then each insert
     * column at its list position plus one. Each column's type, flag and default come from the
     * three helpers below, the flag being the negation of isRequired.
     */
    public PurchasedTicketsTable() {
        super("purchasedtickets", INSERT_COLUMNS.length + 1);
        setColumn(0, "_id", "INTEGER", false, true);
        int index = 1;
        for (String column : INSERT_COLUMNS) {
            setColumn(index++, column, getColumnType(column), !isRequired(column), getDefault(column));
        }

        // EVENT_ID points at events._id, so a ticket row refers to the event's row id; the event's
        // TAP id is kept apart in EVENT_TAP_ID.
        addForeignKey("EVENT_ID", "events", "_id");

        // With EVENT_ID leading, this index serves queries that filter by event, or by event and
        // user together.
        addIndex("index_purchasedtickets_event_user", new String[]{"EVENT_ID", "USER_ID"});
        addColumnIndex("index_purchasedtickets_barcode_id", "BARCODE_ID", Sort.ASC);
    }

    /**
     * These five are the only insert columns passed false as the flag; SEAT_INDEX and
     * TRANSFER_STATUS also get a default of 0 from getDefault.
     */
    private static boolean isRequired(String column) {
        return "EVENT_ID".equals(column) || "USER_ID".equals(column) || "LAST_MODIFIED".equals(column)
                || "SEAT_INDEX".equals(column) || "TRANSFER_STATUS".equals(column);
    }

    /**
     * Five flag or counter columns default to 0; every other column gets null, meaning no default.
     */
    private static String getDefault(String column) {
        if ("SEAT_INDEX".equals(column) || "SEAT_INCREMENT".equals(column) || "TRANSFER_STATUS".equals(column)
                || "REQUEST_BARCODE".equals(column) || "GA".equals(column)) {
            return "0";
        }
        return null;
    }

    /**
     * Eight columns are INTEGER and two REAL; everything else, including EVENT_TAP_ID and the
     * delivery fields, is TEXT. A type has to agree with how getValue writes the value and mapRow
     * reads it back, for example VOIDED_DATE as epoch milliseconds.
     */
    private static String getColumnType(String column) {
        if ("EVENT_ID".equals(column) || "LAST_MODIFIED".equals(column) || "SEAT_INDEX".equals(column)
                || "SEAT_INCREMENT".equals(column) || "REQUEST_BARCODE".equals(column)
                || "TRANSFER_STATUS".equals(column) || "VOIDED_DATE".equals(column) || "GA".equals(column)) {
            return "INTEGER";
        } else if ("ROLLED_UP_PRICE".equals(column) || "TAXES".equals(column)) {
            return "REAL";
        }
        return "TEXT";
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
    public String getInsertSQL() {
        return super.getInsertSQL(INSERT_COLUMNS);
    }

    @Override
    public String getUpdateSQL() {
        return super.getUpdateSQL(UPDATE_COLUMNS, "_id");
    }

    @Override
    public String[] getInsertValues(AbstractEntity ticket) {
        // The cast is unchecked, so an entity that is not a PurchasedTicket throws
        // ClassCastException.
        return getValues(INSERT_COLUMNS, (PurchasedTicket) ticket);
    }

    /**
     * Binds 44 values; the ticket must already carry its row id, as mapRow sets it from _id, for
     * the WHERE clause to find its row.
     */
    public static String[] getUpdateValues(PurchasedTicket ticket) {
        return getValues(UPDATE_COLUMNS, ticket);
    }

    /**
     * Bind the ticket's row id.
     */
    @Override
    public String getSelectNewRowSQL(AbstractEntity entity) {
        return "SELECT * FROM " + getTableName() + " WHERE _id=?";
    }

    /**
     * The eligibility states as the sum of their flags.
     */
    private static int getTransferStatus(PurchasedTicket ticket) {
        // ORs the flags together: two states with flags 1 and 4 give 5, and an empty set gives 0,
        // the column's default.
        int status = 0;
        for (PurchasedTicket.Eligibility eligibility : ticket.getEligibilityStatus()) {
            status |= eligibility.flag;
        }
        return status;
    }

    /**
     * Tests every Eligibility value against status, so with the flags above 5 returns both states
     * and 0 an empty set; a bit that matches no flag is dropped.
     */
    private static EnumSet<PurchasedTicket.Eligibility> getEligibility(int status) {
        EnumSet<PurchasedTicket.Eligibility> eligibility = EnumSet.noneOf(PurchasedTicket.Eligibility.class);
        for (PurchasedTicket.Eligibility value : PurchasedTicket.Eligibility.values()) {
            if ((status & value.flag) != 0) {
                eligibility.add(value);
            }
        }
        return eligibility;
    }

    /**
     * One string per listed column: 43 for INSERT_COLUMNS, 44 for UPDATE_COLUMNS with the row id
     * last.
     */
    private static String[] getValues(String[] columns, PurchasedTicket ticket) {
        String[] values = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            values[i] = getValue(columns[i], ticket);
        }
        return values;
    }

    private static String getValue(String column, PurchasedTicket ticket) {
        // Fetched once before the branches; each DELIVERY_ column returns null when the ticket has
        // no delivery option, so all five are null in that case.
        DeliveryOption delivery = ticket.getDeliveryOption();
        if ("_id".equals(column)) {
            return ticket.getId();
        } else if ("EVENT_ID".equals(column)) {
            return ticket.getEventRowId();
        } else if ("EVENT_TAP_ID".equals(column)) {
            return ticket.getEventTapId();
        } else if ("ORDER_ID".equals(column)) {
            return ticket.getOrderNumber();
        } else if ("ORDER_DISPLAY_ID".equals(column)) {
            return ticket.getOrderDisplayNumber();
        } else if ("USER_ID".equals(column)) {
            return ticket.getUsername();
        } else if ("LAST_MODIFIED".equals(column)) {
            return Long.toString(ticket.getLastModified());
        } else if ("TICKET_TYPE".equals(column)) {
            // Stored by enum name, because mapRow rebuilds it with TicketType.valueOf.
            return ticket.getType() == null ? null : ticket.getType().name();
        } else if ("TICKET_TYPE_ID".equals(column)) {
            return ticket.getTicketTypeId();
        } else if ("TICKET_TYPE_DESCRIPTION".equals(column)) {
            return ticket.getTicketTypeDescription();
        } else if ("SECTION".equals(column)) {
            return ticket.getSection();
        } else if ("SEAT_ROW".equals(column)) {
            return ticket.getRow();
        } else if ("SEAT".equals(column)) {
            return ticket.getSeat();
        } else if ("SEAT_ID".equals(column)) {
            return ticket.getSeatId();
        } else if ("SEAT_INDEX".equals(column)) {
            return Integer.toString(ticket.getSeatIndex());
        } else if ("SEAT_INCREMENT".equals(column)) {
            return Integer.toString(ticket.getSeatIncrement());
        } else if ("BARCODE_ID".equals(column)) {
            return ticket.getBarcodeId();
        } else if ("BARCODE_SIGNATURE".equals(column)) {
            return ticket.getBarcodeSignature();
        } else if ("BARCODE_URL".equals(column)) {
            return ticket.getBarcodeURL();
        } else if ("BARCODE_DISPLAY_DATE".equals(column)) {
            return ticket.getBarcodeDisplayDate();
        } else if ("REQUEST_BARCODE".equals(column)) {
            // Booleans are stored as 1 or 0; mapRow treats any value above 0 as true.
            return ticket.requestBarcode() ? "1" : "0";
        } else if ("TRANSFER_STATUS".equals(column)) {
            return Integer.toString(getTransferStatus(ticket));
        } else if ("TRANSFER_TOKEN".equals(column)) {
            return ticket.getTransferRequestToken();
        } else if ("VOIDED_DATE".equals(column)) {
            // Stored as epoch milliseconds; a null date gives null, which getContentValues leaves
            // out.
            Date date = ticket.getVoidedDate();
            return date == null ? null : Long.toString(date.getTime());
        } else if ("GA".equals(column)) {
            return ticket.isGA() ? "1" : "0";
        } else if ("ROLLED_UP_PRICE".equals(column)) {
            // Prices are written with Double.toString into REAL columns and read back with
            // getDouble.
            return Double.toString(ticket.getRolledUpTicketPrice());
        } else if ("TAXES".equals(column)) {
            return Double.toString(ticket.getTaxes());
        } else if ("EXIT_PORTAL".equals(column)) {
            return ticket.getExitPortal();
        } else if ("EVENT_CODE".equals(column)) {
            return ticket.getEventCode();
        } else if ("EVENT_HOST".equals(column)) {
            return ticket.getEventHost();
        } else if ("PORTAL".equals(column)) {
            return ticket.getPortal();
        } else if ("PORTAL_DISPLAY".equals(column)) {
            return ticket.getPortalDisplay();
        } else if ("SIX_LINE".equals(column)) {
            return ticket.get6Line();
        } else if ("POSTING_ID".equals(column)) {
            return ticket.getPostingId();
        } else if ("ORDER_TYPE".equals(column)) {
            // Written with toString, unlike TICKET_TYPE, and read back through the order type's
            // String setter.
            return ticket.getOrderType() == null ? null : ticket.getOrderType().toString();
        } else if ("POST_REQUEST_ID".equals(column)) {
            return ticket.getPostRequestId();
        } else if ("PRODUCT_ID".equals(column)) {
            return ticket.getProductId();
        } else if ("SECNAM_DESCRIPTOR_E".equals(column)) {
            return ticket.getSecnamDescriptorE();
        } else if ("SECNAM_DESCRIPTOR_F".equals(column)) {
            return ticket.getSecnamDescriptorF();
        } else if ("DELIVERY_ID".equals(column)) {
            return delivery == null ? null : delivery.getId();
        } else if ("DELIVERY_SERVICE_LEVEL".equals(column)) {
            return delivery == null ? null : delivery.getServiceLevel();
        } else if ("DELIVERY_TITLE".equals(column)) {
            return delivery == null ? null : delivery.getTitle();
        } else if ("DELIVERY_DESCRIPTION".equals(column)) {
            return delivery == null ? null : delivery.getDescription();
        } else if ("DELIVERY_CARRIER".equals(column)) {
            return delivery == null ? null : delivery.getCarrier();
        }
        // A column name without a branch, including any newly added one, yields null.
        return null;
    }

    /**
     * The insert columns; a null value leaves its key out, so the column gets its default.
     */
    @Override
    public ContentValues getContentValues(Object object) {
        // Only INSERT_COLUMNS are put, so _id never appears and the table assigns the row id.
        PurchasedTicket ticket = (PurchasedTicket) object;
        ContentValues values = new ContentValues(INSERT_COLUMNS.length);
        for (String column : INSERT_COLUMNS) {
            String value = getValue(column, ticket);
            if (value != null) {
                values.put(column, value);
            }
        }
        return values;
    }

    @Override
    public Map<String, Object> getContentMap(Object object) {
        PurchasedTicket ticket = (PurchasedTicket) object;
        // Unlike getContentValues, this covers UPDATE_COLUMNS, so _id is included and null values
        // are kept as entries.
        Map<String, Object> content = new HashMap<String, Object>(UPDATE_COLUMNS.length);
        for (String column : UPDATE_COLUMNS) {
            content.put(column, getValue(column, ticket));
        }
        return content;
    }

    /**
     * Maps the cursor's current row; columns of other names are ignored. The delivery option is
     * set only when the row holds one.
     */
    @Override
    public PurchasedTicket mapRow(CursorInterface rs) throws SQLException {
        // Reads the current row without moving the cursor; callers position it, as mapRows does.
        if (rs == null || rs.isResultEmpty()) {
            return null;
        }
        String[] columns = rs.getColumnNames();
        PurchasedTicket ticket = new PurchasedTicket();
        // One option is filled across the five delivery branches; hasDelivery turns true on the
        // first non-null value, and an empty string counts, since only null is tested.
        DeliveryOption delivery = new DeliveryOption();
        boolean hasDelivery = false;
        for (int i = 0; i < columns.length; i++) {
            String column = columns[i];
            if ("_id".equals(column)) {
                ticket.setId(rs.getString(i));
            } else if ("EVENT_ID".equals(column)) {
                ticket.setEventRowId(rs.getString(i));
            } else if ("EVENT_TAP_ID".equals(column)) {
                ticket.setEventTapId(rs.getString(i));
            } else if ("ORDER_ID".equals(column)) {
                ticket.setOrderNumber(rs.getString(i));
            } else if ("ORDER_DISPLAY_ID".equals(column)) {
                ticket.setOrderDisplayNumber(rs.getString(i));
            } else if ("USER_ID".equals(column)) {
                ticket.setUsername(rs.getString(i));
            } else if ("LAST_MODIFIED".equals(column)) {
                ticket.setLastModified(rs.getLong(i));
            } else if ("TICKET_TYPE".equals(column)) {
                String type = rs.getString(i);
                // A null or empty name gives no type; a name that is not a TicketType constant
                // makes valueOf throw IllegalArgumentException.
                ticket.setType(Utils.isEmpty(type) ? null : TicketType.valueOf(type));
            } else if ("TICKET_TYPE_ID".equals(column)) {
                ticket.setTicketTypeId(rs.getString(i));
            } else if ("TICKET_TYPE_DESCRIPTION".equals(column)) {
                ticket.setTicketTypeDescription(rs.getString(i));
            } else if ("SECTION".equals(column)) {
                ticket.setSection(rs.getString(i));
            } else if ("SEAT_ROW".equals(column)) {
                ticket.setRow(rs.getString(i));
            } else if ("SEAT".equals(column)) {
                ticket.setSeat(rs.getString(i));
            } else if ("SEAT_ID".equals(column)) {
                ticket.setSeatId(rs.getString(i));
            } else if ("SEAT_INDEX".equals(column)) {
                ticket.setSeatIndex(rs.getInt(i));
            } else if ("SEAT_INCREMENT".equals(column)) {
                ticket.setSeatIncrement(rs.getInt(i));
            } else if ("BARCODE_ID".equals(column)) {
                ticket.setBarcodeId(rs.getString(i));
            } else if ("BARCODE_SIGNATURE".equals(column)) {
                ticket.setBarcodeSignature(rs.getString(i));
            } else if ("BARCODE_URL".equals(column)) {
                ticket.setBarcodeURL(rs.getString(i));
            } else if ("BARCODE_DISPLAY_DATE".equals(column)) {
                ticket.setBarcodeDisplayDate(rs.getString(i));
            } else if ("REQUEST_BARCODE".equals(column)) {
                ticket.setRequestBarcode(rs.getInt(i) > 0);
            } else if ("TRANSFER_STATUS".equals(column)) {
                ticket.replaceEligibility(getEligibility(rs.getInt(i)));
            } else if ("TRANSFER_TOKEN".equals(column)) {
                String token = rs.getString(i);
                // Only the request token is stored, so a TicketTransfer is rebuilt holding just
                // that token, and only when the token is nonempty.
                if (!Utils.isEmpty(token)) {
                    TicketTransfer transfer = new TicketTransfer();
                    transfer.setRequestTransferToken(token);
                    ticket.setTransferRequest(transfer);
                }
            } else if ("VOIDED_DATE".equals(column)) {
                // Read as text first to tell a null or empty value from 0, then read again as a
                // long of epoch milliseconds.
                String date = rs.getString(i);
                ticket.setVoidedDate(Utils.isEmpty(date) ? null : new Date(rs.getLong(i)));
            } else if ("GA".equals(column)) {
                ticket.setGA(rs.getInt(i) > 0);
            } else if ("ROLLED_UP_PRICE".equals(column)) {
                ticket.setRolledUpTicketPrice(rs.getDouble(i));
            } else if ("TAXES".equals(column)) {
                ticket.setTaxes(rs.getDouble(i));
            } else if ("EXIT_PORTAL".equals(column)) {
                ticket.setExitPortal(rs.getString(i));
            } else if ("EVENT_CODE".equals(column)) {
                ticket.setEventCode(rs.getString(i));
            } else if ("EVENT_HOST".equals(column)) {
                ticket.setEventHost(rs.getString(i));
            } else if ("PORTAL".equals(column)) {
                ticket.setPortal(rs.getString(i));
            } else if ("PORTAL_DISPLAY".equals(column)) {
                ticket.setPortalDisplay(rs.getString(i));
            } else if ("SIX_LINE".equals(column)) {
                ticket.set6Line(rs.getString(i));
            } else if ("POSTING_ID".equals(column)) {
                ticket.setPostingId(rs.getString(i));
            } else if ("ORDER_TYPE".equals(column)) {
                // Left unset when null or empty, so the ticket keeps whatever order type it was
                // constructed with.
                String orderType = rs.getString(i);
                if (!Utils.isEmpty(orderType)) {
                    ticket.setOrderType(orderType);
                }
            } else if ("POST_REQUEST_ID".equals(column)) {
                ticket.setPostRequestId(rs.getString(i));
            } else if ("PRODUCT_ID".equals(column)) {
                ticket.setProductId(rs.getString(i));
            } else if ("SECNAM_DESCRIPTOR_E".equals(column)) {
                ticket.setSecnamDescriptorE(rs.getString(i));
            } else if ("SECNAM_DESCRIPTOR_F".equals(column)) {
                ticket.setSecnamDescriptorF(rs.getString(i));
            } else if ("DELIVERY_ID".equals(column)) {
                String id = rs.getString(i);
                if (id != null) {
                    delivery.setId(id);
                    hasDelivery = true;
                }
            } else if ("DELIVERY_SERVICE_LEVEL".equals(column)) {
                String serviceLevel = rs.getString(i);
                if (serviceLevel != null) {
                    delivery.setServiceLevel(serviceLevel);
                    hasDelivery = true;
                }
            } else if ("DELIVERY_TITLE".equals(column)) {
                String title = rs.getString(i);
                if (title != null) {
                    delivery.setTitle(title);
                    hasDelivery = true;
                }
            } else if ("DELIVERY_DESCRIPTION".equals(column)) {
                String description = rs.getString(i);
                if (description != null) {
                    delivery.setDescription(description);
                    hasDelivery = true;
                }
            } else if ("DELIVERY_CARRIER".equals(column)) {
                String carrier = rs.getString(i);
                if (carrier != null) {
                    delivery.setCarrier(carrier);
                    hasDelivery = true;
                }
            }
        }
        if (hasDelivery) {
            ticket.setDeliveryOption(delivery);
        }
        return ticket;
    }

    /**
     * Returns an empty list, never null, when there are no rows.
     */
    public List<PurchasedTicket> mapRows(CursorInterface rs) throws SQLException {
        List<PurchasedTicket> tickets = new ArrayList<PurchasedTicket>();
        // An empty cursor or a failed moveToFirst returns the empty list; inside the branch
        // mapRow's null check cannot fire, so no null enters the list.
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            tickets.add(mapRow(rs));
            while (rs.moveToNext()) {
                tickets.add(mapRow(rs));
            }
        }
        return tickets;
    }

    /**
     * Every row keyed by the ticket's unique key (seat, row id or barcode, joined to the order
     * number); a later row with the same key replaces the earlier one.
     */
    public Map<String, PurchasedTicket> getTicketMap(CursorInterface rs) throws SQLException {
        Map<String, PurchasedTicket> tickets = new HashMap<String, PurchasedTicket>();
        for (PurchasedTicket ticket : mapRows(rs)) {
            // Two rows with the same unique key keep only the one read last; the key comes from
            // PurchasedTicket, not from the table's _id.
            tickets.put(ticket.getUniqueTicketKey(), ticket);
        }
        return tickets;
    }
}
