package com.obrenor.app.db;

/**
 * The favorite artists of the user, by local artist id.
 */
public interface FavoriteStore {

    void add(String artistId);
}
