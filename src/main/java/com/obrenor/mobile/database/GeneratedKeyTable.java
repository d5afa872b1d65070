package com.obrenor.mobile.database;

import android.content.ContentValues;

/**
 * A table whose rows get their key from the database on insert.
 */
public interface GeneratedKeyTable {

    String getTableName();

    ContentValues getContentValues(Object entity);
}
