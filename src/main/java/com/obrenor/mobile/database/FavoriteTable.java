/*
 * Defines the favorites table, with one INTEGER column each for event, artist and venue ids, a
 * last-modified time and a music-scrape flag. It also builds the SQL strings and matching
 * parameter arrays that FavoriteSQLHelper runs. Each SQL builder pairs with a values method,
 * linked by @see, and the array order must follow the placeholder order. Timestamps are taken from
 * System.currentTimeMillis when a values array is built. mapRows turns a cursor over an id column
 * into a list of strings.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FavoriteTable extends DatabaseTable {

    final static String TABLE_FAVORITE = "favorites";

    final static String COLUMN_ARTIST_ID 			= "ARTIST_ID";
    final static String COLUMN_VENUE_ID 			= "VENUE_ID";
    final static String COLUMN_EVENT_ID 			= "EVENT_ID";
    final static String COLUMN_LAST_MODIFIED 		= "LAST_MODIFIED";
    /**
     * The SQL name of the flag column is "COLUMN_MUSIC_SCRAPE", which is the text that appears in
     * the generated statements.
     */
    final static String COLUMN_MUSIC_SCRAPE_CHECK 	= "COLUMN_MUSIC_SCRAPE";

    /**
     * Only the length is read, to size the column set. The constructor assigns positions in its
     * own order, with EVENT_ID at index 0, not in this array's order.
     */
    final static String[] FAVORITE_COLUMNS = new String[] {
        COLUMN_ARTIST_ID,
        COLUMN_VENUE_ID,
        COLUMN_EVENT_ID,
        COLUMN_LAST_MODIFIED,
        COLUMN_MUSIC_SCRAPE_CHECK
    };

    public FavoriteTable() {
        super(TABLE_FAVORITE, FAVORITE_COLUMNS.length);

        setColumn(0, COLUMN_EVENT_ID, "INTEGER", true);
        setColumn(1, COLUMN_ARTIST_ID, "INTEGER", true);        
        setColumn(2, COLUMN_VENUE_ID, "INTEGER", true);
        setColumn(3, COLUMN_LAST_MODIFIED, "INTEGER", false);
        setColumn(4, COLUMN_MUSIC_SCRAPE_CHECK, "INTEGER", false, "0");


        // The three id columns together form the primary key, and each is tied to the _id column
        // of events, artists or venues.
        setPrimaryKeyFields(new String[]{COLUMN_EVENT_ID, COLUMN_ARTIST_ID, COLUMN_VENUE_ID});
        addForeignKey(COLUMN_EVENT_ID, "events", "_id");
        addForeignKey(COLUMN_ARTIST_ID, "artists", "_id");
        addForeignKey(COLUMN_VENUE_ID, "venues", "_id");
    }


    /**
     * @see FavoriteTable#getInsertValues(String, boolean)
     */
    public String getInsertSQL(String column) {
        // For EVENT_ID this yields "INSERT INTO favorites (EVENT_ID, LAST_MODIFIED) VALUES (?,?)".
        // The column name is concatenated as given, so callers pass one of the constants.
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO ");
        sb.append(getTableName());
        sb.append(" (");
        sb.append(column).append(", ");
        sb.append(FavoriteTable.COLUMN_LAST_MODIFIED);
        sb.append(") VALUES (");
        sb.append("?,?)");

        return sb.toString();
    }
    
    /**
     * @see FavoriteTable#getInsertArtistValues(String, boolean, boolean)
     */
    public String getInsertArtistSQL() {
        // The placeholders follow getInsertArtistValues: {id, millis, "1"/"0"}.
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO ");
        sb.append(getTableName());
        sb.append(" (");
        sb.append(FavoriteTable.COLUMN_ARTIST_ID).append(", ");
        sb.append(FavoriteTable.COLUMN_LAST_MODIFIED).append(", ");
        sb.append(FavoriteTable.COLUMN_MUSIC_SCRAPE_CHECK);
        sb.append(") VALUES (");
        sb.append("?,?,?)");

        return sb.toString();
    }

    public String getDeleteFavoriteArtistSQL() {
        // These delete by direct equality on the favorites column, unlike getDeleteArtistSQL,
        // which resolves a TAP_ID through the artists table.
        return getDeleteFavoriteSQL(COLUMN_ARTIST_ID);
    }

    public String getDeleteFavoriteVenueSQL() {
        return getDeleteFavoriteSQL(COLUMN_VENUE_ID);
    }

    public String getDeleteFavoriteEventSQL() {
        return getDeleteFavoriteSQL(COLUMN_EVENT_ID);
    }

    public String getUpdateFavoriteVenueSQL(String tapId) {
        return getUpdateFavoriteSQL(COLUMN_VENUE_ID);
    }

    public String getUpdateFavoriteEventSQL(String tapId) {
        return getUpdateFavoriteSQL(COLUMN_EVENT_ID);
    }

 
    /**
     * @see FavoriteTable#getFavoriteDeleteValues(AbstractEntity)
     */
    public String getDeleteArtistSQL() {
        // Yields "DELETE FROM favorites WHERE ARTIST_ID IN ( SELECT _id FROM artists WHERE
        // TAP_ID=?)", with the single value coming from getFavoriteDeleteValues.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(FavoriteTable.TABLE_FAVORITE);
        sb.append(" WHERE ");
        sb.append(FavoriteTable.COLUMN_ARTIST_ID);
        sb.append(" IN ( SELECT ");
        sb.append("_id");
        sb.append(" FROM ");
        sb.append("artists");
        sb.append(" WHERE ");
        sb.append("TAP_ID").append("=?");
        sb.append(")");

        return sb.toString();
    }
    
    /**
     * @see FavoriteTable#getFavoriteDeleteValues(AbstractEntity)
     */
    public String getDeleteEventSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(FavoriteTable.TABLE_FAVORITE);
        sb.append(" WHERE ");
        sb.append(FavoriteTable.COLUMN_EVENT_ID);
        sb.append(" IN ( SELECT ");
        sb.append("_id");
        sb.append(" FROM ");
        sb.append("events");
        sb.append(" WHERE ");
        sb.append("TAP_ID").append("=?");
        sb.append(")");

        return sb.toString();
    }
    
    /**
     * @see FavoriteTable#getFavoriteDeleteValues(AbstractEntity)
     */
    public String getDeleteVenueSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(FavoriteTable.TABLE_FAVORITE);
        sb.append(" WHERE ");
        sb.append(FavoriteTable.COLUMN_VENUE_ID);
        sb.append(" IN ( SELECT ");
        // Selects TAP_ID rather than _id, matching the venue joins that compare VENUE_ID with
        // venues.TAP_ID.
        sb.append("TAP_ID");
        sb.append(" FROM ");
        sb.append("venues");
        sb.append(" WHERE ");
        sb.append("TAP_ID").append("=?");
        sb.append(")");

        return sb.toString();
    }
    
    public String getDeleteFavoriteSQL(String column) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ");
        sb.append(getTableName());
        sb.append(" WHERE ");
        sb.append(column).append("=?");

        return sb.toString();
    }

 

    /**
     * @see FavoriteTable#getUpdateValues(String)
     */
    public String getUpdateFavoriteSQL(String column) {
        // Binds two values in order, the timestamp and then the id, matching getUpdateValues.
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ").append(getTableName());
        sb.append(" SET ");
        sb.append(FavoriteTable.COLUMN_LAST_MODIFIED);
        sb.append("=? ");
        sb.append(" WHERE ");
        sb.append(column).append("=?");

        return sb.toString();
    }


    /**
     * @see FavoriteTable#getUpdateArtistValues(String, boolean)
     */
    public String getUpdateFavoriteArtistSQL() {
        // Three placeholders: LAST_MODIFIED, flag, then ARTIST_ID, the same order as
        // getUpdateArtistValues.
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ").append(getTableName());
        sb.append(" SET ");
        sb.append(FavoriteTable.COLUMN_LAST_MODIFIED);
        sb.append("=? ");
        sb.append(",");
        sb.append(FavoriteTable.COLUMN_MUSIC_SCRAPE_CHECK);
        sb.append("=? ");
        sb.append(" WHERE ");
        sb.append(FavoriteTable.COLUMN_ARTIST_ID).append("=?");

        return sb.toString();
    }
    
    /**
     * Has no WHERE clause, so it returns the column from every favorites row, including rows where
     * it is null.
     */
    public String getSelectFavoriteColumnSQL(String columnId){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT ");
        sb.append(columnId);
        sb.append(" FROM ").append(TABLE_FAVORITE);
        return sb.toString();
    }

 
    public String[] getFavoriteDeleteValues(AbstractEntity entity) { 
        // Supplies TAP_ID for the TAP_ID=? in the subquery deletes, whereas getDeleteValues
        // supplies getId().
        return new String[] { entity.getTapId() };
    }
    
    public String[] getDeleteValues(AbstractEntity entity) { 
        return new String[] { entity.getId() };
    }
    public String[] getUpdateValues(AbstractEntity entity) { 
        return getUpdateValues(entity.getId());
    }
    public String[] getUpdateValues(String id) { 
        // The timestamp is read when the array is built, not when the statement runs.
        return new String[] {Long.toString(System.currentTimeMillis()), id};
    }
    
    public String[] getUpdateArtistValues(String id,boolean isMusicScrape) {
        return new String[] {Long.toString(System.currentTimeMillis()), isMusicScrape ? "1" : "0", id };
    }  
    public String[] getInsertValues(AbstractEntity entity) {
        return getInsertValues(entity.getId(), entity.isDeleted());
    }

    public String[] getInsertValues(String id,boolean isDeleted) {
        // Returns {id, millis}, matching the two placeholders of getInsertSQL.
        return new String[] { id, Long.toString(System.currentTimeMillis()) };
    }
    
    public String[] getInsertArtistValues(String id,boolean isDeleted,boolean isMusicScrape) {
        return new String[] { id, Long.toString(System.currentTimeMillis()),isMusicScrape ? "1" : "0" };
    }

    /**
     * A null or empty cursor gives a new empty list. Otherwise each row from the first onward adds
     * one entry. The cursor is left open for the caller to close.
     */
    public List<String> mapRows(CursorInterface ci) throws SQLException {
        List<String> r = new ArrayList<String>();

        if (ci == null || ci.isResultEmpty()) {
            return r;
        }
        if (ci.moveToFirst()) {
            r.add(mapRow(ci));
            while (ci.moveToNext()) {
                r.add(mapRow(ci));
            }
        }
        return r;
    }

    /**
     * Returns the value of the first column named ARTIST_ID, VENUE_ID or EVENT_ID. For the
     * one-column cursor from getSelectFavoriteColumnSQL("VENUE_ID"), that is getString(0). If no
     * column matches it returns null, so the list can hold nulls.
     */
    private String mapRow(CursorInterface ci) throws SQLException {
        if (ci == null || ci.isResultEmpty()) {
            return null;
        }
        String[] columnsNames = ci.getColumnNames();
        for (int i = 0; i < columnsNames.length; i++) {
            if (COLUMN_ARTIST_ID.equals(columnsNames[i])) {
                return ci.getString(i);
            } else if (COLUMN_VENUE_ID.equals(columnsNames[i])) {
                return ci.getString(i);
            } else if (COLUMN_EVENT_ID.equals(columnsNames[i])) {
                return ci.getString(i);
            }
        }
        return null;
    }
}
