package com.obrenor.mobile.database;

/**
 * One column of a table schema: name, SQL type, default (written verbatim as SQL), whether it may
 * be null and whether it is the auto-increment primary key.
 */
public class DatabaseColumn {

    private final String columnName;
    private final String columnType;
    private final String defaultValue;
    private final boolean nullable;
    private final boolean autoIncrementPrimaryKey;

    public DatabaseColumn(String columnName, String columnType, String defaultValue, boolean nullable, boolean autoIncrementPrimaryKey) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.defaultValue = defaultValue;
        this.nullable = nullable;
        this.autoIncrementPrimaryKey = autoIncrementPrimaryKey;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isAutoIncrementPrimaryKey() {
        return autoIncrementPrimaryKey;
    }
}
