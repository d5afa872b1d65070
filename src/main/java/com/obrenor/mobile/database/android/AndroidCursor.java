/*
 * Adapts an Android Cursor to CursorInterface so the table mappers can read rows without Android
 * types; every method passes straight through to the wrapped cursor, which this object uses but
 * does not open. Position, column lookups and closing all act on that one cursor.
 */
package com.obrenor.mobile.database.android;

import android.database.Cursor;

import com.obrenor.app.db.CursorInterface;

/**
 * CursorInterface over an Android database cursor.
 */
public class AndroidCursor implements CursorInterface {

    private final Cursor cursor;

    public AndroidCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    public boolean isResultEmpty() {
        // Empty means zero rows; it says nothing of the current position, so moveToFirst is still
        // needed before reading.
        return cursor.getCount() == 0;
    }

    public int getCount() {
        return cursor.getCount();
    }

    public String[] getColumnNames() {
        return cursor.getColumnNames();
    }

    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    public int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    public long getLong(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    public double getDouble(int columnIndex) {
        return cursor.getDouble(columnIndex);
    }

    public void close() {
        cursor.close();
    }
}
