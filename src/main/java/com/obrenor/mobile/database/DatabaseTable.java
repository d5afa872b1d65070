/*
 * Describes one SQLite table and generates the SQL text for it. A subclass constructor passes the
 * table name and column count, fills every column slot through setColumn, and may add a primary
 * key, unique constraints, indexes and foreign keys. The builders then read that state to produce
 * CREATE, ALTER, INSERT, UPDATE, DELETE, index and copy statements with ? placeholders. Most
 * methods only return strings; upgradeColumnData is the one that runs statements against a
 * database. Several methods return null here and are meant to be overridden by subclasses.
 */
package com.obrenor.mobile.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrenor.app.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DatabaseTable {

    public enum Sort {ASC, DESC}

    private final static Logger logger = LoggerFactory.getLogger(DatabaseTable.class);
    /**
     * Checked only by getCreateIndexSQL; getDropIndexSQL lists the extra indexes whether or not it
     * is set.
     */
    private static final boolean useExtraIndexes = true;
    public final int ACTION_INSERT = 0;
    public final int ACTION_UPDATE = 1;
    public final int ACTION_UPSERT = 2;
    private String tableName;

    /**
     * Slots filled by setColumn. Each slot must be set before any builder runs, since the builders
     * call methods on every slot and an empty one throws NullPointerException.
     */
    private DatabaseColumn[] columns;
    private String[] columnLabels;
    private String[] primaryKeyFields;
    /**
     * Each entry goes verbatim inside UNIQUE (...), so it may hold a comma-separated column list.
     */
    private Set<String> uniqueColumns;
    /**
     * Maps an index name to the text placed between the parentheses of its CREATE UNIQUE INDEX.
     */
    private Map<String, String> uniqueIndexes;
    private Map<String, String[]> extraIndexes;
    private Map<String, String[]> foreignKeys;//key=column name, String[]={table, remote column}

    public DatabaseTable(String tableName, int columnCount) {
        this.tableName = tableName;
        columns = new DatabaseColumn[columnCount];
        columnLabels = new String[columnCount];
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * The shorter overloads pass no default value and no autoincrement, and all of them end in the
     * six-argument form.
     */
    public void setColumn(int index, String column, String columnType, boolean nullable) {
        setColumn(index, column, columnType, nullable, null, false);
    }

    public void setColumn(int index, String column, String columnType, boolean nullable, boolean primaryKeyAutoIncrement) {
        setColumn(index, column, columnType, nullable, null, primaryKeyAutoIncrement);
    }

    public void setColumn(int index, String column, String columnType, boolean nullable, String defaultVal) {
        setColumn(index, column, columnType, nullable, defaultVal, false);
    }

    /**
     * Replaces whatever was at this index; the label array is updated at the same index so
     * getAllColumnLabel keeps the same order.
     */
    public void setColumn(int index, String column, String columnType, boolean nullable, String defaultVal, boolean primaryKeyAutoIncrement) {
        columns[index] = new DatabaseColumn(column, columnType, defaultVal, nullable, primaryKeyAutoIncrement);
        columnLabels[index] = column;
    }

    /**
     * Linear scan with an exact, case-sensitive name match. Returns null when nothing matches or
     * when Utils.isEmpty rejects the name; getInsertAllFromTableSQL relies on that null to drop
     * old columns this table no longer defines.
     */
    public DatabaseColumn getColumnByName(String columnName) {
        if (Utils.isEmpty(columnName)) {
            return null;
        }
        for (DatabaseColumn column : columns) {
            if (column.getColumnName().equals(columnName)) {
                return column;
            }
        }
        return null;
    }

    public void setPrimaryKeyFields(String[] fields) {
        // The array is cloned, so later changes to the caller's array leave the key alone;
        // addIndex, by contrast, keeps the caller's array as given.
        primaryKeyFields = fields.clone();
    }

    public String[] getAllColumnLabel() {
        // Returns the internal array itself, so a caller writing into it changes the labels.
        return columnLabels;
    }

    public void addUniqueConstraint(String constraint) {
        if (uniqueColumns == null) {
            uniqueColumns = new HashSet<String>();
        }
        uniqueColumns.add(constraint);
    }

    public void addUniqueIndex(String indexName, String column) {
        if (uniqueIndexes == null) {
            uniqueIndexes = new HashMap<String, String>();
        }
        uniqueIndexes.put(indexName, column);
    }

    public void addForeignKey(String columnName, String remoteTable, String remoteColName) {
        if (foreignKeys == null) {
            foreignKeys = new HashMap<String, String[]>();
        }

        // Only one foreign key per local column is held; a second call for the same column
        // replaces the first.
        String[] fkDef = new String[]{remoteTable, remoteColName};
        foreignKeys.put(columnName, fkDef);
    }

    public void addIndex(String indexName, String[] columns) {
        if (extraIndexes == null) {
            extraIndexes = new HashMap<String, String[]>();
        }
        extraIndexes.put(indexName, columns);
    }

    public void addColumnIndex(String indexName, String column, Sort sort) {
        String col = IndexedColumn(column, sort);
        addIndex(indexName, new String[]{col});
    }

    /**
     * Appends the enum name, e.g. ("RANK", DESC) gives "RANK DESC"; a null sort leaves the bare
     * column name.
     */
    public static String IndexedColumn(String column, Sort sort) {
        return sort == null ? column : column + " " + sort;
    }

    /**
     * For CategoryTable this gives CREATE TABLE IF NOT EXISTS categories(_id INTEGER NOT
     * NULL,CATEGORY_NAME TEXT(50) NOT NULL,PARENT_ID INTEGER ,SELECTED INTEGER DEFAULT 1 NOT
     * NULL,PRIMARY KEY (_id,PARENT_ID)). Every clause ends with a comma, and the last comma is
     * removed before the closing parenthesis.
     */
    public String getCreateTableSQL() {
        StringBuilder tableSql = new StringBuilder();

        tableSql.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(");
        for (DatabaseColumn field : columns) {
            tableSql.append(field.getColumnName()).append(" ").append(field.getColumnType()).append(" ");

            String defaultVal = field.getDefaultValue();
            if (field.isAutoIncrementPrimaryKey()) {
                tableSql.append("PRIMARY KEY ASC AUTOINCREMENT ");
            }
            // The default value goes in as raw SQL text, so a text default must carry its own
            // quotes.
            if (!Utils.isEmpty(defaultVal)) {
                tableSql.append("DEFAULT ").append(defaultVal).append(" ");
            }
            tableSql.append(field.isNullable() ? "" : "NOT NULL").append(",");
        }
        if (primaryKeyFields != null && primaryKeyFields.length > 0) {
            tableSql.append("PRIMARY KEY (");
            for (String key : primaryKeyFields) {
                tableSql.append(key).append(",");
            }
            if (tableSql.charAt(tableSql.length() - 1) == ',') {
                tableSql.deleteCharAt(tableSql.length() - 1);
            }
            tableSql.append("),");
        }
        // Unique and foreign-key clauses come from a HashSet and a HashMap, so their order in the
        // statement follows hash order, not the order of the add calls.
        if (uniqueColumns != null) {
            for (String uniqueConst : uniqueColumns) {
                tableSql.append("UNIQUE (").append(uniqueConst).append("),");
            }
        }
        if (foreignKeys != null) {
            for (Map.Entry<String, String[]> fk : foreignKeys.entrySet()) {
                tableSql.append("FOREIGN KEY(").append(fk.getKey())
                        .append(") REFERENCES ").append(fk.getValue()[0]).append("(").append(fk.getValue()[1])
                        .append("),");
            }
        }

        if (tableSql.charAt(tableSql.length() - 1) == ',') {
            tableSql.deleteCharAt(tableSql.length() - 1);
        }

        tableSql.append(")");

        return tableSql.toString();
    }

    /**
     * Builds the same column fragment as getCreateTableSQL, without the trailing comma, to add one
     * column to an existing table.
     */
    public String getAddColumnToTableSQL(DatabaseColumn col) {
        StringBuilder tableSql = new StringBuilder("ALTER TABLE ");

        tableSql.append(tableName).append(" ADD ");

        tableSql.append(col.getColumnName()).append(" ").append(col.getColumnType()).append(" ");

        String defaultVal = col.getDefaultValue();
        if (col.isAutoIncrementPrimaryKey()) {
            tableSql.append("PRIMARY KEY ASC AUTOINCREMENT ");
        }
        if (!Utils.isEmpty(defaultVal)) {
            tableSql.append("DEFAULT ").append(defaultVal).append(" ");
        }
        tableSql.append(col.isNullable() ? "" : "NOT NULL");
        return tableSql.toString();
    }

    public String getRenameNewTableSQL(String oldTableName, String newTableName) {
        return "ALTER TABLE " + oldTableName + " RENAME TO " + newTableName;
    }

    /**
     * Reads the old table's column names from a SELECT * cursor and closes it at once, since no
     * rows are read. It then copies the rows with getInsertAllFromTableSQL, so only columns this
     * table still defines are carried over. The target table must already exist under this table's
     * name. Returns null.
     */
    public String upgradeColumnData(SQLiteDatabase db, String oldTableName, int oldColumnCount, int newColumnCount) throws SQLException {
        Cursor cursor = db.rawQuery("SELECT * FROM " + oldTableName, null);
        String[] columnNames = cursor.getColumnNames();
        cursor.close();
        String insertSql = getInsertAllFromTableSQL(oldTableName, columnNames);
        db.execSQL(insertSql);
        return null;
    }

    public List<String> getCreateIndexSQL() {
        List<String> list = new ArrayList<String>();

        if (uniqueIndexes != null) {
            for (Map.Entry<String, String> indexCol : uniqueIndexes.entrySet()) {
                list.add("CREATE UNIQUE INDEX IF NOT EXISTS " + indexCol.getKey() + " ON " + tableName + "(" + indexCol.getValue() + ")");
            }
        }

        // Each column array becomes a comma-joined list, and the final comma is overwritten with
        // the closing parenthesis; e.g. index idx with {"A","B DESC"} gives CREATE INDEX IF NOT
        // EXISTS idx ON t(A,B DESC).
        if (useExtraIndexes && extraIndexes != null) {
            for (Map.Entry<String, String[]> indexCol : extraIndexes.entrySet()) {
                StringBuilder idxSQL = new StringBuilder();
                idxSQL.append("CREATE INDEX IF NOT EXISTS ")
                        .append(indexCol.getKey()).append(" ON ").append(tableName).append("(");

                for (String icol : indexCol.getValue()) {
                    idxSQL.append(icol).append(",");
                }
                if (idxSQL.charAt(idxSQL.length() - 1) == ',') {
                    idxSQL.setCharAt(idxSQL.length() - 1, ')');
                }

                list.add(idxSQL.toString());
            }
        }

        return list;
    }

    public List<String> getDropIndexSQL() {
        List<String> list = new ArrayList<String>();

        // Drops by index name only, covering both unique and extra indexes.
        if (uniqueIndexes != null) {
            for (Map.Entry<String, String> indexCol : uniqueIndexes.entrySet()) {
                list.add("DROP INDEX IF EXISTS " + indexCol.getKey());
            }
        }
        if (extraIndexes != null) {
            for (String indexSQL : extraIndexes.keySet()) {
                list.add("DROP INDEX IF EXISTS " + indexSQL);
            }
        }

        return list;
    }

    public String getDropTableSQL() {
        return "DROP TABLE IF EXISTS " + tableName;
    }

    /**
     * Returns null here; callers get null for any table that doesn't override it.
     */
    public ContentValues getContentValues(Object data) {
        return null;
    }

    public DatabaseColumn[] getColumns() {
        return this.columns;
    }

    /**
     * Builds a fresh array from the column slots on each call, so callers may change the result;
     * getSelectAllColumnNames returns the same content.
     */
    public String[] getInsertColumnNames() {
        String[] names = new String[columns.length];

        for (int i = 0; i < names.length; i++) {
            names[i] = columns[i].getColumnName();
        }

        return names;
    }

    public String[] getSelectAllColumnNames() {
        String[] names = new String[columns.length];

        for (int i = 0; i < names.length; i++) {
            names[i] = columns[i].getColumnName();
        }

        return names;
    }

    public DatabaseColumn[] getInsertColumns() {
        return null;
    }

    /**
     * Uses every column in slot order with one placeholder each; a table with columns a, b, c
     * gives INSERT INTO t (a,b,c) VALUES (?,?,?).
     */
    public String getInsertSQL() {
        StringBuilder builder = new StringBuilder("INSERT INTO ");
        int size = columns.length;
        int count = 0;

        builder.append(tableName).append(" (");
        for (DatabaseColumn column : columns) {
            builder.append(column.getColumnName()).append(count == size - 1 ? ")" : ",");
            count++;
        }

        builder.append(" VALUES (");
        for (int j = 0; j < size; j++) {
            builder.append(j == size - 1 ? "?)" : "?,");
        }
        return builder.toString();
    }

    /**
     * Same shape as getInsertSQL() but over the given names, which need not match the declared
     * columns.
     */
    public String getInsertSQL(String[] values) {
        StringBuilder builder = new StringBuilder("INSERT INTO ");
        int size = values.length;
        int count = 0;

        builder.append(tableName).append(" (");
        for (String column : values) {
            builder.append(column).append(count == size - 1 ? ")" : ",");
            count++;
        }

        builder.append(" VALUES (");
        for (int j = 0; j < size; j++) {
            builder.append(j == size - 1 ? "?)" : "?,");
        }
        return builder.toString();
    }

    public String getReplaceSQL(String[] values) {
        // INSERT OR REPLACE makes SQLite delete any row that conflicts on a key or unique
        // constraint and then insert the new one, so the statement works as an upsert.
        StringBuilder builder = new StringBuilder("INSERT OR REPLACE INTO ");
        int size = values.length;
        int count = 0;

        builder.append(tableName).append(" (");
        for (String column : values) {
            builder.append(column).append(count == size - 1 ? ")" : ",");
            count++;
        }

        builder.append(" VALUES (");
        for (int j = 0; j < size; j++) {
            builder.append(j == size - 1 ? "?)" : "?,");
        }
        return builder.toString();
    }

    /**
     * Returns null here; CategoryTable overrides it with its two-key update.
     */
    public String getUpdateSQL() {
        return null;
    }

    /**
     * Bind the non-key values in order, then the key value. E.g. {"_id","NAME","RANK"} with key
     * "_id": count stops at 1, below size-1, so both columns get "=?,", the last comma is trimmed,
     * giving UPDATE t SET NAME=?,RANK=? WHERE _id=?. When the key is not in the array, the last
     * column gets "=? " directly.
     */
    public String getUpdateSQL(String[] values, String pkColumn) {
        StringBuilder builder = new StringBuilder();
        int size = values.length;
        int count = 0;

        builder.append("UPDATE ").append(tableName).append(" SET ");
        for (String column : values) {
            if (column != null && column.equals(pkColumn)) {
                continue;
            }
            builder.append(column).append(count == size - 1 ? "=? " : "=?,");
            count++;
        }
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append(" WHERE ").append(pkColumn).append("=?");
        return builder.toString();
    }

    /**
     * Conditions are joined with AND and bound in the given order, e.g. {"a","b"} gives DELETE
     * FROM t WHERE a=?  AND b=? .
     */
    public String getDeleteRowSQL(String[] columnNames) {
        StringBuilder sql = new StringBuilder("DELETE FROM ");
        sql.append(tableName).append(" WHERE ");
        int count = 0;

        for (String name : columnNames) {
            if (count > 0) {
                sql.append(" AND ");
            }
            sql.append(name).append("=? ");
            count++;
        }
        return sql.toString();
    }

    public String[] getDeleteColumnNames() {
        return null;
    }

    public String getDeleteSQL() {
        return null;
    }

    /**
     * Marks rows as deleted rather than removing them, so the table needs a DELETED column;
     * ETicketSubDeliveryMethodsTable overrides this with a real DELETE.
     */
    public String getDeleteSQL(String column) {
        return "UPDATE " + tableName + " SET DELETED=1 WHERE " + column + "=?";
    }

    public String[] getUpdateColumnNames() {
        return null;
    }

    /**
     * E.g. categories becomes temp_categories.
     */
    public String getTempTableName() {
        return "temp_" + getTableName();
    }

    /**
     * Copies only the columns found both in columnsInDB and in this table's definition. E.g. old
     * columns _id, CATEGORY_NAME, OLD_FLAG copied into categories give INSERT INTO categories
     * (_id,CATEGORY_NAME) SELECT _id,CATEGORY_NAME FROM old, and PARENT_ID and SELECTED take their
     * default or NULL.
     */
    public String getInsertAllFromTableSQL(String oldTable, String[] columnsInDB) {
        List<String> columnToInsert = new ArrayList<String>();
        for (String columnName : columnsInDB) {
            DatabaseColumn databaseColumn = getColumnByName(columnName);
            if (databaseColumn != null) {
                columnToInsert.add(columnName);
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append("INSERT INTO ");
        builder.append(tableName).append(" (");
        for (String column : columnToInsert) {
            builder.append(column).append(",");
        }
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append(") ");

        builder.append("SELECT ");
        for (String column : columnToInsert) {
            builder.append(column).append(",");
        }
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append(" FROM ").append(oldTable);

        return builder.toString();
    }

    public String getInsertAllFromTableSQL(String oldTable) {
        // Uses this table's own column names, so the old table must have every one of them or
        // SQLite rejects the SELECT.
        return getInsertAllFromTableSQL(oldTable, getSelectAllColumnNames());
    }

    public String upgradeTableData(SQLiteDatabase oldDb, int oldDBVersion, int newBDVersion) throws SQLException {
        return null;
    }

    /**
     * Logs each entry at info level through the logger passed in, not this class's own logger.
     */
    protected void logContentMap(Map<String, Object> content, Logger logger) {
        for (Map.Entry<String, Object> entry : content.entrySet()) {
            logger.info("getContentMap-->({}={})", entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String toString() {
        return getTableName();
    }

    /**
     * Returns null here; CategoryTable overrides it to return its values keyed by column name.
     */
    public Map getContentMap(Object obj) { return null;}
}
