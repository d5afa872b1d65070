package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Market;

import java.sql.SQLException;

/**
 * The "marketdownloads" table: one row per downloaded market (its meta id) with the start and end
 * of the time span whose events were downloaded.
 */
public class MarketTable extends DatabaseTable {

    /**
     * Order matters: getInsertSQL and getInsertValues follow it.
     */
    private static final String[] INSERT_COLUMNS = new String[]{"_id", "START_TIME", "END_TIME", "LAST_MODIFIED"};
    /**
     * _id stays last: it is the key of the update.
     */
    private static final String[] UPDATE_COLUMNS = new String[]{"START_TIME", "END_TIME", "LAST_MODIFIED", "_id"};
    private static final String[] DELETE_COLUMNS = new String[]{"_id"};

    public MarketTable() {
        super("marketdownloads", INSERT_COLUMNS.length);
        setColumn(0, "_id", "TEXT", false);
        setColumn(1, "START_TIME", "INTEGER", false);
        setColumn(2, "END_TIME", "INTEGER", false);
        setColumn(3, "LAST_MODIFIED", "INTEGER", false);
        setPrimaryKeyFields(DELETE_COLUMNS);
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
     * UPDATE marketdownloads SET START_TIME=?,END_TIME=?,LAST_MODIFIED=? WHERE _id=?
     */
    @Override
    public String getUpdateSQL() {
        return super.getUpdateSQL(UPDATE_COLUMNS, "_id");
    }

    /**
     * Removes the row: bind the meta id.
     */
    @Override
    public String getDeleteSQL() {
        return super.getDeleteRowSQL(DELETE_COLUMNS);
    }

    public String[] getInsertValues(String metaId, long startTime, long endTime) {
        return new String[]{metaId, Long.toString(startTime), Long.toString(endTime),
                Long.toString(System.currentTimeMillis())};
    }

    /**
     * In UPDATE_COLUMNS order, the meta id last.
     */
    public static String[] getUpdateValues(String metaId, long startTime, long endTime) {
        return new String[]{Long.toString(startTime), Long.toString(endTime),
                Long.toString(System.currentTimeMillis()), metaId};
    }

    /**
     * Null when the cursor holds no row: a market is returned only for a stored download.
     */
    public Market mapRow(CursorInterface rs) throws SQLException {
        if (rs == null || rs.isResultEmpty() || !rs.moveToFirst()) {
            return null;
        }
        return new Market();
    }
}
