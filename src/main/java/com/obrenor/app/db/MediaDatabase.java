/*
 * Creates and upgrades the media scraper's SQLite database through SQLiteOpenHelper. onCreate
 * builds the artist table, whose tap_id values must be unique, and the favorite_artist table keyed
 * by artist_id. onUpgrade rebuilds only the artist table.
 */
package com.obrenor.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of the media scraper: the artists it matched and the favorite artists that
 * still wait to be synced to the server.
 */
public class MediaDatabase extends SQLiteOpenHelper {

    /**
     * Package-private so that FavoriteSyncStore can name the favorite table in its inserts.
     */
    static final String TABLE_ARTIST = "artist";
    static final String TABLE_FAVORITE_ARTIST = "favorite_artist";

    private final boolean debugMode;

    public MediaDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                         boolean debugMode) {
        super(context, name, factory, version);
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ARTIST + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "tap_id TEXT, discovery_id TEXT, name TEXT NOT NULL, image_url TEXT, "
                + "music_scrape INTEGER NOT NULL DEFAULT 0, last_modified INTEGER NOT NULL DEFAULT 0)");
        // A unique index stops two artist rows from sharing one tap_id, while SQLite still allows
        // several rows whose tap_id is NULL.
        db.execSQL("CREATE UNIQUE INDEX artist_tap_id ON " + TABLE_ARTIST + " (tap_id)");
        // IF NOT EXISTS is required because onUpgrade calls onCreate again without dropping this
        // table; without it an upgrade would fail with "table already exists".
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FAVORITE_ARTIST + " (artist_id TEXT PRIMARY KEY, "
                + "synced INTEGER NOT NULL DEFAULT 0, created INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only the artist table, so favorites still waiting to be synced survive a version
        // change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARTIST);
        onCreate(db);
    }
}
