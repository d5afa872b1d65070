/*
 * Writes one artist into the media database's artist table and returns its row id. A row with the
 * same tap id is updated in place and keeps its _id; otherwise a new row is inserted. Failures
 * from Android's SQLite layer come back as the checked java.sql.SQLException that the interface
 * declares.
 */
package com.obrenor.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrenor.app.model.Artist;

import java.sql.SQLException;

/**
 * Artists in the media database's artist table, keyed by tap id.
 */
public class DbArtistRepository implements ArtistRepository {

    private final MediaDatabase database;

    public DbArtistRepository(MediaDatabase database) {
        this.database = database;
    }

    @Override
    public long upsert(Artist artist) throws SQLException {
        // A null name is refused before the database is opened, with an unchecked exception rather
        // than SQLException.
        if (artist.getArtistName() == null) {
            throw new IllegalStateException("artist without a name");
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("tap_id", artist.getTapId());
            values.put("discovery_id", artist.getDiscoveryID());
            values.put("name", artist.getArtistName());
            values.put("image_url", artist.getImageUrl());
            // music_scrape is always 1, and last_modified is stamped with the current time in
            // milliseconds on both the update path and the insert path.
            values.put("music_scrape", 1);
            values.put("last_modified", System.currentTimeMillis());
            // An artist without a tap id skips the lookup and goes straight to insert.
            if (artist.getTapId() != null) {
                try (Cursor cursor = db.query(MediaDatabase.TABLE_ARTIST, new String[]{"_id"}, "tap_id = ?",
                        new String[]{artist.getTapId()}, null, null, null)) {
                    // Only the first matching row is updated, and the method returns that row's
                    // _id rather than the count that update gives.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(0);
                        db.update(MediaDatabase.TABLE_ARTIST, values, "_id = ?", new String[]{String.valueOf(id)});
                        return id;
                    }
                }
            }
            // SQLiteDatabase.insert returns the new row id, or -1 on error, which matches the -1
            // the interface documents.
            return db.insert(MediaDatabase.TABLE_ARTIST, null, values);
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }
}
