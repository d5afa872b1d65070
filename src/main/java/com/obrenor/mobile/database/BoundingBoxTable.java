/*
 * Stores each market's area as two corner points in SQLite and reads it back. The constructor
 * declares the eight-column schema, getInsertSQL and getInsertValues write a row without its _id,
 * and mapRow and mapRows turn cursor rows into BoundingBox objects. INSERT_COLUMNS ties the insert
 * statement to the order of the values array, so the two must change together.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.BoundingBox;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps BoundingBox entities to the "boundingboxes" table: the corners of each market's area,
 * with _id as the generated key.
 */
public class BoundingBoxTable extends DatabaseTable {

    /**
     * The generated key: mapRow reads it back, but it is never written, since INSERT_COLUMNS
     * leaves it out.
     */
    static final String COLUMN_ID = "_id";
    static final String COLUMN_MARKET_ID = "MARKET_ID";
    static final String COLUMN_CITY = "CITY";
    static final String COLUMN_SOUTHEAST_LATITUDE = "SOUTHEAST_LATITUDE";
    static final String COLUMN_SOUTHEAST_LONGITUDE = "SOUTHEAST_LONGITUDE";
    static final String COLUMN_NORTHWEST_LATITUDE = "NORTHWEST_LATITUDE";
    static final String COLUMN_NORTHWEST_LONGITUDE = "NORTHWEST_LONGITUDE";
    static final String COLUMN_LAST_MODIFIED = "LAST_MODIFIED";

    /**
     * Leaves out _id so the database assigns it; getInsertValues follows this order.
     */
    private static final String[] INSERT_COLUMNS = new String[]{
            COLUMN_MARKET_ID, COLUMN_CITY, COLUMN_SOUTHEAST_LATITUDE, COLUMN_SOUTHEAST_LONGITUDE,
            COLUMN_NORTHWEST_LATITUDE, COLUMN_NORTHWEST_LONGITUDE, COLUMN_LAST_MODIFIED
    };

    public BoundingBoxTable() {
        // 8 is the column count, _id plus the seven insert columns, so the setColumn indexes below
        // run from 0 to 7.
        super("boundingboxes", 8);
        setColumn(0, COLUMN_ID, "INTEGER", false, true);
        setColumn(1, COLUMN_MARKET_ID, "INTEGER", false);
        // CITY is the only column declared nullable, so a box without a city still inserts.
        setColumn(2, COLUMN_CITY, "TEXT", true);
        setColumn(3, COLUMN_SOUTHEAST_LATITUDE, "REAL", false);
        setColumn(4, COLUMN_SOUTHEAST_LONGITUDE, "REAL", false);
        setColumn(5, COLUMN_NORTHWEST_LATITUDE, "REAL", false);
        setColumn(6, COLUMN_NORTHWEST_LONGITUDE, "REAL", false);
        setColumn(7, COLUMN_LAST_MODIFIED, "INTEGER", false);
    }

    @Override
    public String getInsertSQL() {
        return getInsertSQL(INSERT_COLUMNS);
    }

    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }

    /**
     * Values come as strings in INSERT_COLUMNS order; for example, a market id of 12 becomes "12"
     * and a latitude of 40.5 becomes "40.5".
     */
    public String[] getInsertValues(BoundingBox box) {
        return new String[]{
                Integer.toString(box.getMarketId()),
                box.getCity(),
                Double.toString(box.getSouthEastLatitude()),
                Double.toString(box.getSouthEastLongitude()),
                Double.toString(box.getNorthWestLatitude()),
                Double.toString(box.getNorthWestLongitude()),
                Long.toString(box.getLastModified())
        };
    }

    /**
     * Maps the cursor's current row; columns of other names are ignored.
     */
    public BoundingBox mapRow(CursorInterface rs) throws SQLException {
        // A null or empty cursor gives null, not an empty box; mapRows makes the same check, so it
        // never adds a null.
        if (rs == null || rs.isResultEmpty()) {
            return null;
        }
        // Columns are matched by name, so a query may select them in any order or leave some out,
        // and any missing ones keep the BoundingBox defaults.
        String[] columns = rs.getColumnNames();
        BoundingBox box = new BoundingBox();
        for (int i = 0; i < columns.length; i++) {
            if (COLUMN_ID.equals(columns[i])) {
                box.setId(rs.getString(i));
            } else if (COLUMN_MARKET_ID.equals(columns[i])) {
                box.setMarketId(rs.getInt(i));
            } else if (COLUMN_CITY.equals(columns[i])) {
                box.setCity(rs.getString(i));
            } else if (COLUMN_SOUTHEAST_LATITUDE.equals(columns[i])) {
                box.setSouthEastLatitude(rs.getDouble(i));
            } else if (COLUMN_SOUTHEAST_LONGITUDE.equals(columns[i])) {
                box.setSouthEastLongitude(rs.getDouble(i));
            } else if (COLUMN_NORTHWEST_LATITUDE.equals(columns[i])) {
                box.setNorthWestLatitude(rs.getDouble(i));
            } else if (COLUMN_NORTHWEST_LONGITUDE.equals(columns[i])) {
                box.setNorthWestLongitude(rs.getDouble(i));
            } else if (COLUMN_LAST_MODIFIED.equals(columns[i])) {
                box.setLastModified(rs.getLong(i));
            }
        }
        return box;
    }

    /**
     * Returns an empty list, never null, when there are no rows.
     */
    public List<BoundingBox> mapRows(CursorInterface rs) throws SQLException {
        List<BoundingBox> boxes = new ArrayList<BoundingBox>();
        // moveToFirst puts the cursor on the first row, which is mapped before the loop because
        // each moveToNext advances before its mapping. The loop ends when moveToNext returns
        // false.
        if (rs != null && !rs.isResultEmpty() && rs.moveToFirst()) {
            boxes.add(mapRow(rs));
            while (rs.moveToNext()) {
                boxes.add(mapRow(rs));
            }
        }
        return boxes;
    }
}
