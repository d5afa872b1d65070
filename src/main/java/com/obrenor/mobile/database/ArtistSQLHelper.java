/*
 * Provides artist reads and writes over a database manager, with every statement built once as a
 * static string when the class loads. Each read runs its query through the helper's rawQuery, maps
 * the cursor rows with the shared ArtistTable, and closes the cursor before returning. Writes go
 * through executeSQL, insertOrThrow, or the batch insert and update calls, and the time is stamped
 * into lastModified before each row's values are built. Single-artist upserts look up a match by
 * any of four keys. Bulk upserts load every stored artist into an ArtistMap and split the incoming
 * list into insert and update batches.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.Utils;
import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ArtistMap;
import com.obrenor.app.model.ui.AdapterListArtist;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArtistSQLHelper implements ArtistDAO {

    /**
     * The logger must be declared before the SQL fields below it, because static initializers run
     * in textual order and each SQL builder calls logger.debug; if it came later, class loading
     * would fail with a NullPointerException.
     */
    private static Logger logger = LoggerFactory.getLogger(ArtistSQLHelper.class);
    /**
     * Because this is true, each SQL builder logs its statement at debug level once, while the
     * static fields are being initialized.
     */
    private static final boolean loggerStatement = true;
    /**
     * This must stay above the SQL_INSERT_ARTIST and SQL_UPDATE_ARTIST initializers, which call
     * into it during static initialization.
     */
    private static final ArtistTable artistTable = new ArtistTable();
    private static final String SQL_ARTIST_DETAIL  = getArtistDetailSQL();
    private static final String SQL_ARTISTS_FOR_EVENT = getArtistsForEventSQL();
    private static final String SQL_FAVORITE_ARTISTS = getFavoriteArtistsSQL();
    private static final String SQL_FAVORITE_ONLY_ARTISTS = getFavoriteOnlyArtistsSQL();
    private static final String SQL_DELETE_FAVORITE_SIMILAR_ARTIST = getDeleteFavoriteSimilarArtistsSQL();
    private static final String SQL_ARTISTS_BY_ALPHA_INDEX = getArtistsByAlphaIndexSQL();
    private static final String SQL_ARTIST_SEARCH = getArtistSearchSQL();
    private static final String SQL_ALL_ARTISTS = getAllArtistsSQL();
    private static final String SQL_ALL_ARTISTS_SORTED_BY_LAST_MODIFIED = getAllArtistsSortedByLastModifiedSQL();
    private static final String SQL_INSERT_ARTIST = artistTable.getInsertSQL();
    private static final String SQL_UPDATE_ARTIST = artistTable.getUpdateSQL();

    /**
     * This is the only route to the database for every method here, and close() closes it.
     */
    private DatabaseManagerInterface helper;

    public ArtistSQLHelper( DatabaseManagerInterface helper ) {
        this.helper = helper;
    }

    @Override
    public Artist getArtistDetail( Artist artist ) throws SQLException {
        String dbId = artist.getId();
        String tapId = artist.getTapId();
        String mbId = artist.getMusicBrainzId();
        String name = artist.getArtistName();
        // Each missing or empty key is replaced by "-9999" so that every one of the four
        // placeholders gets a bound value. For example, an artist with only the name "Foo" binds
        // {"-9999","-9999","-9999","Foo"}.
        if( dbId==null || dbId.length()<1 ) {
            dbId = "-9999";
        }
        if( tapId==null || tapId.length()<1 ) {
            tapId = "-9999";
        }
        if( mbId==null || mbId.length()<1 ) {
            mbId = "-9999";
        }
        if( name == null || name.length()<1 ) {
            name = "-9999";
        }
        String[] artistFilter = {dbId, tapId, mbId, name};
        logger.debug("getArtistDetail dbId=" + dbId + ", tapId=" + tapId + ", mbId=" + mbId + ", name=" + name );
        CursorInterface cursor = helper.rawQuery(SQL_ARTIST_DETAIL, artistFilter );
        // upsertArtist treats a null result here as meaning no stored artist matched.
        Artist dbArtist = artistTable.mapRow(cursor);
        logger.debug("getArtistDetail dbartist=" + dbArtist);
        cursor.close();
        return dbArtist;
    }

    private static String getArtistDetailSQL() {
        String SQL_DETAIL = "SELECT * FROM artists WHERE (_id=? OR TAP_ID=? OR MB_ID=? OR ARTIST_NAME=?) AND DELETED=0";
        if( loggerStatement )
            logger.debug("getArtistDetailSQL(), SQL={}", SQL_DETAIL );
        return SQL_DETAIL;
    }

    private static String getArtistBioSQL() {
        String SQL_DETAIL = "SELECT TAP_ID , BIOGRAPHY FROM artists WHERE TAP_ID=? AND DELETED=0";
        if( loggerStatement )
            logger.debug("getArtistDetailSQL(), SQL={}", SQL_DETAIL );
        return SQL_DETAIL;
    }

    @Override
    public List<Artist> getArtistsForEvent(String eventId) throws SQLException {
        String[] eventFilter = {eventId};
        CursorInterface cursor = helper.rawQuery( SQL_ARTISTS_FOR_EVENT, eventFilter );
        List<Artist> dbArtists = artistTable.mapRows( cursor );
        cursor.close();
        return dbArtists;
    }

    private static String getArtistsForEventSQL() {
		String SQL_ARTISTS_FOR_EVENT = "SELECT artists.* FROM artists, artistevent WHERE artistevent.ARTIST_ID=artists._id AND artistevent.EVENT_ID=? AND artists.DELETED=0";
		if( loggerStatement )
			logger.debug("getArtistForEventSQL(), SQL={}", SQL_ARTISTS_FOR_EVENT );
		return SQL_ARTISTS_FOR_EVENT;
	}

    @Override
    public AdapterListArtist getFavoriteArtists() throws SQLException {
        CursorInterface cursor = helper.rawQuery( SQL_FAVORITE_ARTISTS, null );
        AdapterListArtist adapterList = artistTable.artistListMapper( cursor, 4 );
        cursor.close();
        return adapterList;
    }

    @Override
    public List<Artist> getFavoriteArtistList() throws SQLException {
        CursorInterface cursor = helper.rawQuery( SQL_FAVORITE_ARTISTS, null );
        List<Artist> dbArtists = artistTable.mapRows( cursor );
        cursor.close();
        return dbArtists;
    }

    @Override
    public AdapterListArtist getFavoriteSimilarArtists( boolean selectAll ) throws SQLException {
        // When selectAll is true, every favorite is returned. Otherwise only favorites whose
        // SOURCE_ARTIST_NAME is null are kept.
        String sql = selectAll ? SQL_FAVORITE_ARTISTS: SQL_FAVORITE_ONLY_ARTISTS;
        CursorInterface cursor = helper.rawQuery( sql, null );
        AdapterListArtist adapterList = artistTable.artistListMapper( cursor, 4 );
        cursor.close();
        return adapterList;
    }

    @Override
    public void deleteFavoriteSimilarArtists() throws SQLException {
        // Removes favorites rows whose artist has a SOURCE_ARTIST_NAME set; the artists rows
        // themselves stay.
        helper.executeSQL( SQL_DELETE_FAVORITE_SIMILAR_ARTIST, null, true );
    }

    private static String getFavoriteArtistsSQL() {
		String SQL_FAVORITE_ARTISTS = "SELECT artists.* FROM artists, favorites WHERE artists._id=favorites.ARTIST_ID ORDER BY artists.ARTIST_NAME ASC ";
		if( loggerStatement )
			logger.debug("getFavoriteArtistsSQL(), SQL={}", SQL_FAVORITE_ARTISTS );
		return SQL_FAVORITE_ARTISTS;
	}

    private static String getFavoriteOnlyArtistsSQL() {
        String SQL_FAVORITE_ONLY_ARTISTS = "SELECT artists.* FROM artists, favorites WHERE artists._id=favorites.ARTIST_ID AND artists.SOURCE_ARTIST_NAME IS NULL  ORDER BY artists.ARTIST_NAME ASC ";
        if( loggerStatement )
            logger.debug("getFavoriteOnlyArtistsSQL(), SQL={}", SQL_FAVORITE_ONLY_ARTISTS );
        return SQL_FAVORITE_ONLY_ARTISTS;
    }

    private static String getDeleteFavoriteSimilarArtistsSQL() {
        String SQL_FAVORITE_ARTISTS = "DELETE FROM favorites WHERE favorites.ARTIST_ID IN ( SELECT favorites.ARTIST_ID FROM artists, favorites WHERE artists._id=favorites.ARTIST_ID AND artists.SOURCE_ARTIST_NAME IS NOT NULL )";
        if( loggerStatement )
            logger.debug("getFavoriteArtistsSQL(), SQL={}", SQL_FAVORITE_ARTISTS );
        return SQL_FAVORITE_ARTISTS;
    }

    @Override
    public List<Artist> getArtistsByAlphaIndex(String alphaIndex) throws SQLException {
        CursorInterface cursor = helper.rawQuery( SQL_ARTISTS_BY_ALPHA_INDEX, null );
        List<Artist> artists = artistTable.mapRows( cursor );
        cursor.close();
        // A null list from mapRows is passed straight back, not turned into an empty list.
        if( artists == null ) {
            return artists;
        }
        List<Artist> matches = new ArrayList<Artist>();
        for( Artist artist : artists ) {
            String sortingName = artist.getSortingAndFilteringName();
            if( Utils.isEmpty(sortingName) ) {
                continue;
            }
            // a null index matches every artist
            if( alphaIndex == null || sortingName.startsWith( alphaIndex.toLowerCase()) || sortingName.startsWith( alphaIndex.toUpperCase())) {
                matches.add( artist );
            }
        }
        Artist.sortArtistsAlphabetically(matches);
        return matches;
    }

    private static String getArtistsByAlphaIndexSQL() {
		String SQL_BY_ALPHA_INDEX = "SELECT * FROM artists WHERE DELETED=0 ORDER BY ARTIST_NAME ASC ";
		if( loggerStatement )
			logger.debug("getArtistsByAlphaIndexSQL(), SQL={}", SQL_BY_ALPHA_INDEX );
		return SQL_BY_ALPHA_INDEX;
	}

    /**
     * Returns the artists whose alpha index starts with none of the given letters.
     */
    @Override
    public List<Artist> getArtistsByOtherIndex( String[] letters ) throws SQLException {
        // The same wildcard array drives both the number of placeholders in the SQL and the values
        // bound to them. For example, {"A","B"} becomes {"A%","B%"}, which excludes rows whose
        // ALPHA_INDEX starts with A or B. A null or empty array yields null bind values and a
        // query returning every non-deleted artist.
        String[] lettersWithWildcard = getPercentageLetters( letters );
        // The SQL is built on every call and not cached, because its placeholder count depends on
        // how many letters are passed.
        CursorInterface cursor = helper.rawQuery( getArtistsByOtherIndexSQL( lettersWithWildcard ), lettersWithWildcard );
        List<Artist> artists = artistTable.mapRows( cursor );
        cursor.close();
        return artists;
    }

    /**
     * Two letters produce "SELECT * FROM artists WHERE ALPHA_INDEX NOT LIKE ?  AND ALPHA_INDEX NOT
     * LIKE ?  AND DELETED=0 ORDER BY ARTIST_NAME ASC ".
     */
    private static String getArtistsByOtherIndexSQL( String[] letters ) {
        StringBuilder sb = new StringBuilder();
        sb.append( "SELECT * FROM artists WHERE " );
        if( letters != null && letters.length > 0 ) {
            for( int i=0; i<letters.length; i++ ) {
                sb.append( "ALPHA_INDEX NOT LIKE ? " );
                if( i < letters.length-1 ) {
                    sb.append( " AND " );
                }
            }
            // This joins the last letter clause to the DELETED filter and is added only when at
            // least one letter is present, so the WHERE clause stays valid either way.
            sb.append( " AND " );
        }
        sb.append( "DELETED=0 ORDER BY ARTIST_NAME ASC " );
        if( loggerStatement )
            logger.debug("getArtistsByOtherIndexSQL(), SQL={}", sb.toString() );
        return sb.toString();
    }

    private String[] getPercentageLetters( String[] letters ) {
        if( letters == null || letters.length < 1 )
            return null;
        String[] lettersWithWildcard = new String[ letters.length ];
        for( int i=0; i < letters.length; i++ ) {
            lettersWithWildcard[i] = letters[i]+"%";
        }

        return lettersWithWildcard;
    }

    @Override
    public List<Artist> doArtistSearch( String searchTerm ) throws SQLException {
        // Wrapping the term in % gives a substring match. Any % or _ inside the term is not
        // escaped, so it also acts as a LIKE wildcard.
        String[] searchArgs = {"%" + searchTerm + "%"};
        CursorInterface cursor = helper.rawQuery( SQL_ARTIST_SEARCH, searchArgs );
        List<Artist> artists = artistTable.mapRows( cursor );
        cursor.close();
        return artists;
    }

    private static String getArtistSearchSQL() {
		String SEARCH = "SELECT * FROM artists WHERE ARTIST_NAME LIKE ? AND DELETED=0 ORDER BY ARTIST_NAME ASC ";
		if( loggerStatement )
			logger.debug("getArtistSearchSQL(), SQL={}", SEARCH );
		return SEARCH;
	}

	/**
	 * Loads all artists into memory and maps them.
	 */
	@Override
	public ArtistMap getArtistsIdMap() throws SQLException {
		// This query has no DELETED filter, so the map also holds deleted rows, and upsertArtists
		// matches incoming artists against them too.
		CursorInterface cursor = helper.rawQuery( SQL_ALL_ARTISTS, null );
        List<Artist> artists = artistTable.mapRows( cursor );
        cursor.close();
		ArtistMap idMap = new ArtistMap();
        if( artists != null ) {
            for( Artist artist : artists ) {
                idMap.addArtist( artist );
            }
        }
		return idMap;
	}

    /**
     * Returns all rows, deleted ones included, with the oldest LAST_MODIFIED first.
     */
    public List<Artist> getArtistsIdMapSortedByLastModified() throws SQLException {
        CursorInterface cursor = helper.rawQuery( SQL_ALL_ARTISTS_SORTED_BY_LAST_MODIFIED, null );
        List<Artist> artists = artistTable.mapRows( cursor );
        cursor.close();
        return artists;
    }

	private static String getAllArtistsSQL() {
		String SQL_ALL_ARTISTS = "SELECT * FROM artists";
		if( loggerStatement )
			logger.debug("getAllArtistsSQL(), SQL={}", SQL_ALL_ARTISTS );
		return SQL_ALL_ARTISTS;
	}

    private static String getAllArtistsSortedByLastModifiedSQL() {
        String sql = "SELECT * FROM artists ORDER BY LAST_MODIFIED ASC ";
        logger.debug("getAllArtistsSQL(), SQL={}", sql );
        return sql;
    }

    @Override
    public boolean insertArtist( Artist artist ) throws SQLException {
        if( artist == null ) {
            throw new IllegalArgumentException();
        }
        // The timestamp is set before getInsertValues reads the artist, so the stored row carries
        // the insert time.
        artist.setLastModified( System.currentTimeMillis() );
        helper.executeSQL(SQL_INSERT_ARTIST, artistTable.getInsertValues( artist ), true);
        return true;
    }

    @Override
    public long upsertArtist( Artist artist ) throws SQLException {
        if( artist == null ) {
            throw new IllegalArgumentException();
        }
        artist.setLastModified( System.currentTimeMillis() );
        // The match can come from any one of id, tap id, MusicBrainz id or name, as in
        // getArtistDetail.
        Artist dbArtist = getArtistDetail( artist );
        if( dbArtist != null ) {
            // the provided artist lacks an id, so it takes the stored artist's id
            if( Utils.isEmpty( artist.getId() ) ) {
                artist.setId( dbArtist.getId() );
            }
            // A stored artist is written only when artistDataChanged reports a difference. Either
            // way its id is returned, and Long.valueOf raises NumberFormatException if that id
            // string is not numeric.
            if( Artist.artistDataChanged( artist, dbArtist ) ) {
                logger.debug("upsertArtist  updating artist with id={} {}", artist.getId(), SQL_UPDATE_ARTIST );
                helper.executeSQL(SQL_UPDATE_ARTIST, ArtistTable.getUpdateValues( artist ), true);
            }
            return Long.valueOf(artist.getId());
        }
        logger.debug("upsertArtist  inserting artist with name={} and tap id {}", artist.getArtistName(), artist.getTapId() );
        // With no stored match, the value insertOrThrow returns is passed back as the result.
        return helper.insertOrThrow( artistTable, artist );
    }

    @Override
    public long upsertArtists( List<Artist> artists ) throws SQLException {
        if( artists == null ) {
            throw new IllegalArgumentException();
        }
        int count = 0;
        ArtistMap dbArtistMap = getArtistsIdMap();
        // When nothing is stored yet, every incoming artist is batch-inserted as given. This path
        // skips the source-name lookup, the map-key check and the duplicate tracking of the other
        // branch, and the count is the full list size.
        if( dbArtistMap != null && dbArtistMap.size() < 1 ) {
            insertArtists( artists );
            count = artists.size();
        } else {
            List<Artist> insertList = new ArrayList<Artist>();
            List<Artist> updateList = new ArrayList<Artist>();
            // This holds the map keys already queued for insert in this call. A later incoming
            // artist with the same key, and no stored match, reaches neither list and is dropped.
            Set<String> insertTapIdTracker = new HashSet<String>(); // keep inserted map keys from duplicating
            for( Artist artist : artists ) {
                // take the source artist name from the stored source artist
                if( artist.getSourceTapId() != null ) {
                    Artist sourceArtist = dbArtistMap.getArtist( artist.getSourceTapId() );
                    if( sourceArtist != null ) {
                        artist.setSourceArtistName( sourceArtist.getArtistName() );
                    }
                }
                String mapKey = ArtistMap.getMapKeyForArtist(artist);
                // Artists without a map key are neither inserted nor updated, and they do not
                // count toward the result.
                if( Utils.isEmpty(mapKey) ) {
                    continue;
                }
                Artist dbArtist = dbArtistMap.getArtist( artist );
                if( dbArtist == null && !insertTapIdTracker.contains( mapKey ) ) {
                    logger.debug("upsertArtists, insert this one:{}", artist );
                    insertTapIdTracker.add( mapKey );
                    insertList.add( artist );
                    continue;
                }
                // only save stored artists that have changed
                if( dbArtist != null ) {
                    if( Artist.artistDataChanged( artist, dbArtist ) ) {
                        // Unlike upsertArtist, only a null id is filled here, not an empty one, so
                        // the update values identify the stored row.
                        if( artist.getId() == null && dbArtist.getId() != null ) {
                            artist.setId(dbArtist.getId());
                        }
                        logger.debug("upsertArtists, update this one:{}", artist );
                        updateList.add(artist);
                    }
                }
            }
            // Inserts run before updates. Both are no-ops when their list is empty.
            insertArtists( insertList );
            updateArtists( updateList );
            // Unchanged artists are not counted. For example, 5 incoming artists with 2 new, 1
            // changed and 2 unchanged return 3.
            count = insertList.size() + updateList.size();
        }
        return count;
    }

    @Override
    public void insertArtists( Collection<Artist> artists ) throws SQLException {
        // A null or empty collection returns without touching the database.
        if( artists == null || artists.size() == 0 ) {
            return;
        }
        String[][] params = getArtistBatchInsertValues( artists );
        helper.insertBatch(artistTable, params, false);
    }

    @Override
    public void updateArtists( Collection<Artist> artists ) throws SQLException {
        if( artists == null || artists.size() == 0 ) {
            return;
        }
        String[][] params = getArtistBatchUpdateValues( artists );
        helper.updateBatch( artistTable, params, false );
    }

    private String[][] getArtistBatchInsertValues( Collection<Artist> artists ) {
        // Each preallocated row is replaced by the array from getInsertValues, so the actual row
        // length follows that array. The counter i supplies positions, because a Collection has no
        // index.
        String[][] idValues = new String[artists.size()][artistTable.getInsertColumnNames().length];
        int i=0;
        for( Artist artist : artists ) {
            // Each artist gets its own currentTimeMillis call, so timestamps within one batch can
            // differ slightly. This also stamps artists from the empty-map path of upsertArtists.
            artist.setLastModified( System.currentTimeMillis() );
            idValues[i] = artistTable.getInsertValues( artist );
            i++;
        }
        return idValues;
    }

    private String[][] getArtistBatchUpdateValues( Collection<Artist> artists ) {
        String[][] idValues = new String[artists.size()][artistTable.getUpdateColumnNames().length];
        int i=0;
        for( Artist artist : artists ) {
            artist.setLastModified( System.currentTimeMillis() );
            // The update values come from the static ArtistTable.getUpdateValues, the same source
            // upsertArtist uses for single updates.
            idValues[i] = ArtistTable.getUpdateValues(artist);
            i++;
        }
        return idValues;
    }

    @Override
    public void close() throws SQLException {
        // This closes the database manager passed to the constructor, after which every other
        // method here goes through a closed helper.
        helper.close();
    }

}
