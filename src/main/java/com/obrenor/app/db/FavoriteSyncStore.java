package com.obrenor.app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps favorite artists in the media database, marked as not yet synced to the server; adding
 * one that is already stored changes nothing.
 */
public class FavoriteSyncStore implements FavoriteStore {

    private final MediaDatabase database;

    public FavoriteSyncStore(MediaDatabase database) {
        this.database = database;
    }

    @Override
    public void add(String artistId) {
        ContentValues values = new ContentValues();
        values.put("artist_id", artistId);
        values.put("synced", 0);
        values.put("created", System.currentTimeMillis());
        database.getWritableDatabase().insertWithOnConflict(MediaDatabase.TABLE_FAVORITE_ARTIST, null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
    }
}
