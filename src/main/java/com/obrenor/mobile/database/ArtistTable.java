/*
 * Maps the artists table between database rows and Artist objects. The constructor declares twelve
 * columns plus a unique constraint on TAP_ID. mapRow and its list variants read cursor rows into
 * Artist objects by matching column names, while getValues, getContentValues and getContentMap
 * flatten an Artist back into values for inserts, updates and batches. INSERT_COLUMNS and
 * UPDATE_COLUMNS fix the order of every value array, and the same arrays are handed to the
 * superclass SQL builders, so values and statements line up. Booleans are written as "1"/"0", and
 * last-modified is written as a number or its decimal string.
 */
package com.obrenor.mobile.database;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.obrenor.app.model.ui.AdapterListArtist;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArtistTable extends DatabaseTable implements GeneratedKeyTable {
    private static Logger logger = LoggerFactory.getLogger(ArtistTable.class);
    static final String COLUMN_ID = "_id";
    private static final String COLUMN_TAP_ID = "TAP_ID";
    private static final String COLUMN_MB_ID = "MB_ID";
    private static final String COLUMN_DELETED = "DELETED";
    private static final String COLUMN_LAST_MODIFIED = "LAST_MODIFIED";
    static final String COLUMN_ARTIST_NAME = "ARTIST_NAME";
    static final String COLUMN_BIOGRAPHY = "BIOGRAPHY";
    private static final String COLUMN_HAS_BIO = "HAS_BIO";
    private static final String COLUMN_IMAGE_URL = "IMAGE_URL";
    private static final String COLUMN_ALPHA_INDEX = "ALPHA_INDEX";
    private static final String COLUMN_SOURCE_TAP_ID = "SOURCE_TAP_ID";
    private static final String COLUMN_SOURCE_ARTIST_NAME = "SOURCE_ARTIST_NAME";

    /**
     * Column order for inserts, without _id; getInsertValues returns its values in exactly this
     * order.
     */
    private static final String[] INSERT_COLUMNS = new String[]{
            COLUMN_TAP_ID, COLUMN_MB_ID, COLUMN_DELETED,
            COLUMN_LAST_MODIFIED, COLUMN_ARTIST_NAME, COLUMN_BIOGRAPHY,
            COLUMN_HAS_BIO, COLUMN_IMAGE_URL, COLUMN_ALPHA_INDEX, COLUMN_SOURCE_TAP_ID, COLUMN_SOURCE_ARTIST_NAME
    };


    /**
     * The insert columns followed by _id as the last entry; getUpdateSQL keys on _id, so the value
     * array from getUpdateValues ends with the row id.
     */
    private static final String[] UPDATE_COLUMNS = new String[]{
            COLUMN_TAP_ID, COLUMN_MB_ID, COLUMN_DELETED,
            COLUMN_LAST_MODIFIED, COLUMN_ARTIST_NAME, COLUMN_BIOGRAPHY,
            COLUMN_HAS_BIO, COLUMN_IMAGE_URL, COLUMN_ALPHA_INDEX, COLUMN_SOURCE_TAP_ID, COLUMN_SOURCE_ARTIST_NAME, COLUMN_ID
    };

    /**
     * Only mapRow reads this column; none of the write paths in this class produce it.
     */
    private static final String COLUMN_MUSIC_SCRAPE = "COLUMN_MUSIC_SCRAPE";

    public ArtistTable() {
        // Table name and a column count of 12, matching the setColumn indexes 0 to 11 below.
        super("artists", 12);
        setColumn(0, COLUMN_ID, "INTEGER", false, true);
        setColumn(1, COLUMN_TAP_ID, "INTEGER", true);
        setColumn(2, COLUMN_MB_ID, "TEXT(50)", true);
        setColumn(3, COLUMN_DELETED, "INTEGER", false, "0");
        setColumn(4, COLUMN_LAST_MODIFIED, "INTEGER", false);
        setColumn(5, COLUMN_ARTIST_NAME, "TEXT", true);
        setColumn(6, COLUMN_BIOGRAPHY, "TEXT", true);
        setColumn(7, COLUMN_HAS_BIO, "INTEGER", true, "1");
        setColumn(8, COLUMN_IMAGE_URL, "TEXT", true);
        setColumn(9, COLUMN_ALPHA_INDEX, "TEXT", true);
        setColumn(10, COLUMN_SOURCE_TAP_ID, "INTEGER", true);
        setColumn(11, COLUMN_SOURCE_ARTIST_NAME , "TEXT", true);

        this.addUniqueConstraint(COLUMN_TAP_ID);
    }


    /**
     * Walks the cursor from its first row and calls mapRow on each one. A null or empty cursor
     * gives an empty list, never null. The cursor is left open for the caller to close.
     */
    public List<Artist> mapRows(CursorInterface ci) throws SQLException {
        List<Artist> artistList = new ArrayList<Artist>();
        if (null != ci && !ci.isResultEmpty()) {
            if (ci.moveToFirst()) {
                artistList.add(mapRow(ci));
                while (ci.moveToNext()) {
                    artistList.add(mapRow(ci));
                }
            }
        }
        return artistList;
    }

    /**
     * Same walk as mapRows, but each Artist is wrapped in an AdapterItemArtist tagged with the
     * section the list computes for it, and items are added in cursor order. The list is created
     * with the given type even when the cursor is null or empty.
     */
    public AdapterListArtist artistListMapper(CursorInterface ci, int type) throws SQLException{
        AdapterListArtist artistList = new AdapterListArtist(type);
        if (null != ci && !ci.isResultEmpty()) {
            if (ci.moveToFirst()) {

                Artist artist = mapRow(ci);
                artistList.addArtist(new AdapterItemArtist(artist, artistList.getSection(artist)));
                while (ci.moveToNext()) {
                    artist = mapRow(ci);
                    artistList.addArtist(new AdapterItemArtist(artist, artistList.getSection(artist)));
                }
            }
        }
        return artistList;
    }

    /**
     * Reads the cursor's current row without moving it, so callers must position it first. Only
     * the columns the query returned are copied, matched by name, so a narrower projection leaves
     * the other fields at Artist defaults. Returns null for a null or empty cursor.
     */
    @Override
    public Artist mapRow(CursorInterface ci) throws SQLException {

        Artist artist = null;
        if ((null != ci) && (!ci.isResultEmpty())) {

            // Names come from the query itself, so SELECT * and partial selections both work.
            String[] columnNames = ci.getColumnNames();

            artist = new Artist();

            for (int i = 0; i < columnNames.length; i++) {

                if (COLUMN_ID.equals(columnNames[i])) {
                    artist.setId(ci.getString(i));
                } else if (COLUMN_TAP_ID.equals(columnNames[i])) {
                    artist.setTapId(ci.getString(i));
                } else if (COLUMN_MB_ID.equals(columnNames[i])) {
                    artist.setMusicBrainzId(ci.getString(i));
                } else if (COLUMN_ARTIST_NAME.equals(columnNames[i])) {
                    artist.setArtistName(ci.getString(i));
                } else if (COLUMN_BIOGRAPHY.equals(columnNames[i])) {
                    artist.setBiography(ci.getString(i));
                } else if (COLUMN_HAS_BIO.equals(columnNames[i])) {
                    // Flags are stored as integers; any value above zero reads as true, so 1 gives
                    // true and 0 gives false.
                    artist.setHasBio((ci.getInt(i) > 0));
                } else if (COLUMN_IMAGE_URL.equals(columnNames[i])) {
                    artist.setImageUrl(ci.getString(i));
                } else if (COLUMN_DELETED.equals(columnNames[i])) {
                    artist.setDeleted((ci.getInt(i) > 0));
                } else if (COLUMN_LAST_MODIFIED.equals(columnNames[i])) {
                    // The value is read as text and parsed as a long, so null or non-numeric text
                    // throws NumberFormatException.
                    artist.setLastModified(Long.parseLong(ci.getString(i)));
                } else if (COLUMN_SOURCE_TAP_ID.equals(columnNames[i])) {
                    artist.setSourceTapId(ci.getString(i));
                } else if (COLUMN_SOURCE_ARTIST_NAME.equals(columnNames[i])) {
                    artist.setSourceArtistName(ci.getString(i));
                } else if (COLUMN_MUSIC_SCRAPE.equals(columnNames[i])) {
                    artist.setMusicScape((ci.getInt(i) > 0));
                }
            }
        }

        return artist;
    }

    /**
     * Builds an array parallel to the given column names, so values[i] belongs to columns[i], and
     * a name not matched here leaves null in its slot. Example: columns {ARTIST_NAME, HAS_BIO} for
     * an artist named "X" with a bio gives {"X", "1"}. With UPDATE_COLUMNS the twelfth value is
     * the artist id.
     */
    public static String[] getValues(String[] columns, Artist artist) {
        String[] values = new String[columns.length];
        for (int i = 0; i < values.length; i++) {
            if (COLUMN_ID.equals(columns[i])) {
                values[i] = artist.getId();
            } else if (COLUMN_TAP_ID.equals(columns[i])) {
                values[i] = artist.getTapId();
            } else if (COLUMN_MB_ID.equals(columns[i])) {
                values[i] = artist.getMusicBrainzId();
            } else if (COLUMN_ARTIST_NAME.equals(columns[i])) {
                values[i] = artist.getArtistName();
            } else if (COLUMN_BIOGRAPHY.equals(columns[i])) {
                values[i] = artist.getBiography();
            } else if (COLUMN_HAS_BIO.equals(columns[i])) {
                values[i] = (artist.hasBio()) ? "1" : "0";
            } else if (COLUMN_IMAGE_URL.equals(columns[i])) {
                values[i] = artist.getImageUrl();
            } else if (COLUMN_DELETED.equals(columns[i])) {
                values[i] = (artist.isDeleted()) ? "1" : "0";
            } else if (COLUMN_LAST_MODIFIED.equals(columns[i])) {
                // Written as decimal text, e.g. 1500 becomes "1500".
                values[i] = Long.toString(artist.getLastModified());
            } else if (COLUMN_ALPHA_INDEX.equals(columns[i])) {
                values[i] = artist.getAlphaIndexName();
            } else if (COLUMN_SOURCE_TAP_ID.equals(columns[i])) {
                values[i] = artist.getSourceTapId();
            } else if (COLUMN_SOURCE_ARTIST_NAME.equals(columns[i])) {
                values[i] = artist.getSourceArtistName();
            }
        }
        return values;
    }

    @Override
    public ContentValues getContentValues(Object entity) {
        Artist artist = (Artist) entity;
        // The capacity is only a sizing hint; twelve entries are put although INSERT_COLUMNS has
        // eleven.
        ContentValues cv = new ContentValues(INSERT_COLUMNS.length);

        cv.put(COLUMN_ID, artist.getId());
        cv.put(COLUMN_TAP_ID, artist.getTapId());
        cv.put(COLUMN_MB_ID, artist.getMusicBrainzId());
        cv.put(COLUMN_ARTIST_NAME, artist.getArtistName());
        cv.put(COLUMN_BIOGRAPHY, artist.getBiography());
        cv.put(COLUMN_HAS_BIO, (artist.hasBio()) ? "1" : "0");
        cv.put(COLUMN_IMAGE_URL, artist.getImageUrl());
        cv.put(COLUMN_DELETED, (artist.isDeleted()) ? "1" : "0");
        cv.put(COLUMN_LAST_MODIFIED, Long.toString(artist.getLastModified()));
        cv.put(COLUMN_ALPHA_INDEX, artist.getAlphaIndexName());
        cv.put(COLUMN_SOURCE_TAP_ID, artist.getSourceTapId());
        cv.put(COLUMN_SOURCE_ARTIST_NAME, artist.getSourceArtistName());

        return cv;
    }

    @Override
    public Map getContentMap(Object entity) {
        Artist artist = (Artist) entity;
        Map cv = new HashMap(9);

        cv.put(COLUMN_ID, artist.getId());
        String tapId = artist.getTapId();
        // A tap id that Utils.isEmpty reports as empty, or that is "0" after trimming, becomes
        // null instead of a value in the unique TAP_ID column; e.g. " 0 " maps to null while "42"
        // stays "42".
        cv.put(COLUMN_TAP_ID, (Utils.isEmpty(tapId) || "0".equals(tapId.trim())) ? null : tapId);
        cv.put(COLUMN_MB_ID, artist.getMusicBrainzId());
        cv.put(COLUMN_ARTIST_NAME, artist.getArtistName());
        cv.put(COLUMN_BIOGRAPHY, artist.getBiography());
        cv.put(COLUMN_HAS_BIO, (artist.hasBio()) ? "1" : "0" );
        cv.put(COLUMN_IMAGE_URL, artist.getImageUrl());
        cv.put(COLUMN_DELETED, (artist.isDeleted()) ? "1" : "0");
        cv.put(COLUMN_LAST_MODIFIED, artist.getLastModified());
        cv.put(COLUMN_ALPHA_INDEX, artist.getAlphaIndexName());
        cv.put(COLUMN_SOURCE_TAP_ID, artist.getSourceTapId());
        cv.put(COLUMN_SOURCE_ARTIST_NAME, artist.getSourceArtistName());

        return cv;
    }

    @Override
    public String[] getInsertValues(AbstractEntity model) {
        // Values in INSERT_COLUMNS order, for the statement from getInsertSQL.
        return getValues(INSERT_COLUMNS, (Artist) model);
    }

    /**
     * Static, so callers can build update values without an instance; the last value is the id
     * that getUpdateSQL keys on.
     */
    public static String[] getUpdateValues(AbstractEntity model) {
        return getValues(UPDATE_COLUMNS, (Artist) model);
    }

    @Override
    public String getSelectNewRowSQL(AbstractEntity entity) {
        Artist artist = (Artist) entity;
        StringBuilder sb = new StringBuilder();

        sb.append("SELECT * FROM ").append(getTableName()).append(" WHERE (");
        sb.append(COLUMN_TAP_ID).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(artist.getTapId())));
        sb.append(" OR ");
        sb.append(COLUMN_MB_ID).append("=").append(toSqlLiteral(artist.getMusicBrainzId()));
        sb.append(") AND ").append(COLUMN_DELETED).append("=0");

        return sb.toString();
    }

    /**
     * DatabaseUtils.sqlEscapeString wraps the value in single quotes and doubles any embedded
     * quote, e.g. O'Neil becomes 'O''Neil'; null becomes the keyword null.
     */
    private static String toSqlLiteral(String value) {
        return (value == null) ? "null" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Built over UPDATE_COLUMNS, so its values come from getUpdateValues in the same order, ending
     * with _id.
     */
    public String getReplaceSQL() {
        return super.getReplaceSQL(UPDATE_COLUMNS);
    }

    @Override
    public String[] getUpdateColumnNames() {
        return UPDATE_COLUMNS;
    }

    @Override
    public String[] getInsertColumnNames() {
        return INSERT_COLUMNS;
    }

    @Override
    public String getUpdateSQL() {
        return super.getUpdateSQL(UPDATE_COLUMNS, COLUMN_ID);
    }

    @Override
    public String getInsertSQL() {
        return super.getInsertSQL(INSERT_COLUMNS);
    }
}
