/*
 * Maps Event objects to and from rows of an "events" table and builds that table's schema and SQL
 * through the DatabaseTable superclass. On the read side, mapRow fills one Event for the current
 * cursor row by matching column names, so it works with joined projections that add venue and
 * order columns. mapRows, mapEventOrderRows and the adapter overload step through the cursor and
 * call mapRow for each row. On the write side, getContentValues, getContentMap and getValues turn
 * an Event into column values. The fixed name arrays INSERT_COLUMNS, UPDATE_COLUMNS and
 * DELETE_COLUMNS set the order both of the SQL from getInsertSQL, getUpdateSQL and getDeleteSQL
 * and of the matching value arrays, so each pair must be changed together.
 */
package com.obrenor.mobile.database;

import android.content.ContentValues;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.DateRange;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemEvent;
import com.obrenor.app.model.ui.AdapterListEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table definition for events whose rows are keyed by the numeric _id column and also by the
 * unique TAP_ID text column.
 */
public class EventTable extends DatabaseTable implements GeneratedKeyTable {

    /**
     * Used only by the adapter overload of mapRows, for debug tracing.
     */
    private static Logger logger = LoggerFactory.getLogger(EventTable.class);
    /**
     * Fields written by getDeleteSQL and getDeleteValues, with _id last as in UPDATE_COLUMNS;
     * getDeleteValues returns values in exactly this order.
     */
    private static final String[] DELETE_COLUMNS = {"DELETED", "LAST_MODIFIED", "_id"};

    //These columns are the columns filled by insert queries.
    private static final String[] INSERT_COLUMNS = {	"DELETED", 
                                                        "LAST_MODIFIED",
                                                        "TAP_ID", 
                                                        "EVENT_TITLE", 
                                                        "EVENT_SHORT_TITLE", 
                                                        "EVENT_START_DATE", 
                                                        "EVENT_END_DATE", 
                                                        "COLUMN_EVENT_DATE_TEXT", 
                                                        "TIMEZONE", 
                                                        "VENUE_ID",
                                                        "VENUE_NAME",
                                                        "CITY",
                                                        "REGION",
                                                        "ARTIST_NAMES", 
                                                        "IMAGE_URL", 
                                                        "SEARCH", 
                                                        "ONSALE_DATE", 
                                                        "OFFSALE_DATE", 
                                                        "SHELL",
                                                        "GREY_TEXT",
                                                        "SHELL_URL",
                                                        "SUPPORTS_BARCODES",
                                                        "BARCODE_FORMAT",
                                                        "COLUMN_EVENT_ALL_DAY"};   
    //These columns are the columns filled by update queries.
    private static final String[] UPDATE_COLUMNS = {	"LAST_MODIFIED", 
                                                        "EVENT_TITLE", 
                                                        "EVENT_SHORT_TITLE", 
                                                        "EVENT_START_DATE", 
                                                        "EVENT_END_DATE", 
                                                        "COLUMN_EVENT_DATE_TEXT", 
                                                        "TIMEZONE", 
                                                        "VENUE_ID",
                                                        "VENUE_NAME",
                                                        "CITY",
                                                        "REGION",
                                                        "ARTIST_NAMES", 
                                                        "IMAGE_URL", 
                                                        "SEARCH", 
                                                        "ONSALE_DATE", 
                                                        "OFFSALE_DATE",
                                                        "SHELL",
                                                        "GREY_TEXT", 
                                                        "SHELL_URL",
                                                        "SUPPORTS_BARCODES",
                                                        "BARCODE_FORMAT",
                                                        "COLUMN_EVENT_ALL_DAY",
                                                        "_id"};  

    /**
     * Declares all 25 columns by position 0 to 24; these positions do not follow INSERT_COLUMNS
     * order, which is why getInsertColumns resolves columns by name.
     */
    public EventTable() {		
        // The column count 25 must equal the number of setColumn calls below (indices 0 through
        // 24); add a column by raising it and using the next free index.
        super("events", 25);

        //This sets the columns for the table.
        setColumn(0, "_id", "INTEGER", false, true);
        // TAP_ID is the key that getIdMap and getSelectNewRowSQL look events up by, and the unique
        // index below allows one row per value.
        setColumn(1, "TAP_ID", "TEXT(25)", false);
        setColumn(2, "DELETED", "INTEGER", false, "0");		
        setColumn(3, "LAST_MODIFIED", "INTEGER", false);
        setColumn(4, "EVENT_TITLE", "TEXT", true);
        setColumn(5, "EVENT_SHORT_TITLE", "TEXT", true);

        setColumn(6, "EVENT_START_DATE", "INTEGER", true);
        setColumn(7, "EVENT_END_DATE", "INTEGER", true);
        setColumn(8, "COLUMN_EVENT_DATE_TEXT", "TEXT", true);            
        setColumn(9, "TIMEZONE", "TEXT", true);

        setColumn(10, "VENUE_ID", "INTEGER", true);
        setColumn(11, "VENUE_NAME", "TEXT", true);

        setColumn(12, "IMAGE_URL", "TEXT", true);
        setColumn(13, "ARTIST_NAMES", "TEXT", true);
        setColumn(14, "SEARCH", "TEXT", true);            
        setColumn(15, "ONSALE_DATE", "INTEGER", true);
        setColumn(16, "OFFSALE_DATE", "INTEGER", true);
        // The flag columns SHELL, GREY_TEXT, SUPPORTS_BARCODES and COLUMN_EVENT_ALL_DAY default to
        // 0, and every writer in this class stores them as the strings "1" or "0".
        setColumn(17, "SHELL", "INTEGER", false, "0");
        setColumn(18, "GREY_TEXT", "INTEGER", false, "0");
        setColumn(19, "SHELL_URL", "TEXT", true);
        setColumn(20, "SUPPORTS_BARCODES", "INTEGER", false, "0");
        setColumn(21, "BARCODE_FORMAT", "TEXT(15)", true);
        setColumn(22, "COLUMN_EVENT_ALL_DAY", "INTEGER", false, "0");

        // CITY and REGION take the last two positions, yet they sit mid-list in INSERT_COLUMNS and
        // UPDATE_COLUMNS; only name matching ties the two together.
        setColumn(23, "CITY", "TEXT", true);
        setColumn(24, "REGION", "TEXT", true);

        //This sets the indexes for the Table.
        addUniqueIndex("UNIQUE_EVENT_TAP_ID", "TAP_ID");

        //This sets the foreign keys for the table.
        addForeignKey("VENUE_ID", "venues", "_id");

        //This sets the search indexes for the table.
        addColumnIndex("index_event_image_url", "IMAGE_URL", Sort.ASC);
        // An ascending index on start date, alongside the image URL index above.
        addColumnIndex("index_event_start_date", "EVENT_START_DATE", Sort.ASC);
    }

    /**
     * Builds a TAP_ID to _id map over every row of the cursor, starting from the first row
     * whatever its current position. A null or empty cursor gives an empty map, not null. When two
     * rows share a TAP_ID, the later row's _id replaces the earlier one.
     */
    public Map<String, String> getIdMap(CursorInterface c) throws SQLException {
        Map<String, String> map = new HashMap<String, String>();
        // moveToFirst returning false is treated the same as an empty result.
        if (c == null || c.isResultEmpty() || !c.moveToFirst()) return map;
        // The first row is read before the loop because moveToNext in the loop advances past it.
        String[] idPair = this.getIdPair(c);        
        map.put(idPair[0], idPair[1]);
        while (c.moveToNext()) {
            idPair = this.getIdPair(c);        
            map.put(idPair[0], idPair[1]);
        }        
        return map;
    }
    
    /**
     * Reads only the current row and does not move the cursor; element 0 is TAP_ID and element 1
     * is _id. It returns null for a null or empty cursor, and a column absent from the projection
     * leaves its element null.
     */
    public String[] getIdPair(CursorInterface c) throws SQLException {
        if (c == null || c.isResultEmpty()) return null;
        String[] columns = c.getColumnNames();
        String[] idPair = new String[2];
         for (int i = 0; i < columns.length; i++) {

                if ("_id".equals(columns[i])) {
                    idPair[1] = c.getString(i);
                } else if ("TAP_ID".equals(columns[i])) {
                    idPair[0] = c.getString(i);
                }
            }            
        return idPair;

    }

    /**
     * Builds one Event from the current row by checking each column name, so any projection or
     * join works and columns it does not know are ignored. It returns null only for a null or
     * empty cursor. A Venue is attached even when no venue columns are present, and at most one
     * Order is created per row.
     */
    @Override
    public Event mapRow(CursorInterface c) throws SQLException {
        Event event = null;

        if (c != null && !c.isResultEmpty()) {
            String[] columns = c.getColumnNames();
            event = new Event();
            Venue venue = new Venue();
            event.setVenue(venue);

            // The order is created only by the first order column that carries a value, and later
            // order columns in the same row fill that same Order.
            Order order = null;
            Long onSaleStart = null;
            Long onSaleEnd = null;
            // VOIDED may come before any column that creates the order, so its value is held here
            // and applied after the loop.
            boolean voided = false;
            long date; 
            for (int i = 0; i < columns.length; i++) {

                if ("_id".equals(columns[i])) {
                    event.setId(c.getString(i));
                } else if ("TAP_ID".equals(columns[i])) {
                    event.setTapId(c.getString(i));
                } else if ("EVENT_TITLE".equals(columns[i])) {
                    event.setTitle(c.getString(i));
                } else if ("EVENT_SHORT_TITLE".equals(columns[i])) {
                    event.setShortTitle(c.getString(i));
                } else if ("COLUMN_EVENT_ALL_DAY".equals(columns[i])) {
                    event.setAllDayEvent(c.getInt(i) > 0);
                } else if ("EVENT_START_DATE".equals(columns[i])) {
                    date = c.getLong(i);
                    event.setStartDate(new Date(date));
                } else if ("EVENT_END_DATE".equals(columns[i])) {
                    date = c.getLong(i);
                    event.setEndDate(new Date(date));
                } else if ("VENUE_ID".equals(columns[i])) {
                    venue.setId(c.getString(i));
                } else if ("VENUE_NAME".equals(columns[i])) {
                    // In a join that returns VENUE_NAME more than once, the first non-empty value
                    // wins. For example, the values "" then "Hall" give "Hall", while "Arena" then
                    // "Hall" give "Arena". CITY, REGION and VENUE_TIME_ZONE follow the same rule.
                    if (Utils.isEmpty(venue.getVenueName()))
                        venue.setVenueName(c.getString(i));
                } else if ("CITY".equals(columns[i])) {
                    if (Utils.isEmpty(venue.getCity()))
                        venue.setCity(c.getString(i));
                } else if ("REGION".equals(columns[i])) {
                    if (Utils.isEmpty(venue.getRegion()))
                        venue.setRegion(c.getString(i));
                } else if ("VENUE_TIME_ZONE".equals(columns[i])) {
                    // VENUE_TIME_ZONE and SEATING_CHART_URL are not columns of this table; they
                    // are filled only when a query joins them in.
                    if (Utils.isEmpty(venue.getTimeZone()))
                        venue.setTimeZone(c.getString(i));
                } else if ("SEATING_CHART_URL".equals(columns[i])) {
                    venue.setSeatingChartURL(c.getString(i));
                } else if ("IMAGE_URL".equals(columns[i])) {
                    event.setImageURL(c.getString(i));
                } else if ("ARTIST_NAMES".equals(columns[i])) {
                    event.setArtistNames(c.getString(i));
                } else if ("SEARCH".equals(columns[i])) {
                    event.setSearchSummary(c.getString(i));
                } else if ("DELETED".equals(columns[i])) {
                    event.setDeleted(c.getInt(i) > 0);
                } else if ("LAST_MODIFIED".equals(columns[i])) {
                    event.setLastModified(c.getLong(i));
                } else if ("ORDER_ID".equals(columns[i])) {
                    String id = c.getString(i);
                    if (id != null) {
                        if (order == null) {
                            order = new Order();
                            event.addOrder(order);
                        }
                        order.setId(id);

                    }
                } else if ("DATE".equals(columns[i])) {
                    long orderDate = c.getLong(i);
                    if (orderDate != 0) {
                        if (order == null) {
                            order = new Order();
                            event.addOrder(order);
                        }
                        order.setDate(orderDate);
                    }                    
                } else if ("USER_ID".equals(columns[i])) {
                    String id = c.getString(i);
                    if (id != null) {
                        if (order == null) {
                            order = new Order();
                            event.addOrder(order);
                        }
                        order.setUserId(id);
                    }
                } else if ("ORDER_TYPE".equals(columns[i])) {
                    // Unlike the other order branches, this one creates the Order whatever the
                    // value is, and an empty type is mapped to HOST_PRIMARY.
                    String orderType = c.getString(i);
                    if (order == null) {
                        order = new Order();
                        event.addOrder(order);
                    }
                    //a missing order type defaults to HOST_PRIMARY
                    order.setOrderType(Utils.isEmpty(orderType) ? Order.OrderType.HOST_PRIMARY
                            : Order.OrderType.getOrderType(orderType));
                } else if ("DISPLAY_ID".equals(columns[i])) {
                    String id = c.getString(i);
                    if (id != null) {
                        if (order == null) {
                            order = new Order();
                            event.addOrder(order);
                        }                        
                        order.setDisplayId(id);
                    }
                } else if ("VOIDED".equals(columns[i])) {
                    // Any non-zero value counts as voided.
                    voided = (c.getInt(i) != 0);       
                } else if ("SHELL".equals(columns[i])) {
                    event.setShellEvent(c.getInt(i) > 0);                     
                } else if ("GREY_TEXT".equals(columns[i])) {
                    event.setGreyText(c.getInt(i) > 0);     
                } else if ("ONSALE_DATE".equals(columns[i])) {
                    // The on-sale range is built whichever of ONSALE_DATE and OFFSALE_DATE comes
                    // first. For example, start 1000 then end 5000 gives DateRange(1000, 5000)
                    // once the second column is read. If end 5000 comes first, DateRange(5000) is
                    // set, and reading start 1000 then replaces it with DateRange(1000, 5000).
                    onSaleStart = c.getLong(i);
                    if (onSaleStart != null && onSaleEnd != null)
                        event.setOnSaleRange(new DateRange(onSaleStart, onSaleEnd));
                    else if (event.getOnSaleRange() != null && event.getOnSaleRange().getEnd() > 0)
                        event.getOnSaleRange().setStart(onSaleStart);
                } else if ("OFFSALE_DATE".equals(columns[i])) {
                    // With only OFFSALE_DATE in the projection, the event gets the single-argument
                    // DateRange built from the end value.
                    onSaleEnd = c.getLong(i);
                    if (onSaleStart != null && onSaleEnd != null)
                        event.setOnSaleRange(new DateRange(onSaleStart, onSaleEnd));
                    else if (onSaleEnd != null)
                        event.setOnSaleRange(new DateRange(onSaleEnd));
                } else if ("SHELL_URL".equals(columns[i])) {
                    event.setShellURL(c.getString(i));
                } else if ("SUPPORTS_BARCODES".equals(columns[i])) {
                    event.setSupportsMDBarcodes(c.getInt(i) > 0);
                } else if ("COLUMN_EVENT_DATE_TEXT".equals(columns[i])) {
                    event.setEventDateText(c.getString(i));   
                } else if ("TIMEZONE".equals(columns[i])) {
                    event.setTimeZone(c.getString(i));     
                } else if ("BARCODE_FORMAT".equals(columns[i])) {
                     event.setBarcodeFormat(c.getString(i));
                }
            }

            // Applied only when an order exists, so VOIDED on its own creates no Order.
            if (order != null)
                order.setVoided(voided);
        }        

        return event;
    }

    /**
     * Returns one Event per row in cursor order, with no merging of rows that share an _id. A null
     * or empty cursor gives an empty list, not null.
     */
    public List<Event> mapRows(CursorInterface c) throws SQLException {        
        List<Event> events = new ArrayList<Event>();
        if (c == null || c.isResultEmpty() || !c.moveToFirst())
            return events;

        //Add the first row        
        events.add(this.mapRow(c));

        while (c.moveToNext()) {
            //Add the remaining rows
            events.add(this.mapRow(c));
        }

        return events;
    }

    /**
     * Merges joined event and order rows by _id, keeping events in first-seen order. For example,
     * rows (e1,o1), (e1,o2), (e2,o3) give [e1 with o1 and o2, e2 with o3]. Only orders are taken
     * from later duplicate rows; their other fields are discarded.
     */
    public List<Event> mapEventOrderRows(CursorInterface c) throws SQLException {        
        Map<String, Event> eventMap = new HashMap<String, Event>();
        List<Event> events = new ArrayList<Event>();

        // Unlike mapRows, a null or empty cursor returns null here, while a failed moveToFirst
        // returns an empty list.
        if (c == null || c.isResultEmpty())
            return null;

        if (c.moveToFirst()) {
            //Add the first row        
            Event event = this.mapRow(c);
            events.add(event);
            eventMap.put(event.getId(), event);

            while (c.moveToNext()) {
                //Add the remaining rows
                Event rowEvent = this.mapRow(c);
                Event cachedEvent = eventMap.get(rowEvent.getId());

                if (cachedEvent == null) {
                    events.add(rowEvent);
                    eventMap.put(rowEvent.getId(), rowEvent);
                } else {
                    // The cached Event is the one already in the result list, so adding orders to
                    // it updates that list entry in place.
                    cachedEvent.addOrders(rowEvent.getOrders());
                }
            }
        }
        return events;
    }

    /**
     * Wraps each row's Event in an AdapterItemEvent whose section is computed by the list created
     * with userPref. Rows are not merged by _id, and a null or empty cursor gives an empty list
     * object.
     */
    public AdapterListEvent mapRows(CursorInterface c, int userPref) throws SQLException {
        logger.debug("mapRows()");
        AdapterListEvent events = new AdapterListEvent(userPref);


        if (c != null && !c.isResultEmpty()) {
            logger.debug("mapRows() cursor has data");
            if (c.moveToFirst()) {
                //Add the first row        
                Event event = this.mapRow(c);
                events.addEvent(new AdapterItemEvent(event, events.getSection(event)));

                while (c.moveToNext()) {
                    //Add the remaining rows
                    event = this.mapRow(c);
                    events.addEvent(new AdapterItemEvent(event, events.getSection(event)));
                }
            }
        }

        return events;
    }

    /**
     * These columns are the columns filled by insert queries.
     */
    @Override
    public DatabaseColumn[] getInsertColumns() {
        DatabaseColumn[] columns = new DatabaseColumn[EventTable.INSERT_COLUMNS.length];

        DatabaseColumn[] tempColumns = getColumns();
        for (int i = 0; i < EventTable.INSERT_COLUMNS.length; i++) {

            for (DatabaseColumn column : tempColumns) {
                if (EventTable.INSERT_COLUMNS[i].equals(column.getColumnName())) {
                    columns[i] = column;
                    break;
                }
            }
        }

        return columns;        
    }

    /**
     * The returned order is the order getInsertValues produces values in; UPDATE_COLUMNS likewise
     * matches getUpdateValues.
     */
    @Override
    public String[] getInsertColumnNames() { return EventTable.INSERT_COLUMNS; }
    @Override
    public String[] getUpdateColumnNames() { return EventTable.UPDATE_COLUMNS; }
    
    @Override
    public ContentValues getContentValues(Object object) {
        // The cast fails with ClassCastException for anything other than an Event.
        Event event = (Event)object;

        // 19 is only the initial capacity; up to 25 keys are put below, _id included.
        ContentValues values = new ContentValues(19);

        // Booleans are stored as the strings "1" and "0" to match the INTEGER flag columns.
        values.put("DELETED", event.isDeleted() ? "1" : "0");
        values.put("LAST_MODIFIED", event.getLastModified());
        values.put("_id", event.getId());

        values.put("TAP_ID", event.getTapId());
        values.put("EVENT_TITLE", event.getTitle());
        values.put("EVENT_SHORT_TITLE", event.getShortTitle());
        Date date = event.getStartDate();
        values.put("COLUMN_EVENT_ALL_DAY", event.isAllDayEvent() ? "1" : "0");
        // A null date, an empty time zone, a null venue, an empty venue name, city or region, and
        // a null on-sale range all leave their keys out rather than storing null. Artist names and
        // the search summary are used as they currently stand, without the refresh that
        // getContentMap and getValues perform.
        if (date != null)
            values.put("EVENT_START_DATE", date.getTime());
        date = event.getEndDate();
        if (date != null)
            values.put("EVENT_END_DATE", date.getTime());
        values.put("COLUMN_EVENT_DATE_TEXT", event.getEventDateText());
        if(!Utils.isEmpty(event.getTimeZone()))
            values.put("TIMEZONE", event.getTimeZone());
        
        if(event.getVenue() != null){
            // VENUE_ID is put whenever a venue exists, even when its id is null.
            values.put("VENUE_ID", event.getVenue().getId());
            if(!Utils.isEmpty(event.getVenue().getVenueName()))
                values.put("VENUE_NAME", event.getVenue().getVenueName());
            if (!Utils.isEmpty(event.getVenue().getCity()))
                values.put("CITY", event.getVenue().getCity());
            if(!Utils.isEmpty(event.getVenue().getRegion()))
                values.put("REGION", event.getVenue().getRegion());
        }
        values.put("ARTIST_NAMES", event.getArtistNames());
        values.put("IMAGE_URL", event.getImageURL());
        values.put("SEARCH", event.getSearchSummary());
        values.put("SHELL", event.isShellEvent() ? "1" : "0"); 
        values.put("GREY_TEXT", event.isGreyText() ? "1" : "0");

        DateRange mDateRange = event.getOnSaleRange();
        if (mDateRange != null) {
            values.put("ONSALE_DATE", mDateRange.getStart());
            values.put("OFFSALE_DATE", mDateRange.getEnd());
        }
        values.put("SHELL_URL", event.getShellURL());
        values.put("SUPPORTS_BARCODES", event.supportsMDBarcodes() ? "1" : "0");
        values.put("BARCODE_FORMAT", event.getBarcodeFormat());

        return values;        
    }

    @Override
    public Map<String, Object> getContentMap(Object object) {
        // Holds the same keys and omission rules as getContentValues, but dates and the
        // last-modified time are kept as boxed longs rather than strings.
        Event event = (Event)object;

        Map<String, Object> contentMap = new HashMap<String, Object>(19);

        contentMap.put("DELETED", event.isDeleted() ? "1" : "0");
        contentMap.put("LAST_MODIFIED", event.getLastModified());
        contentMap.put("_id", event.getId());
        contentMap.put("TAP_ID", event.getTapId());

        contentMap.put("EVENT_TITLE", event.getTitle());
        contentMap.put("EVENT_SHORT_TITLE", event.getShortTitle());
        contentMap.put("COLUMN_EVENT_ALL_DAY", event.isAllDayEvent() ? "1" : "0");
        Date date = event.getStartDate();
        if (date != null)
            contentMap.put("EVENT_START_DATE", date.getTime());
        date = event.getEndDate();
        if (date != null)
            contentMap.put("EVENT_END_DATE", date.getTime());
        if(!Utils.isEmpty(event.getTimeZone()))
            contentMap.put("TIMEZONE", event.getTimeZone());
        contentMap.put("COLUMN_EVENT_DATE_TEXT", event.getEventDateText());
        
        if(event.getVenue() != null){
            contentMap.put("VENUE_ID", event.getVenue().getId());            
            String venueName = event.getVenue().getVenueName();
            String city = event.getVenue().getCity();
            String region = event.getVenue().getRegion();
            if(!Utils.isEmpty(venueName))
                contentMap.put("VENUE_NAME", venueName);
            if(!Utils.isEmpty(city))
                contentMap.put("CITY", city);
            if (!Utils.isEmpty(region))
                contentMap.put("REGION", region);
        
        }
        // Recomputes artist names and the search summary on the event itself before reading them,
        // so this method changes the event it is given.
        event.refreshArtistNames();
        contentMap.put("ARTIST_NAMES", event.getArtistNames());
        contentMap.put("IMAGE_URL", event.getImageURL());
        
        event.refreshSearchSummary();
        contentMap.put("SEARCH", event.getSearchSummary());        
        contentMap.put("SHELL", event.isShellEvent() ? "1" : "0");  
        contentMap.put("GREY_TEXT", event.isGreyText() ? "1" : "0");

        DateRange mDateRange = event.getOnSaleRange();
        if (mDateRange != null) {
            contentMap.put("ONSALE_DATE", mDateRange.getStart());
            contentMap.put("OFFSALE_DATE", mDateRange.getEnd());
        }
        contentMap.put("SHELL_URL", event.getShellURL());
        contentMap.put("SUPPORTS_BARCODES", event.supportsMDBarcodes() ? "1" : "0");
        contentMap.put("BARCODE_FORMAT", event.getBarcodeFormat());

        return contentMap;         
    }

    @Override
    public String[] getInsertValues(AbstractEntity event) {
        // Values come back in INSERT_COLUMNS order, which is also the column order of
        // getInsertSQL, so the two line up.
        return EventTable.getValues(EventTable.INSERT_COLUMNS, (Event)event);
    }

    /**
     * _id comes last, matching the key column that getUpdateSQL is given; DELETED and TAP_ID are
     * not in UPDATE_COLUMNS, so an update leaves them as they are.
     */
    public static String[] getUpdateValues(Event event) {
        return EventTable.getValues(EventTable.UPDATE_COLUMNS, event);
    }

    /**
     * Gives DELETED, LAST_MODIFIED and _id values in the order that getDeleteSQL uses.
     */
    public static String[] getDeleteValues(Event event) {
        return EventTable.getValues(DELETE_COLUMNS, event);
    }

    /**
     * Only IMAGE_URL then _id; whatever SQL these values are bound to must use that same order.
     */
    public static String[] getUpdateLiteValues(Event event) {        
        return EventTable.getValues(new String[]{"IMAGE_URL","_id"}, event);
    }

    /**
     * Start date as epoch milliseconds, or null, followed by _id.
     */
    public static String[] getUpdateEventStartDate(Event event) {
        return EventTable.getValues(new String[]{"EVENT_START_DATE","_id"}, event);
    }

    /**
     * End date as epoch milliseconds, or null, followed by _id.
     */
    public static String[] getUpdateEventEndDate(Event event) {
        return EventTable.getValues(new String[]{"EVENT_END_DATE","_id"}, event);
    }

    /**
     * This returns the values for the given column names.
     * 
     * @param columns the columns to set.
     * @param eventPojo the event to extract values from.
     * @return the values for the given column names.  This will return null if eventPojo is null.
     */
    private static String[] getValues(String[] columns, Event eventPojo) {

        // Each value is a string, or null when the source is null: dates and times become decimal
        // epoch milliseconds and flags become "1" or "0". For example, columns
        // {"EVENT_START_DATE","_id"} with a start of 1000 ms and id "7" give {"1000","7"}. A
        // column name not handled below leaves its slot null.
        if (eventPojo == null)
            return null;
        
        // Refreshed on every call, even when the requested columns include neither ARTIST_NAMES
        // nor SEARCH, so the event is modified either way.
        eventPojo.refreshArtistNames();
        eventPojo.refreshSearchSummary();

        String columnValues[] = new String[columns.length];

        for (int i = 0; i < columns.length; i++) {
            if ("_id".equals(columns[i])) {
                columnValues[i] = eventPojo.getId();
            } else if ("TAP_ID".equals(columns[i])) {
                columnValues[i] = eventPojo.getTapId();
            } else if ("EVENT_TITLE".equals(columns[i])) {
                columnValues[i] = eventPojo.getTitle();
            } else if ("EVENT_SHORT_TITLE".equals(columns[i])) {
                columnValues[i] = eventPojo.getShortTitle();
            } else if ("COLUMN_EVENT_ALL_DAY".equals(columns[i])) {
                columnValues[i] = (eventPojo.isAllDayEvent()) ? "1" : "0";
            } else if ("EVENT_START_DATE".equals(columns[i])) {
                Date date = eventPojo.getStartDate();
                columnValues[i] = (date != null) ? Long.toString(date.getTime()) : null;
            } else if ("EVENT_END_DATE".equals(columns[i])) {
                Date date = eventPojo.getEndDate();
                columnValues[i] = (date != null) ? Long.toString(eventPojo.getEndDate().getTime()) : null;
            } else if ("COLUMN_EVENT_DATE_TEXT".equals(columns[i])) {
                columnValues[i] = eventPojo.getEventDateText();
            } else if ("TIMEZONE".equals(columns[i])) {
                columnValues[i] = eventPojo.getTimeZone();
            } else if ("VENUE_ID".equals(columns[i])) {
                Venue venue = eventPojo.getVenue();
                // A missing venue gives null for VENUE_ID, VENUE_NAME, CITY and REGION alike.
                columnValues[i] = (venue == null) ? null : venue.getId();
            } else if ("VENUE_NAME".equals(columns[i])) {
                Venue venue = eventPojo.getVenue();
                columnValues[i] = (venue == null) ? null : venue.getVenueName();
            } else if ("CITY".equals(columns[i])) {
                Venue venue = eventPojo.getVenue();
                columnValues[i] = (venue == null) ? null : venue.getCity();
            } else if ("REGION".equals(columns[i])) {
                Venue venue = eventPojo.getVenue();
                columnValues[i] = (venue == null) ? null : venue.getRegion();
            } else if ("IMAGE_URL".equals(columns[i])) {
                columnValues[i] = eventPojo.getImageURL();
            } else if ("ARTIST_NAMES".equals(columns[i])) {
                columnValues[i] = eventPojo.getArtistNames();
            } else if ("SEARCH".equals(columns[i])) {
                columnValues[i] = eventPojo.getSearchSummary();
            } else if ("DELETED".equals(columns[i])) {
                columnValues[i] = eventPojo.isDeleted() ? "1" : "0";
            } else if ("LAST_MODIFIED".equals(columns[i])) {
                // getLastModified is turned into text here with no null check.
                columnValues[i] = Long.toString(eventPojo.getLastModified());
            } else if ("SHELL".equals(columns[i])) {
                columnValues[i] = eventPojo.isShellEvent() ? "1" : "0";  
            } else if ("GREY_TEXT".equals(columns[i])) {
                columnValues[i] = eventPojo.isGreyText() ? "1" : "0";  
            } else if ("ONSALE_DATE".equals(columns[i])) {
                // With no on-sale range, both ONSALE_DATE and OFFSALE_DATE stay null.
                DateRange dateRange = eventPojo.getOnSaleRange();
                if (dateRange != null)
                    columnValues[i] = Long.toString(dateRange.getStart());
            } else if ("OFFSALE_DATE".equals(columns[i])) {
                DateRange dateRange = eventPojo.getOnSaleRange();
                if (dateRange != null)
                    columnValues[i] = Long.toString(dateRange.getEnd());
            } else if ("SHELL_URL".equals(columns[i])) {
                columnValues[i] = eventPojo.getShellURL();
            }  else if ("SUPPORTS_BARCODES".equals(columns[i])) {
                columnValues[i] = eventPojo.supportsMDBarcodes() ? "1" : "0";
            }  else if ("BARCODE_FORMAT".equals(columns[i])) {
                columnValues[i] = eventPojo.getBarcodeFormat();
            }
        }

        return columnValues;
    }

    /**
     * This gets the SQL to insert the rows into the table.
     * @return the SQL to insert the rows into the table.
     */ 
    @Override
    public String getInsertSQL() {
        // Built from INSERT_COLUMNS, the same array getInsertValues and getInsertColumns follow.
        return super.getInsertSQL(EventTable.INSERT_COLUMNS);
    }

    /**
     * This gets the SQL to update the rows in the table.
     * @return the SQL to update the rows in the table.
     */
    @Override
    public String getUpdateSQL() {
        // _id is the key column here and is also the last entry of UPDATE_COLUMNS.
        return super.getUpdateSQL(EventTable.UPDATE_COLUMNS, "_id");
    }

    /**
     * This gets the SQL to delete the rows in the table.
     * @return the SQL to delete the rows in the table.
     */
    @Override
    public String getDeleteSQL() {
        // Reuses the update builder with DELETE_COLUMNS, so a delete sets DELETED and
        // LAST_MODIFIED on the row matched by _id, using values from getDeleteValues.
        return super.getUpdateSQL(EventTable.DELETE_COLUMNS, "_id");
    }


    @Override
    public String getSelectNewRowSQL(AbstractEntity entity) {
        // Finds the row for the event's TAP_ID, leaving out rows marked deleted.
        Event event = (Event)entity;
        String tapId = event.getTapId();
        //escape quotes so the id stays inside the SQL literal
        String escapedTapId = (tapId == null) ? null : tapId.replace("'", "''");
        return "SELECT * FROM " + getTableName() + " WHERE TAP_ID='" + escapedTapId + "' AND DELETED=0"; 
    }

}
