/*
 * Declares the reads and writes of a local artist store: lookups by artist, event, alphabet index
 * and search term, favorite and favorite-similar lists, an id map, and single or batch writes.
 * Every method, close included, declares SQLException, so each caller has to handle a failing
 * store.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ArtistMap;
import com.obrenor.app.model.ui.AdapterListArtist;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Local store of artists and favorite (similar) artists.
 */
public interface ArtistDAO {

    Artist getArtistDetail(Artist artist) throws SQLException;

    List<Artist> getArtistsForEvent(String eventId) throws SQLException;

    AdapterListArtist getFavoriteArtists() throws SQLException;

    List<Artist> getFavoriteArtistList() throws SQLException;

    AdapterListArtist getFavoriteSimilarArtists(boolean selectAll) throws SQLException;

    void deleteFavoriteSimilarArtists() throws SQLException;

    List<Artist> getArtistsByAlphaIndex(String alphaIndex) throws SQLException;

    /**
     * Takes several letters in one call, where getArtistsByAlphaIndex takes a single index string.
     */
    List<Artist> getArtistsByOtherIndex(String[] letters) throws SQLException;

    List<Artist> doArtistSearch(String searchTerm) throws SQLException;

    ArtistMap getArtistsIdMap() throws SQLException;

    boolean insertArtist(Artist artist) throws SQLException;

    /**
     * Returns a long, where insertArtist returns a boolean.
     */
    long upsertArtist(Artist artist) throws SQLException;

    long upsertArtists(List<Artist> artists) throws SQLException;

    void insertArtists(Collection<Artist> artists) throws SQLException;

    void updateArtists(Collection<Artist> artists) throws SQLException;

    void close() throws SQLException;
}
