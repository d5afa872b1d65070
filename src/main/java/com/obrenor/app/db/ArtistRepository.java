package com.obrenor.app.db;

import com.obrenor.app.model.Artist;

import java.sql.SQLException;

/**
 * Stores artists locally.
 */
public interface ArtistRepository {

    /**
     * Inserts the artist, or updates the one stored under its tap id, and returns its row id
     * (-1 when nothing could be written).
     */
    long upsert(Artist artist) throws SQLException;
}
