/*
 * Singleton SQLiteOpenHelper that creates and migrates the schema described by DBSchemaHelper's
 * table list, and gives the app raw queries and batched writes. init must run before getInstance
 * returns anything but null. The failHardOnExceptions flag set there decides whether SQL errors
 * during migration and batch writes are rethrown or swallowed. Queries wrap Android cursors in
 * AndroidCursor already moved to the first row, and long IN lists are split into several queries
 * whose cursors are merged. Batch writes compile the table's insert, update or delete statement
 * once and bind each row in turn, optionally inside one transaction driven by startTransaction,
 * commitTransaction and endTransaction.
 */
package com.obrenor.mobile.database.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.obrenor.app.Utils;
import com.obrenor.app.db.CursorInterface;
import com.obrenor.app.model.AbstractEntity;
import com.obrenor.mobile.database.DatabaseManagerInterface;
import com.obrenor.mobile.database.DatabaseSchemaUpdate;
import com.obrenor.mobile.database.DatabaseTable;
import com.obrenor.mobile.database.GeneratedKeyTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBHelper extends SQLiteOpenHelper implements DatabaseManagerInterface {
	private static Logger logger;
	/**
	 * Set once by init and never reset; null until then.
	 */
	private static DBHelper instance;
	private static final Object initLock = new Object();
	private static final boolean debug = false;
	/**
	 * Copied from init's argument on the first call only.
	 */
	private boolean failHardOnExceptions = false;
	private enum BatchMode {INSERT, UPDATE, DELETE};

	// Maximum number of bind variables used per query in rawBatchInClauseQuery.
	public static final int DB_MAX_BIND_VARIABLE_NUMBER = 800;
	
	static {
		logger = LoggerFactory.getLogger(DBHelper.class);
	}

	private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Creates the instance on the first call only; later calls, even with another name, version or
	 * failHardOnExceptions, leave the existing instance unchanged. The lock keeps two threads from
	 * both seeing null and each creating a helper.
	 */
	public static void init(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, boolean failHardOnExceptions) {
		synchronized (initLock) {
			if (instance == null) {
				instance = new DBHelper(context, name, factory, version);
				instance.failHardOnExceptions = failHardOnExceptions;
			}
		}
	}
	
	public static DBHelper getInstance() {
		return instance;
	}

	public void createTables() throws SQLException {
	}

	public void updateTables(int version) throws SQLException {
	}
	
	/**
	 * Runs a statement that returns no rows. isWrite picks the writable or readable handle, and a
	 * null args array uses the execSQL overload without bind values.
	 */
	public void executeSQL(String SQL, String[] args, boolean isWrite) {
		logSQL(SQL, args);
		SQLiteDatabase db = (isWrite) ? getWritableDatabase() : getReadableDatabase();
		if (args == null) {
			db.execSQL(SQL);
		} else {
			db.execSQL(SQL, args);
		}
	}
	
	public void executeSQL(String SQL, boolean isWrite) {
		executeSQL(SQL, null, isWrite);
	}
	
	/**
	 * Uses the readable handle.
	 */
	public void executeSQL(String SQL, String[] args) {
		executeSQL(SQL,args, false);
	}
	
	/**
	 * Runs the query on the readable database and moves the wrapped cursor to its first row before
	 * returning, so callers can read that row at once; on an empty result the move fails and the
	 * cursor is just empty.
	 */
	public CursorInterface rawQuery(String SQL, String[] args) throws SQLException {
		logSQL(SQL, args);
		SQLiteDatabase db = getReadableDatabase();
		SQL = whiteListString(SQL);
		CursorInterface cursorInterface = new AndroidCursor(db.rawQuery(SQL, whitelistArgs(args)));
		cursorInterface.moveToFirst();
		return cursorInterface;
	}
	
	// Dumps the query plan of the given query to the log
	public void explainQueryPlan(String SQL, String[] args) {
		SQLiteDatabase db = getReadableDatabase();
		logger.debug(SQL);
		// The prefix makes SQLite list the plan instead of running the query; args bind as they
		// would in the real query.
		Cursor cursor = db.rawQuery("EXPLAIN QUERY PLAN " + SQL, args);
		DatabaseUtils.dumpCursor(cursor);
		cursor.close();
	}

	/**
	 * Expects SQL to end just before the IN clause, e.g. 'SELECT * FROM t WHERE id', since each
	 * chunk appends ' IN (?,?,...)' itself. Above DB_MAX_BIND_VARIABLE_NUMBER args it runs one
	 * query per chunk of at most 800 args and merges the cursors in chunk order; otherwise SQL and
	 * args go to rawQuery unchanged.
	 */
	public CursorInterface rawBatchInClauseQuery(String SQL, String[] args) throws SQLException {
		logger.debug("DBHelper rawBatchInClauseQuery, args.length=" + args.length);
		if (args.length > DB_MAX_BIND_VARIABLE_NUMBER) {
			// balance counts args not yet placed in a chunk. With 1900 args the loop takes 0-799
			// and 800-1599, leaving balance 300 for a tail starting at 1600, so three cursors.
			int balance = args.length;
			logSQL(SQL, args);
			SQLiteDatabase db = getReadableDatabase();
			// Create list of cursors
			List<Cursor> cursors = new ArrayList<Cursor>();
			int sourceStartCopyIndex = 0;
			// Split the IN clause into queries of at most DB_MAX_BIND_VARIABLE_NUMBER bindings each
			while (balance > DB_MAX_BIND_VARIABLE_NUMBER) {
				StringBuilder sb = new StringBuilder(SQL);
				logger.debug("DBHelper rawBatchInClauseQuery, balance=" + balance);
				logger.debug("DBHelper rawBatchInClauseQuery, sourceStartCopyIndex=" + sourceStartCopyIndex);
				String[] newArgs = new String[DB_MAX_BIND_VARIABLE_NUMBER];
				System.arraycopy(args, sourceStartCopyIndex, newArgs, 0, DB_MAX_BIND_VARIABLE_NUMBER);
				sb.append(" IN (");
				for(String arg : newArgs) {
					sb.append("?,");
				}
				// Removes the comma after the last placeholder.
				sb.deleteCharAt(sb.length() - 1);
				sb.append(")");
				Cursor c = db.rawQuery(sb.toString(), newArgs);
				cursors.add(c);
				balance -= DB_MAX_BIND_VARIABLE_NUMBER;
				sourceStartCopyIndex += DB_MAX_BIND_VARIABLE_NUMBER;
			}
			// The loop stops once balance is at most 800, so the tail holds 1 to 800 args; with
			// exactly 1600 args the loop runs once and the tail takes the second 800.
			if (balance > 0) {
				StringBuilder sb = new StringBuilder(SQL);
				logger.debug("DBHelper rawBatchInClauseQuery, balance=" + balance);
				logger.debug("DBHelper rawBatchInClauseQuery, sourceStartCopyIndex=" + sourceStartCopyIndex);
				String[] newArgs = new String[balance];
				System.arraycopy(args, sourceStartCopyIndex, newArgs, 0, balance);
				sb.append(" IN (");
				for(String arg : newArgs) {
					sb.append("?,");
				}
				sb.deleteCharAt(sb.length() - 1);
				sb.append(")");
				Cursor c = db.rawQuery(sb.toString(), newArgs);
				cursors.add(c);
			}
			// Combine all cursors into a single one
			MergeCursor mergeCursor = new MergeCursor(cursors.toArray(new Cursor[cursors.size()]));
			logger.debug("DBHelper rawBatchInClauseQuery, merge cursor.count=" + mergeCursor.getCount());
			CursorInterface cursorInterface = new AndroidCursor(mergeCursor);
			// Rows come out chunk by chunk, so any ORDER BY in SQL orders rows only within each
			// chunk.
			cursorInterface.moveToFirst();
			return cursorInterface;
		} else {
			return rawQuery(SQL, args);
		}
	}

	/**
	 * Inserts one entity using the column values the table derives from it and returns the new row
	 * ID; SQLiteDatabase.insertOrThrow throws instead of returning -1 on failure.
	 */
	public long insertOrThrow(GeneratedKeyTable table, AbstractEntity entity) throws android.database.SQLException {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = table.getContentValues(entity);
		return db.insertOrThrow(table.getTableName(), null, values);
	}

	/**
	 * Runs only when the database is first created: tables first, then indexes, which need their
	 * tables. A failure is logged and rethrown, so opening the database fails.
	 */
	public void onCreate(SQLiteDatabase db) {
		try {
			createTables(db);
			createIndexes(db);
		} catch (android.database.SQLException e) {
			Utils.logStackTrace("DbHelper SQLException ", e);
			throw e;
		}
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < newVersion) {
            DatabaseSchemaUpdate helper = DBSchemaHelper.getInstance();
            helper.setDatabase(db);
            helper.setVersions(oldVersion, newVersion);

            List<DatabaseTable> tableList = helper.getDBTables();

			try {
                for (DatabaseTable table : tableList) {
                    Cursor cursor = null;
                    if (helper.isTableExists(table)) {
                    	

                        //upgrade skeleton table data 
                        if (helper.isTableSchemaChanged(table))
                        	helper.upgradeColumnData(table);
                        if (helper.isTableDataChanged(table))
                            helper.upgradeTableData(table);

                        //upgrade existing table schema
                        cursor = db.rawQuery(helper.getPragmaTableInfoSQL(table), null);
                        // Starts from every column the table defines and removes each name found
                        // in the database; whatever remains, such as a column new in this version,
                        // must be added.
                        List<String> columnList = new ArrayList<String>(Arrays.asList(table.getAllColumnLabel()));
                        if (cursor.moveToFirst()) {
                            do {
                                columnList.remove(cursor.getString(1));
                            } while (cursor.moveToNext());
                            if (!Utils.isEmpty(columnList)) {
                                helper.addColumnsToTable(table, columnList);
                            }
                        }
                        cursor.close();
                    } else {
                        //create new table
                        db.execSQL(whiteListString(table.getCreateTableSQL()));
                    }
                }
            } catch (SQLException e) {
                // The try wraps the whole loop, so an exception stops migration of the remaining
                // tables. With failHardOnExceptions on it is rethrown, so the upgrade is rolled back
                // and the version is not bumped.
                if (failHardOnExceptions) {
                    Utils.logStackTrace("DbHelper SQLException ", e);
                    // Closes the schema helper here because the close after the catch is skipped
                    // by the rethrow.
                    helper.close();
                    throw new android.database.SQLException("DbHelper SQLException", e);
                }
            }
            helper.close();
		}
	}
	
	/**
	 * Works on the database passed to onCreate instead of opening one through the helper.
	 */
	private void createTables(SQLiteDatabase db) throws android.database.SQLException {
		List<DatabaseTable> tableList = DBSchemaHelper.getInstance().getDBTables();
		for (DatabaseTable table : tableList) {
			db.execSQL(table.getCreateTableSQL());
		}
	}
	
	private void createIndexes(SQLiteDatabase db) throws android.database.SQLException {
		List<DatabaseTable> tableList = DBSchemaHelper.getInstance().getDBTables();
		for (DatabaseTable table : tableList) {
			for(String SQL : table.getCreateIndexSQL()) {
				db.execSQL(SQL);
			}
		}
	}
	
	private void dropIndexes(SQLiteDatabase db) throws android.database.SQLException {
		List<DatabaseTable> tableList = DBSchemaHelper.getInstance().getDBTables();
		for (DatabaseTable table : tableList) {
			for(String SQL : table.getDropIndexSQL()) {
				db.execSQL(SQL);
			}
		}
	}
	
	/**
	 * Drops every listed table on the writable handle, then closes that handle and the helper.
	 */
	public void dropTables() throws android.database.SQLException {
		List<DatabaseTable> tableList = DBSchemaHelper.getInstance().getDBTables();
		SQLiteDatabase db = getWritableDatabase();
		for (DatabaseTable table : tableList) {
			db.execSQL(table.getDropTableSQL());
		}
		db.close();
		close();
	}
	
	/**
	 * Overloads without useTransaction run inside a transaction; every overload delegates to
	 * writeBatch.
	 */
	public void insertBatch(DatabaseTable table, List<Map<String, Object>> values, boolean closeAfterUse) throws SQLException {
		writeBatch(table, values, true, closeAfterUse, BatchMode.INSERT);	
	}
	
	public void insertBatch(DatabaseTable table, List<Map<String, Object>> values, boolean useTransaction, boolean closeAfterUse) throws SQLException {
		writeBatch(table, values, useTransaction, closeAfterUse, BatchMode.INSERT);	
	}
	
	public void updateBatch(DatabaseTable table, List<Map<String, Object>> values, boolean closeAfterUse) throws SQLException {
		logger.debug("updateBatch");
		writeBatch(table, values, true, closeAfterUse, BatchMode.UPDATE);	
	}
	
	public void updateBatch(DatabaseTable table, List<Map<String, Object>> values, boolean useTransaction, boolean closeAfterUse) throws SQLException {
		writeBatch(table, values, useTransaction, closeAfterUse, BatchMode.UPDATE);	
	}
	
	public void deleteBatch(DatabaseTable table, List<Map<String, Object>> values, boolean closeAfterUse) throws SQLException {
		writeBatch(table, values, true, closeAfterUse, BatchMode.DELETE);	
	}

	/**
	 * String[][] rows bind by position, element i to the mode's i-th column name, while the map
	 * form looks each column up by name.
	 */
	public void insertBatch(DatabaseTable table, String[][] values, boolean closeAfterUse) throws SQLException {
		writeBatch(table, values, true, closeAfterUse, BatchMode.INSERT);
	}

	public void insertBatch(DatabaseTable table, String[][] values, boolean useTransaction, boolean closeAfterUse) throws SQLException {
		writeBatch(table, values, useTransaction, closeAfterUse, BatchMode.INSERT);
	}
	
	public void updateBatch(DatabaseTable table, String[][] values, boolean closeAfterUse) throws SQLException {
		logger.debug("updateBatch");
		writeBatch(table, values, true, closeAfterUse, BatchMode.UPDATE);
	}
	
	public void updateBatch(DatabaseTable table, String[][] values, boolean useTransaction, boolean closeAfterUse) throws SQLException {
		writeBatch(table, values, useTransaction, closeAfterUse, BatchMode.UPDATE);
	}
	
	public void deleteBatch(DatabaseTable table, String[][] values, boolean closeAfterUse) throws SQLException {
		writeBatch(table, values, true, closeAfterUse, BatchMode.DELETE);
	}

	/**
	 * Compiles the mode's SQL once and executes it for each row. A failing row is skipped unless
	 * failHardOnExceptions is set; then the transaction ends without being marked successful, so
	 * SQLite rolls back the rows already written, and the exception propagates. closeAfterUse
	 * closes the database handle after the transaction has ended.
	 */
	private void writeBatch(final DatabaseTable table, final String[][] values, final boolean useTransaction, final boolean closeAfterUse, final BatchMode mode) {
		// Null or empty input returns before any database handle or transaction is opened.
		if (values == null || values.length < 1)
			return;
		SQLiteDatabase db = getWritableDatabase();
		SQLiteStatement statement = null;
		if (useTransaction) startTransaction();
		try {
			String sql = null;
			String[] columnNames = null;
			switch(mode) {
			case INSERT:
				sql = table.getInsertSQL();
				columnNames = table.getInsertColumnNames();
				break;
			case UPDATE:
				sql = table.getUpdateSQL();
				columnNames = table.getUpdateColumnNames();
				break;
			case DELETE:
				sql = table.getDeleteSQL();
				columnNames = table.getDeleteColumnNames();
				break;
			}
			statement = db.compileStatement(sql);
			// Counts rows executed without error so far; it is reported in the failure log.
			int rowNumber = 0;
			for (String[] rowData : values) {
				int col = 0;
				try {
					// Null values stay unbound, so drop the previous row's bindings
					statement.clearBindings();
					for (int i=0; i<columnNames.length; i++) {
                        String value = rowData[i];
                        // Bind indexes are 1-based, so col is incremented before binding: the
                        // first column binds to index 1.
                        col++;
                        if (value != null) {
                            // Every value is bound as text; the column's type affinity in SQLite
                            // decides the stored type.
                            statement.bindString(col, value.toString());
                        }
					}
					switch(mode) {
					case INSERT:
						statement.executeInsert();
						break;
					case UPDATE:
					case DELETE:
						statement.execute();
						break;
					}
					rowNumber++;
				} catch (android.database.SQLException e) {
					logger.info("writeBatch to {} ({}) SQLException:{}, row:{}", new Object[] {table.getTableName(), mode, e.getMessage(), rowNumber});
					if (failHardOnExceptions) {
						// Ending the transaction here without setTransactionSuccessful makes
						// SQLite roll back the batch.
						if (useTransaction)
							endTransaction();
						Utils.logStackTrace("DbHelper SQLException ", e);
						throw e;
					}
				}
			}
			// Reached only when no row failed hard. This only marks the transaction successful;
			// the commit happens in endTransaction in the finally block.
			if (useTransaction) commitTransaction();
		} catch(android.database.SQLException e) {
			// Failures outside a single row, such as compiling the statement, are swallowed unless
			// failHardOnExceptions is set.
			if (failHardOnExceptions) throw e;
		} finally {
			if (statement != null) statement.close();
			// Runs on normal and exceptional exits, so a begun transaction is finished either way.
			if (useTransaction) endTransaction();
			if (closeAfterUse) {
				if (db.isOpen()) db.close();
			}
		}
	}
	
	/**
	 * Same flow as the array form, but each column value is looked up by name in the row map; a
	 * missing key reads as null and stays unbound, which SQLite treats as NULL. Failed rows are
	 * not logged in this form.
	 */
	private void writeBatch(final DatabaseTable table, final List<Map<String, Object>> values, final boolean useTransaction, final boolean closeAfterUse, final BatchMode mode) {
		if (Utils.isEmpty(values))
			return;
		SQLiteDatabase db = getWritableDatabase();
		SQLiteStatement statement = null;
		if (useTransaction) startTransaction();
		try {
			String sql = null;
			String[] columnNames = null;
			switch(mode) {
			case INSERT:
				sql = table.getInsertSQL();
				columnNames = table.getInsertColumnNames();
				break;
			case UPDATE:
				sql = table.getUpdateSQL();
				columnNames = table.getUpdateColumnNames();
				break;
			case DELETE:
				sql = table.getDeleteSQL();
				columnNames = table.getDeleteColumnNames();
				break;
			}
			statement = db.compileStatement(sql);
			for (Map<String, Object> rowData : values) {
				int col = 0;
				try {
					// Null values stay unbound, so drop the previous row's bindings
					statement.clearBindings();
					for (String columnName : columnNames) {
						Object value = rowData.get(columnName);
						col++;
						if (value != null) {
							statement.bindString(col, value.toString());
						}
					}
					switch(mode) {
					case INSERT:
						statement.executeInsert();
						break;
					case UPDATE:
					case DELETE:
						statement.execute();
						break;
					}
				} catch (android.database.SQLException e) {
					if (failHardOnExceptions) {
						if (useTransaction)
							endTransaction();
						Utils.logStackTrace("DbHelper SQLException ", e);
						throw e;
					}
				}
			}
			if (useTransaction) commitTransaction();
		} catch(android.database.SQLException e) {
			if (failHardOnExceptions) throw e;
		} finally {
			if (statement != null) statement.close();
			if (useTransaction) endTransaction();
			if (closeAfterUse) {
				if (db.isOpen()) db.close();
			}
		}
	}
	
	/**
	 * Transactions nest on SQLiteDatabase; each begin needs a matching endTransaction.
	 */
	public void startTransaction() {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
	}

	/**
	 * Ends the current transaction, committing only if commitTransaction was called since it
	 * began; with no open transaction it does nothing.
	 */
	public void endTransaction() {
		SQLiteDatabase db = getWritableDatabase();
		if (db.inTransaction()) {
			db.endTransaction();
		}
	}
	
	/**
	 * Only marks the open transaction successful; endTransaction performs the commit.
	 * SQLiteDatabase throws if no transaction is open.
	 */
	public void commitTransaction() {
		SQLiteDatabase db = getWritableDatabase();
		db.setTransactionSuccessful();
	}
	
	@Override
	public void close() {
		// Closes any database handle the helper has opened.
		super.close();
		logger.debug("SQLiteOpenHelper just closed");
	}
	
	private void logSQL(String SQL, String[] whereArgs) {
	}
	
	private String whiteListString(String SQL) {
		return SQL;
	}
	
	private String[] whitelistArgs(String[] args) {
		return args;
	}
}
