/*
 * Declares the operations of a store of favorite events, artists and venues: inserts and deletes
 * by model object, upserts by tap id, membership checks and lists of stored ids. Every operation
 * can throw SQLException, so callers must handle a failed query.
 */
package com.obrenor.app.db;

import com.obrenor.app.model.Artist;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;

import java.sql.SQLException;
import java.util.List;

/**
 * Local store of the user's favorite events, artists and venues, kept by tap id.
 */
public interface FavoriteDAO {

    boolean insertFavoriteEvent(Event event) throws SQLException;

    boolean insertFavoriteArtist(Artist artist) throws SQLException;

    boolean insertFavoriteVenue(Venue venue) throws SQLException;

    boolean isFavoriteArtistMusicScaped(String tapId) throws SQLException;

    /**
     * This overload carries a music scrape flag, which the one-argument overload below and the
     * model-object insert do not take.
     */
    boolean upsertFavoriteArtist(String tapId, boolean isMusicScrape) throws SQLException;

    boolean upsertFavoriteArtist(String tapId) throws SQLException;

    boolean deleteFavoriteEvent(Event event) throws SQLException;

    boolean deleteFavoriteArtist(Artist artist) throws SQLException;

    boolean deleteFavoriteVenue(Venue venue) throws SQLException;

    boolean upsertFavoriteEvent(String tapId) throws SQLException;

    /**
     * Upserts several artist ids at once, all sharing one music scrape flag.
     */
    boolean upsertFavoriteArtists(List<String> artistIdsList, boolean isMusicScraped) throws SQLException;

    boolean upsertFavoriteVenue(String tapId) throws SQLException;

    boolean isFavoriteEvent(Event event) throws SQLException;

    boolean isFavoriteArtist(Artist artist) throws SQLException;

    List<String> getFavoriteArtistList() throws SQLException;

    boolean isFavoriteVenue(Venue venue) throws SQLException;

    List<String> getFavoriteVenueList() throws SQLException;

    List<String> getFavoriteEventList() throws SQLException;

    void close() throws SQLException;

    /**
     * Declared apart from close(); nothing in this interface sets the order of these two calls.
     */
    void deleteAllFavorite() throws SQLException;
}
