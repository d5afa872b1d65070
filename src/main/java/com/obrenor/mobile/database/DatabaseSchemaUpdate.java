/*
 * Declares the steps of a schema upgrade between two database versions: checking whether a table
 * exists and whether its schema or data changed, adding columns, moving column and table data, and
 * closing.
 */
package com.obrenor.mobile.database;

import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;
import java.util.List;

/**
 * Moves the tables of an older database version to the current schema.
 */
public interface DatabaseSchemaUpdate {

    void setDatabase(SQLiteDatabase db);

    void setVersions(int oldVersion, int newVersion);

    List<DatabaseTable> getDBTables();

    boolean isTableExists(DatabaseTable table);

    boolean isTableSchemaChanged(DatabaseTable table);

    void upgradeColumnData(DatabaseTable table) throws SQLException;

    boolean isTableDataChanged(DatabaseTable table);

    void upgradeTableData(DatabaseTable table) throws SQLException;

    String getPragmaTableInfoSQL(DatabaseTable table);

    void addColumnsToTable(DatabaseTable table, List<String> columnNames) throws SQLException;

    void close();
}
