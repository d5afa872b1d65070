/*
 * Declares the database operations that the table helpers run: SQL statements with optional string
 * arguments, raw queries that return a CursorInterface, single inserts into a GeneratedKeyTable,
 * and batch insert, update and delete over a DatabaseTable, plus transaction control and close.
 */
package com.obrenor.mobile.database;

import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * The local database as the SQL helpers use it: statements with bound arguments, queries, batch
 * writes and transactions.
 */
public interface DatabaseManagerInterface {

    void executeSQL(String SQL, String[] args, boolean isWrite);

    void executeSQL(String SQL, boolean isWrite);

    void executeSQL(String SQL, String[] args);

    CursorInterface rawQuery(String SQL, String[] args) throws SQLException;

    CursorInterface rawBatchInClauseQuery(String SQL, String[] args) throws SQLException;

    long insertOrThrow(GeneratedKeyTable table, AbstractEntity entity);

    /**
     * Batch rows come either as maps keyed by column name, as the tables' getContentMap builds
     * them, or as string arrays in insert-column order, as their getInsertValues builds them.
     */
    void insertBatch(DatabaseTable table, List<Map<String, Object>> values, boolean closeAfterUse) throws SQLException;

    void insertBatch(DatabaseTable table, List<Map<String, Object>> values, boolean useTransaction, boolean closeAfterUse) throws SQLException;

    void updateBatch(DatabaseTable table, List<Map<String, Object>> values, boolean closeAfterUse) throws SQLException;

    void updateBatch(DatabaseTable table, List<Map<String, Object>> values, boolean useTransaction, boolean closeAfterUse) throws SQLException;

    void deleteBatch(DatabaseTable table, List<Map<String, Object>> values, boolean closeAfterUse) throws SQLException;

    void insertBatch(DatabaseTable table, String[][] values, boolean closeAfterUse) throws SQLException;

    void insertBatch(DatabaseTable table, String[][] values, boolean useTransaction, boolean closeAfterUse) throws SQLException;

    void updateBatch(DatabaseTable table, String[][] values, boolean closeAfterUse) throws SQLException;

    void updateBatch(DatabaseTable table, String[][] values, boolean useTransaction, boolean closeAfterUse) throws SQLException;

    void deleteBatch(DatabaseTable table, String[][] values, boolean closeAfterUse) throws SQLException;

    /**
     * startTransaction, commitTransaction and endTransaction are separate calls, and the batch
     * overloads with useTransaction leave that choice to the caller.
     */
    void startTransaction();

    void endTransaction();

    void commitTransaction();

    void close();
}
