package com.obrenor.app.db;

/**
 * A result of a query on the local database, read row by row.
 */
public interface CursorInterface {

    boolean moveToFirst();

    boolean moveToNext();

    boolean isAfterLast();

    /**
     * True when the query gave no row.
     */
    boolean isResultEmpty();

    int getCount();

    String[] getColumnNames();

    int getColumnIndex(String columnName);

    String getString(int columnIndex);

    int getInt(int columnIndex);

    long getLong(int columnIndex);

    double getDouble(int columnIndex);

    void close();
}
