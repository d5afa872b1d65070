/*
 * Stores and queries favorite events, artists and venues in the favorites table, sending every
 * statement through the injected DatabaseManagerInterface. SQL text and parameter arrays come from
 * one static FavoriteTable instance. Inserts write an id plus the current time. Upserts first
 * check whether the row exists, then either refresh LAST_MODIFIED or insert. Existence checks and
 * the list getters join favorites with the entity tables: events and artists match on the entity's
 * _id and filter by TAP_ID, while venues match favorites.VENUE_ID against venues.TAP_ID directly.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.db.FavoriteDAO;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FavoriteSQLHelper implements FavoriteDAO {

    private static final boolean loggerStatement = false;
    private static Logger logger = LoggerFactory.getLogger(FavoriteSQLHelper.class);
    /**
     * Shared by every instance; the methods called on it here only build strings and arrays from
     * their arguments and the clock.
     */
    private static FavoriteTable favoriteTable = new FavoriteTable();
    private static final String SQL_IS_FAVORITE_EVENT = getIsFavoriteSQL(loggerStatement, FavoriteTable.COLUMN_EVENT_ID);
    private static final String SQL_IS_FAVORITE_ARTIST = getIsFavoriteSQL(loggerStatement, FavoriteTable.COLUMN_ARTIST_ID);
    private static final String SQL_IS_FAVORITE_VENUE = getIsFavoriteSQL(loggerStatement, FavoriteTable.COLUMN_VENUE_ID);
    /**
     * Counts favorites rows whose ARTIST_ID equals the bound value and whose music-scrape column
     * is above 0, so rows written with the flag false, stored as "0", are not counted.
     */
    private static final String SQL_IS_FAVORITE_ARTIST_MUSIC_SCRAP = getIsFavoriteArtistMusicScrapSQL();
    private static final String SQL_FAVORITE_VENUE_EXIST = getFavoriteExistSQL(FavoriteTable.COLUMN_VENUE_ID);
    private static final String SQL_FAVORITE_ARTIST_EXIST = getFavoriteExistSQL(FavoriteTable.COLUMN_ARTIST_ID);
    private static final String SQL_FAVORITE_EVENT_EXIST = getFavoriteExistSQL(FavoriteTable.COLUMN_EVENT_ID);
    /**
     * Has no WHERE clause, so deleteAllFavorite removes every row of favorites.
     */
    private static final String SQL_DELETE_ALL_FAVORITE = getDeleteAllFavoriteSQL();

    /**
     * Every read and write goes through this helper, and close() on this DAO closes it as well.
     */
    private DatabaseManagerInterface helper;
    public FavoriteSQLHelper(DatabaseManagerInterface helper) {
        this.helper = helper;
    }

    @Override
    public boolean insertFavoriteEvent(Event event) throws SQLException {
        // A null event throws NullPointerException here, before the String overload's null check
        // can throw IllegalArgumentException.
        return insertFavoriteEvent(event.getId());
    }

    public boolean insertFavoriteEvent(String eventId) throws SQLException {
        if (eventId == null) {
            throw new IllegalArgumentException();
        }

        return insertFavorite(FavoriteTable.COLUMN_EVENT_ID, eventId);
    }

    @Override
    public boolean insertFavoriteArtist(Artist artist) throws SQLException {
        // A null artist throws NullPointerException on isMusicScape() before the overload's null
        // check runs.
        return insertFavoriteArtist(artist, artist.isMusicScape());
    }

    public boolean insertFavoriteArtist(Artist artist, boolean isMusicScrape) throws SQLException {
        // Rejects a null artist, or an id that Utils.isEmpty reports as empty.
        if (artist == null || Utils.isEmpty(artist.getId())) {
            throw new IllegalArgumentException();
        }

        return insertFavoriteArtist(artist.getId(),isMusicScrape);
    }

    @Override
    public boolean insertFavoriteVenue(Venue venue) throws SQLException {

        if (venue == null) {
            throw new IllegalArgumentException();
        }

        return insertFavoriteVenue(venue.getId());
    }

    public boolean insertFavoriteVenue(String venueId) throws SQLException {
        if (venueId == null) {
            throw new IllegalArgumentException();
        }

        return insertFavorite(FavoriteTable.COLUMN_VENUE_ID, venueId);
    }

    private boolean insertFavorite(String columnName, String id) throws SQLException {
        // Binds {id, current millis} to "INSERT INTO favorites (column, LAST_MODIFIED) VALUES
        // (?,?)"; the method returns true whenever executeSQL returns without throwing.
        helper.executeSQL(favoriteTable.getInsertSQL(columnName), favoriteTable.getInsertValues(id, false), true);
        return true;
    }

    private boolean insertFavoriteArtist(String id,boolean isMusicScraped) throws SQLException {
        // Same as insertFavorite, with a third placeholder for the music-scrape flag, stored as
        // "1" or "0".
        helper.executeSQL(favoriteTable.getInsertArtistSQL(), favoriteTable.getInsertArtistValues(id, false,isMusicScraped), true);
        return true;

    }

    private boolean upsertFavorite(String columnName, String id) throws SQLException {
        // The existence query and the write are separate statements. The same id is used as the
        // TAP_ID in the join query and as the value written into the column.
        boolean favoriteExist = isFavoriteExist(columnName, id);
        if(!favoriteExist) {
            insertFavorite(columnName, id);
        }else {
            updateFavorite(columnName, id);
        }
        return true;
    }

    public boolean isFavorite(String columnName, String tap_id) throws SQLException {

        // A null id returns false without querying, whereas isFavoriteExist would bind the null.
        if(tap_id == null){
            return  false;
        }

        String sql = null;

        // The column picks a join query. For example, ARTIST_ID gives artists joined on
        // artists._id=favorites.ARTIST_ID, filtered by artists.TAP_ID=?. Any other column throws
        // below.
        if (FavoriteTable.COLUMN_EVENT_ID.equals(columnName)) {
            sql = getEventFavoriteSql();
        } else if (FavoriteTable.COLUMN_ARTIST_ID.equals(columnName)) {
            sql = getArtistFavoriteSql();
        } else if (FavoriteTable.COLUMN_VENUE_ID.equals(columnName)) {
            sql = getVenueFavoriteSql();
        }

        if (sql == null) {
            throw new IllegalArgumentException("Favorite is not supported for column " + columnName);
        }

        String[] args = new String[]{tap_id};

        CursorInterface cursor = helper.rawQuery(sql, args);

        // A null cursor from the helper is treated as "not a favorite".
        if (cursor == null) {

            return false;
        }
        int count = 0;
        // COUNT(*) yields a single row, so the first column of the first row is the number of
        // matching favorites; the cursor is closed before the result is returned.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return (count > 0);
    }


    @Override
    public boolean isFavoriteArtistMusicScaped(String tap_id) throws SQLException {
        // Unlike isFavorite, no join: tap_id is compared with favorites.ARTIST_ID itself.
        String sql = SQL_IS_FAVORITE_ARTIST_MUSIC_SCRAP;

        if (Utils.isEmpty(tap_id)) {
            throw new IllegalArgumentException("FavoriteDAO.isFavoriteArtistMusicScaped id cannot be empty.");
        }

        String[] args = new String[]{tap_id};
        CursorInterface cursor = helper.rawQuery(sql, args);

        if (cursor == null) {
            return false;
        }

        int count = 0;

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();

        return (count > 0);

    }

    @Override
    public boolean upsertFavoriteArtist(String tap_id,boolean isMusicScrape) throws SQLException {
        // An existing row gets LAST_MODIFIED and the flag updated, binding {now, "1"/"0", tap_id}
        // to SET ...=?, ...=? WHERE ARTIST_ID=?. Otherwise a new row is inserted.
        if(isFavoriteArtist(tap_id)){
            helper.executeSQL(favoriteTable.getUpdateFavoriteArtistSQL(), favoriteTable.getUpdateArtistValues(tap_id,isMusicScrape), true);
        }else{
            insertFavoriteArtist(tap_id,isMusicScrape);
        }
        return true;
    }
    @Override
    public boolean upsertFavoriteArtist(String tap_id) throws SQLException {
        if(isFavoriteArtist(tap_id)){
            // Refreshes only LAST_MODIFIED and leaves the music-scrape value as it was; the insert
            // branch writes the flag as "0".
            helper.executeSQL(favoriteTable.getUpdateFavoriteSQL(FavoriteTable.COLUMN_ARTIST_ID), favoriteTable.getUpdateValues(tap_id), true);
        }else{
            insertFavoriteArtist(tap_id,false);
        }
        return true;
    }

    private boolean updateFavorite(String columnName, String id) throws SQLException {
        helper.executeSQL(favoriteTable.getUpdateFavoriteSQL(columnName), favoriteTable.getUpdateValues(id), true);

        return true;
    }

    @Override
    public boolean deleteFavoriteEvent(Event event) throws SQLException {

        if (event == null) {
            throw new IllegalArgumentException();
        }
        
        // The new timestamp is set on the caller's object; the delete itself binds only the
        // entity's TAP_ID.
        event.setLastModified(System.currentTimeMillis());

        // Removes favorites whose EVENT_ID is among the _id values of events with the given
        // TAP_ID.
        helper.executeSQL(favoriteTable.getDeleteEventSQL(),favoriteTable.getFavoriteDeleteValues(event), true);

        return true;
    }

    @Override
    public boolean deleteFavoriteArtist(Artist artist) throws SQLException {
        if (artist == null) {
            throw new IllegalArgumentException();
        }
        
        artist.setLastModified(System.currentTimeMillis());

        helper.executeSQL(favoriteTable.getDeleteArtistSQL(), favoriteTable.getFavoriteDeleteValues(artist), true);

        return true;
    }

    @Override
    public boolean deleteFavoriteVenue(Venue venue) throws SQLException {

        if (venue == null) {
            throw new IllegalArgumentException();
        }

        venue.setLastModified(System.currentTimeMillis());
        // The venue delete subquery selects TAP_ID, so favorites.VENUE_ID is compared with the
        // venue's TAP_ID rather than its _id.
        helper.executeSQL(favoriteTable.getDeleteVenueSQL(), favoriteTable.getFavoriteDeleteValues(venue), true);

        return true;
    }

    @Override
    public boolean upsertFavoriteEvent(String tap_id) throws SQLException {

        if (tap_id == null) {
            throw new IllegalArgumentException();
        }
        return upsertFavorite(FavoriteTable.COLUMN_EVENT_ID, tap_id);

    }


    @Override
    public boolean upsertFavoriteArtists(List<String> artistIdsList,boolean isMusicScraped) throws SQLException {
        // Null or empty lists, as judged by Utils.isEmpty, are rejected.
        if (Utils.isEmpty(artistIdsList)) {
            throw new IllegalArgumentException();
        }
        // Reads every raw ARTIST_ID in favorites once, before the loop; the snapshot is not
        // refreshed as ids are inserted.
        final List<String> localArtistList = getFavoriteColumnId(FavoriteTable.COLUMN_ARTIST_ID);
        List<String> serverArtistList;
        if (localArtistList == null){
            serverArtistList = new ArrayList<>();
        }else{
            serverArtistList = localArtistList;
        }
        // Example: with stored ARTIST_IDs ["7"] and input ["7","9"], "7" goes through
        // upsertFavoriteArtist, which re-checks by TAP_ID, and "9" is inserted directly. An id
        // repeated in the input and absent from the snapshot takes the insert branch each time.
        for(String id:artistIdsList){
            if(serverArtistList.contains(id)){
                upsertFavoriteArtist(id,isMusicScraped);
            }else {
                insertFavoriteArtist(id,isMusicScraped);
            }
        }
        return true;
    }

    public boolean upsertFavoriteArtists(List<String> artistIdsList) throws SQLException {
        // Passes false, so artists already stored have their music-scrape flag updated to "0".
        return upsertFavoriteArtists(artistIdsList,false);
    }
    
    @Override
    public boolean upsertFavoriteVenue(String tap_id) throws SQLException {

        if (tap_id == null) {
            throw new IllegalArgumentException();
        }
        return upsertFavorite(FavoriteTable.COLUMN_VENUE_ID, tap_id);
    }
 

    @Override
    public boolean isFavoriteEvent(Event event) throws SQLException {

        // Only a null tap id raises IllegalArgumentException; a null event throws
        // NullPointerException on getTapId().
        if (event.getTapId() == null) {
            throw new IllegalArgumentException();
        }

        return isFavorite(FavoriteTable.COLUMN_EVENT_ID, event.getTapId());
    }

    @Override
    public boolean isFavoriteArtist(Artist artist) throws SQLException {

        // A null tap id yields false through isFavorite's shortcut; a null artist throws
        // NullPointerException.
        return isFavorite(FavoriteTable.COLUMN_ARTIST_ID, artist.getTapId());

    }

    @Override
    public List<String> getFavoriteArtistList() throws SQLException {

        // Returns the TAP_ID of each artist joined through favorites.ARTIST_ID=artists._id. There
        // is no ORDER BY, and a null cursor gives an empty list.
        CursorInterface cursor = helper.rawQuery("SELECT artists.TAP_ID FROM artists,favorites WHERE artists._id=favorites.ARTIST_ID", null);
        List<String> artistList = new ArrayList<String>();

        if (cursor == null) {
            return artistList;
        }

        if (cursor.moveToFirst()) {
            do {
                artistList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return artistList;
    }
    
    public boolean isFavoriteArtist(String artistId) throws SQLException {

        return isFavorite(FavoriteTable.COLUMN_ARTIST_ID,artistId);
    }

    @Override
    public boolean isFavoriteVenue(Venue venue) throws SQLException {

        return isFavorite(FavoriteTable.COLUMN_VENUE_ID, venue.getTapId());
    }

    @Override
    public List<String> getFavoriteVenueList() throws SQLException {

        // Venues join on TAP_ID equality, unlike the _id joins used for artists and events.
        CursorInterface cursor = helper.rawQuery("SELECT venues.TAP_ID FROM venues,favorites WHERE venues.TAP_ID=favorites.VENUE_ID", null);
 
        List<String> venueList = new ArrayList<String>();
        
        if(cursor == null){
            return venueList;
        }

        if(cursor.moveToFirst()){
            do{ 
                venueList.add(cursor.getString(0));
            }while(cursor.moveToNext()); 
        }
        cursor.close();
        
        return venueList;
    }

    @Override
    public List<String> getFavoriteEventList() throws SQLException {

        // Each row's first column, events.TAP_ID, is collected in cursor order.
        CursorInterface cursor = helper.rawQuery("SELECT events.TAP_ID FROM events,favorites WHERE events._id=favorites.EVENT_ID", null);

        List<String> eventList = new ArrayList<String>();

        if (cursor == null) {
            return eventList;
        }

        if (cursor.moveToFirst()) {
            do {

                eventList.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }

        cursor.close();

        return eventList;


    }
    
    /**
     * No join. For EVENT_ID it yields "SELECT COUNT(*) FROM favorites WHERE EVENT_ID=?"; the
     * boolean argument does not change the text.
     */
    private static String getIsFavoriteSQL(boolean loggerStatement, String columnName) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT COUNT(*) FROM ").append(FavoriteTable.TABLE_FAVORITE);
        sb.append(" WHERE ");
        sb.append(columnName);
        sb.append("=?");

        return sb.toString();
    }

    /**
     * The three join queries are shared by isFavorite and isFavoriteExist, each with a single
     * TAP_ID placeholder.
     */
    private String getArtistFavoriteSql() {
        String sql = "SELECT COUNT(*) FROM artists,favorites WHERE artists._id=favorites.ARTIST_ID AND artists.TAP_ID=?";
        return sql;
    }

    private String getEventFavoriteSql() {
        String sql = "SELECT COUNT(*) FROM events,favorites WHERE events._id=favorites.EVENT_ID AND events.TAP_ID=?";
        return sql;
    }

    private String getVenueFavoriteSql() {
        String sql = "SELECT COUNT(*) FROM venues,favorites WHERE venues.TAP_ID=favorites.VENUE_ID AND venues.TAP_ID=?";
        return sql;
    }

    /**
     * Differs from isFavorite in two ways: a null tap_id is bound rather than short-circuited, and
     * a result that isResultEmpty reports as empty returns false before any row is read.
     */
    public boolean isFavoriteExist(String columnName, String tap_id) throws SQLException {
        String sql = null;

        if (FavoriteTable.COLUMN_EVENT_ID.equals(columnName)) {
            sql = getEventFavoriteSql();
        } else if (FavoriteTable.COLUMN_ARTIST_ID.equals(columnName)) {
            sql = getArtistFavoriteSql();
        } else if (FavoriteTable.COLUMN_VENUE_ID.equals(columnName)) {
            sql = getVenueFavoriteSql();
        }

        if (sql == null) {
            throw new IllegalArgumentException("Favorite is not supported for column " + columnName);
        }

        String[] args = new String[]{tap_id};

        CursorInterface cursor = helper.rawQuery(sql, args);
        if (cursor == null || cursor.isResultEmpty()) {
            return false;
        }
        int count = 0;
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        if(count > 0){
            return true;
        }
        return false;
    }
    /**
     * Produces "SELECT COUNT(*) FROM favorites WHERE ARTIST_ID=? AND COLUMN_MUSIC_SCRAPE>0".
     */
    private static String getIsFavoriteArtistMusicScrapSQL() {


        StringBuilder sb = new StringBuilder();
        sb.append("SELECT COUNT(*) FROM ").append(FavoriteTable.TABLE_FAVORITE);
        sb.append(" WHERE ");
        sb.append(FavoriteTable.COLUMN_ARTIST_ID).append("=? AND ");
        sb.append(FavoriteTable.COLUMN_MUSIC_SCRAPE_CHECK).append(">")
                .append("0");

        return sb.toString();
    }
    
    private static String getFavoriteExistSQL(String columnName) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT COUNT(*) FROM ").append(FavoriteTable.TABLE_FAVORITE);
        sb.append(" WHERE ").append(columnName).append("=?");
        return sb.toString();
    }

 
    @Override
    public void close() throws SQLException {

        helper.close();

    }

    private static String getDeleteAllFavoriteSQL(){
        StringBuilder sb = new StringBuilder();

        sb.append("DELETE FROM ").append(FavoriteTable.TABLE_FAVORITE);

        return sb.toString();
    }
    @Override
    public void deleteAllFavorite() throws SQLException {

        // Passes null parameters because the statement has no placeholders.
        helper.executeSQL(SQL_DELETE_ALL_FAVORITE, null, true);
    }

    /**
     *
     * @param columnName pass in FavoriteTable.COLUMN_VENUE_ID,  FavoriteTable.COLUMN_EVENT_ID or FavoriteTable.COLUMN_ARTIST_ID,
     * @return a List of all String id for the given column name
     */
    public List<String> getFavoriteColumnId(String columnName) throws SQLException {
        // Returns the raw stored column values, not TAP_IDs; mapRows reads the column named by
        // columnName from each row.
        CursorInterface cursor = helper.rawQuery(favoriteTable.getSelectFavoriteColumnSQL(columnName), null);
        List<String> stringList = favoriteTable.mapRows(cursor);
        cursor.close();
        return stringList;
    }
}
