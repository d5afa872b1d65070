/*
 * Converts Venue objects to and from rows of the venues table. Every write path goes through
 * getValue, which turns one column name into one venue field as text, so INSERT_COLUMNS and
 * UPDATE_COLUMNS only choose which columns appear and in what order. The SQL from getInsertSQL and
 * getUpdateSQL is built from those same arrays, which keeps placeholders and values aligned.
 * Reading runs the other way: venueMapper matches each cursor column by name, and the list,
 * adapter and count mappers walk the cursor and call it row by row.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterListVenue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps Venue entities to the "venues" table. A venue is known by its TAP id: TAP_ID is unique,
 * events.VENUE_ID and marketvenue.VENUE_ID hold it, and a venue read back carries it both as its
 * id and as its tap id. _id is only the row number.
 */
public class VenueTable extends DatabaseTable {

    /**
     * Order matters: getInsertSQL and getInsertValues follow it.
     */
    private static final String[] INSERT_COLUMNS = new String[]{
            "TAP_ID", "DELETED", "LAST_MODIFIED", "VENUE_NAME", "STREET", "CITY", "REGION",
            "VENUE_STATE", "POST_CODE", "COUNTRY_ID", "COUNTRY_NAME", "PHONE", "LATITUDE",
            "LONGITUDE", "TIMEZONE", "MARKET_ID", "SEATING_CHART_URL", "GENERAL_INFO",
            "PARKING_INFO", "DIRECTION_INFO", "TRANSPORTATION_INFO", "ACCESSIBILITY_INFO",
            "MISC_INFO"
    };
    /**
     * TAP_ID stays last: it is the key of the update, so its value binds after the SET values.
     */
    private static final String[] UPDATE_COLUMNS = new String[]{
            "DELETED", "LAST_MODIFIED", "VENUE_NAME", "STREET", "CITY", "REGION",
            "VENUE_STATE", "POST_CODE", "COUNTRY_ID", "COUNTRY_NAME", "PHONE", "LATITUDE",
            "LONGITUDE", "TIMEZONE", "MARKET_ID", "SEATING_CHART_URL", "GENERAL_INFO",
            "PARKING_INFO", "DIRECTION_INFO", "TRANSPORTATION_INFO", "ACCESSIBILITY_INFO",
            "MISC_INFO", "TAP_ID"
    };

    /**
     * The 24 declared columns are _id plus the 23 names of INSERT_COLUMNS; each setColumn index
     * must stay below that count and be used once.
     */
    public VenueTable() {
        super("venues", 24);
        // _id is in neither column array, so no insert or update statement built here writes it,
        // and venueMapper skips it when reading.
        setColumn(0, "_id", "INTEGER", false, true);
        setColumn(1, "TAP_ID", "TEXT(25)", false);
        setColumn(2, "DELETED", "INTEGER", false, "0");
        setColumn(3, "LAST_MODIFIED", "INTEGER", false);
        setColumn(4, "VENUE_NAME", "TEXT", true);
        setColumn(5, "STREET", "TEXT", true);
        setColumn(6, "CITY", "TEXT", true);
        setColumn(7, "REGION", "TEXT", true);
        setColumn(8, "VENUE_STATE", "TEXT", true);
        setColumn(9, "POST_CODE", "TEXT(15)", true);
        setColumn(10, "COUNTRY_ID", "INTEGER", true);
        setColumn(11, "COUNTRY_NAME", "TEXT", true);
        setColumn(12, "PHONE", "TEXT", true);
        setColumn(13, "LATITUDE", "REAL", true);
        setColumn(14, "LONGITUDE", "REAL", true);
        setColumn(15, "TIMEZONE", "TEXT", true);
        setColumn(16, "MARKET_ID", "TEXT", true);
        setColumn(17, "SEATING_CHART_URL", "TEXT", true);
        setColumn(18, "GENERAL_INFO", "TEXT", true);
        setColumn(19, "PARKING_INFO", "TEXT", true);
        setColumn(20, "DIRECTION_INFO", "TEXT", true);
        setColumn(21, "TRANSPORTATION_INFO", "TEXT", true);
        setColumn(22, "ACCESSIBILITY_INFO", "TEXT", true);
        setColumn(23, "MISC_INFO", "TEXT", true);

        // With TAP_ID unique there is at most one row per tap id, so the update keyed on TAP_ID
        // changes at most one row.
        addUniqueIndex("UNIQUE_VENUE_TAP_ID", "TAP_ID");
        addColumnIndex("index_venue_name", "VENUE_NAME", Sort.ASC);
    }

    @Override
    public String[] getInsertColumnNames() {
        // Returns the shared static array itself, not a copy; writing into it would change the
        // column order of every later statement and value array.
        return INSERT_COLUMNS;
    }

    @Override
    public String[] getUpdateColumnNames() {
        // Also the shared array itself, not a copy, so callers must not write into it.
        return UPDATE_COLUMNS;
    }

    @Override
    public String getInsertSQL() {
        // The statement's columns come from INSERT_COLUMNS, the same array getInsertValues reads,
        // so the n-th value fills the n-th column.
        return super.getInsertSQL(INSERT_COLUMNS);
    }

    @Override
    public String getUpdateSQL() {
        // getUpdateValues reads this same UPDATE_COLUMNS array; building the statement and its
        // values from different arrays would misalign the bound values.
        return super.getUpdateSQL(UPDATE_COLUMNS, "TAP_ID");
    }

    /**
     * Gives 23 strings in INSERT_COLUMNS order; a venue with tap id "V7", deleted false and
     * lastModified 1500 starts {"V7", "0", "1500", ...}, and number columns are written as text
     * too.
     */
    public String[] getInsertValues(Venue venue) {
        return getValues(INSERT_COLUMNS, venue);
    }

    /**
     * The 23 strings in UPDATE_COLUMNS order, so the venue's tap id is the last value.
     */
    public static String[] getUpdateValues(Venue venue) {
        return getValues(UPDATE_COLUMNS, venue);
    }

    /**
     * For UPDATE venues SET TIMEZONE=? WHERE TAP_ID=?: the time zone, then the tap id.
     */
    public static String[] getUpdateLiteValues(Venue venue) {
        // Time zone "Europe/Paris" and tap id "V7" give {"Europe/Paris", "V7"}; a venue with no
        // tap id but id "V7" gives the same.
        return getValues(new String[]{"TIMEZONE", "TAP_ID"}, venue);
    }

    /**
     * The tap id, or the id when no tap id is set (the two are the same for a venue).
     */
    private static String getVenueTapId(Venue venue) {
        // Falls back when the tap id is null or empty as Utils.isEmpty judges it: tap id "" and id
        // "V7" give "V7", while tap id "T1" wins over any id. If both are empty, the id is
        // returned as it stands, which may be null.
        return Utils.isEmpty(venue.getTapId()) ? venue.getId() : venue.getTapId();
    }

    private static String[] getValues(String[] columns, Venue venue) {
        // One slot per requested column; a name getValue does not know leaves its slot null.
        String[] values = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            values[i] = getValue(columns[i], venue);
        }
        return values;
    }

    private static String getValue(String column, Venue venue) {
        // Read once before the column check; a venue without a country writes null to both
        // COUNTRY_ID and COUNTRY_NAME.
        Country country = venue.getCountry();
        if ("TAP_ID".equals(column)) {
            return getVenueTapId(venue);
        } else if ("DELETED".equals(column)) {
            // DELETED is stored as "1" or "0"; venueMapper reads any value above zero back as
            // deleted.
            return venue.isDeleted() ? "1" : "0";
        } else if ("LAST_MODIFIED".equals(column)) {
            return Long.toString(venue.getLastModified());
        } else if ("VENUE_NAME".equals(column)) {
            return venue.getVenueName();
        } else if ("STREET".equals(column)) {
            return venue.getStreet();
        } else if ("CITY".equals(column)) {
            return venue.getCity();
        } else if ("REGION".equals(column)) {
            return venue.getRegion();
        } else if ("VENUE_STATE".equals(column)) {
            return venue.getVenueState();
        } else if ("POST_CODE".equals(column)) {
            return venue.getPostCode();
        } else if ("COUNTRY_ID".equals(column)) {
            return country == null ? null : country.getId();
        } else if ("COUNTRY_NAME".equals(column)) {
            return country == null ? null : country.getCountryName();
        } else if ("PHONE".equals(column)) {
            return venue.getPhone();
        } else if ("LATITUDE".equals(column)) {
            return Double.toString(venue.getLatitude());
        } else if ("LONGITUDE".equals(column)) {
            return Double.toString(venue.getLongitude());
        } else if ("TIMEZONE".equals(column)) {
            return venue.getTimeZone();
        } else if ("MARKET_ID".equals(column)) {
            return venue.getMarketId();
        } else if ("SEATING_CHART_URL".equals(column)) {
            return venue.getSeatingChartURL();
        } else if ("GENERAL_INFO".equals(column)) {
            return venue.getGeneralInfo();
        } else if ("PARKING_INFO".equals(column)) {
            return venue.getParkingInfo();
        } else if ("DIRECTION_INFO".equals(column)) {
            return venue.getDirectionInfo();
        } else if ("TRANSPORTATION_INFO".equals(column)) {
            return venue.getTransportationInfo();
        } else if ("ACCESSIBILITY_INFO".equals(column)) {
            return venue.getAccessibilityInfo();
        } else if ("MISC_INFO".equals(column)) {
            return venue.getMiscInfo();
        }
        // Reached for any name outside the 23 known columns, such as "_id" or
        // "UPCOMING_CONCERT_COUNT", so those are never written.
        return null;
    }

    @Override
    public Map<String, Object> getContentMap(Object object) {
        // The table API takes Object; anything other than a Venue fails here with
        // ClassCastException.
        Venue venue = (Venue) object;
        // Keys are the 23 INSERT_COLUMNS names, never _id; every value is a String or null even
        // though the map is typed Object.
        Map<String, Object> content = new HashMap<String, Object>(INSERT_COLUMNS.length);
        for (String column : INSERT_COLUMNS) {
            content.put(column, getValue(column, venue));
        }
        return content;
    }

    /**
     * Maps the cursor's current row, or returns null for a null or empty cursor. Columns of other
     * names (such as _id) are ignored; a row of NULL columns gives a venue with no id.
     */
    public Venue venueMapper(CursorInterface rs) throws SQLException {
        // Reads only the row the cursor is on and never moves it, so the caller must position the
        // cursor first, as venueListMapper does.
        if (rs == null || rs.isResultEmpty()) {
            return null;
        }
        // Columns are matched by name, so any query's column order or subset works; a field whose
        // column the query lacks keeps its Venue default.
        String[] columns = rs.getColumnNames();
        Venue venue = new Venue();
        String countryId = null;
        String countryName = null;
        for (int i = 0; i < columns.length; i++) {
            String column = columns[i];
            if ("TAP_ID".equals(column)) {
                // The same tap id fills both id and tap id, the reverse of getVenueTapId.
                venue.setTapId(rs.getString(i));
                venue.setId(rs.getString(i));
            } else if ("DELETED".equals(column)) {
                venue.setDeleted(rs.getInt(i) > 0);
            } else if ("LAST_MODIFIED".equals(column)) {
                venue.setLastModified(rs.getLong(i));
            } else if ("VENUE_NAME".equals(column)) {
                venue.setVenueName(rs.getString(i));
            } else if ("STREET".equals(column)) {
                venue.setStreet(rs.getString(i));
            } else if ("CITY".equals(column)) {
                venue.setCity(rs.getString(i));
            } else if ("REGION".equals(column)) {
                venue.setRegion(rs.getString(i));
            } else if ("VENUE_STATE".equals(column)) {
                venue.setVenueState(rs.getString(i));
            } else if ("POST_CODE".equals(column)) {
                venue.setPostCode(rs.getString(i));
            } else if ("COUNTRY_ID".equals(column)) {
                // The country values are only held here because the two columns may arrive in
                // either order; the Country is built once after the loop.
                countryId = rs.getString(i);
            } else if ("COUNTRY_NAME".equals(column)) {
                countryName = rs.getString(i);
            } else if ("PHONE".equals(column)) {
                venue.setPhone(rs.getString(i));
            } else if ("LATITUDE".equals(column)) {
                venue.setLatitude(rs.getDouble(i));
            } else if ("LONGITUDE".equals(column)) {
                venue.setLongitude(rs.getDouble(i));
            } else if ("TIMEZONE".equals(column)) {
                venue.setTimeZone(rs.getString(i));
            } else if ("MARKET_ID".equals(column)) {
                venue.setMarketId(rs.getString(i));
            } else if ("SEATING_CHART_URL".equals(column)) {
                venue.setSeatingChartURL(rs.getString(i));
            } else if ("GENERAL_INFO".equals(column)) {
                venue.setGeneralInfo(rs.getString(i));
            } else if ("PARKING_INFO".equals(column)) {
                venue.setParkingInfo(rs.getString(i));
            } else if ("DIRECTION_INFO".equals(column)) {
                venue.setDirectionInfo(rs.getString(i));
            } else if ("TRANSPORTATION_INFO".equals(column)) {
                venue.setTransportationInfo(rs.getString(i));
            } else if ("ACCESSIBILITY_INFO".equals(column)) {
                venue.setAccessibilityInfo(rs.getString(i));
            } else if ("MISC_INFO".equals(column)) {
                venue.setMiscInfo(rs.getString(i));
            } else if ("UPCOMING_CONCERT_COUNT".equals(column)) {
                // Not a column of this table; only a query that adds a column of this name fills
                // the count.
                venue.setUpcomingConcertCount(rs.getInt(i));
            }
        }
        // If both country values are null or empty no Country is set, so the venue keeps whatever
        // country it was constructed with.
        if (!Utils.isEmpty(countryId) || !Utils.isEmpty(countryName)) {
            Country country = new Country();
            country.setId(countryId);
            country.setCountryName(countryName);
            venue.setCountry(country);
        }
        return venue;
    }

    /**
     * Returns an empty list, never null, when there are no rows.
     */
    public List<Venue> venueListMapper(CursorInterface rs) throws SQLException {
        List<Venue> venues = new ArrayList<Venue>();
        // moveToFirst restarts from the first row wherever the cursor stood; afterwards the cursor
        // is past the last row and stays open for the caller to close.
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            venues.add(venueMapper(rs));
            while (rs.moveToNext()) {
                venues.add(venueMapper(rs));
            }
        }
        return venues;
    }

    /**
     * The venues of every row as adapter rows with section headers of the given category type.
     */
    public AdapterListVenue venueListMapper(CursorInterface rs, int categoryType) throws SQLException {
        // A null or empty cursor gives an adapter over an empty list, since venueListMapper never
        // returns null.
        return new AdapterListVenue(categoryType, venueListMapper(rs));
    }

    /**
     * Reads rows of (UPCOMING_CONCERT_COUNT, TAP_ID) into a map from the venue's tap id to its
     * number of events; an empty map, never null, when there are no rows.
     */
    public Map<String, Integer> getEventCountMap(CursorInterface rs) throws SQLException {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            // Both columns are looked up once by name; a query missing either one gives an empty
            // map rather than failing.
            int countIndex = rs.getColumnIndex("UPCOMING_CONCERT_COUNT");
            int idIndex = rs.getColumnIndex("TAP_ID");
            if (countIndex < 0 || idIndex < 0) {
                return counts;
            }
            do {
                // A tap id seen twice keeps the later row's count: rows (3, "V1") then (5, "V1")
                // leave V1 mapped to 5.
                counts.put(rs.getString(idIndex), rs.getInt(countIndex));
            } while (rs.moveToNext());
        }
        return counts;
    }
}
