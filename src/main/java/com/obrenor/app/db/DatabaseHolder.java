package com.obrenor.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the one media database of the process, opened by the first {@link #init}.
 */
public final class DatabaseHolder {

    private static MediaDatabase database;

    private DatabaseHolder() {
    }

    public static synchronized MediaDatabase getDatabase() {
        return database;
    }

    public static synchronized void init(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                         int version, boolean debugMode) {
        if (database == null) {
            database = new MediaDatabase(context.getApplicationContext(), name, factory, version, debugMode);
        }
    }
}
