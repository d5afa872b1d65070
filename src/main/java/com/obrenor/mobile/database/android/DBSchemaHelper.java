package com.obrenor.mobile.database.android;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrenor.mobile.database.ArtistEventTable;
import com.obrenor.mobile.database.ArtistTable;
import com.obrenor.mobile.database.BoundingBoxTable;
import com.obrenor.mobile.database.CategoryEventTable;
import com.obrenor.mobile.database.CategoryTable;
import com.obrenor.mobile.database.ChargeDetailTable;
import com.obrenor.mobile.database.CountryTable;
import com.obrenor.mobile.database.DatabaseColumn;
import com.obrenor.mobile.database.DatabaseSchemaUpdate;
import com.obrenor.mobile.database.DatabaseTable;
import com.obrenor.mobile.database.ETicketSubDeliveryMethodsTable;
import com.obrenor.mobile.database.EventTable;
import com.obrenor.mobile.database.FavoriteTable;
import com.obrenor.mobile.database.FeaturedEventTable;
import com.obrenor.mobile.database.MarketEventTable;
import com.obrenor.mobile.database.MarketTable;
import com.obrenor.mobile.database.MarketVenueTable;
import com.obrenor.mobile.database.OrderEventTable;
import com.obrenor.mobile.database.OrderTable;
import com.obrenor.mobile.database.PurchasedTicketsTable;
import com.obrenor.mobile.database.VenueTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The schema of the local database (every table DBHelper creates) and the steps that move an
 * older database to it.
 */
public class DBSchemaHelper implements DatabaseSchemaUpdate {

    private static DBSchemaHelper instance;

    /**
     * Built by Arrays.asList, so the list getDBTables returns has a fixed size: adding or removing
     * a table there throws UnsupportedOperationException.
     */
    private final List<DatabaseTable> tables;
    /**
     * Null until setDatabase and again after close; any query or upgrade method called then fails
     * with a NullPointerException.
     */
    private SQLiteDatabase db;
    private int oldVersion;
    private int newVersion;

    private DBSchemaHelper() {
        tables = Arrays.asList(
                new ArtistTable(),
                new EventTable(),
                new VenueTable(),
                new CategoryTable(),
                new FavoriteTable(),
                new ArtistEventTable(),
                new FeaturedEventTable(),
                new CategoryEventTable(),
                new MarketTable(),
                new MarketEventTable(),
                new MarketVenueTable(),
                new CountryTable(),
                new OrderTable(),
                new OrderEventTable(),
                new PurchasedTicketsTable(),
                new ChargeDetailTable(),
                new ETicketSubDeliveryMethodsTable(),
                new BoundingBoxTable());
    }

    /**
     * Synchronized so callers on different threads get the same single instance.
     */
    public static synchronized DBSchemaHelper getInstance() {
        if (instance == null) {
            instance = new DBSchemaHelper();
        }
        return instance;
    }

    public void setDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void setVersions(int oldVersion, int newVersion) {
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
    }

    public List<DatabaseTable> getDBTables() {
        return tables;
    }

    public boolean isTableExists(DatabaseTable table) {
        // The table name is bound as a query argument; any row from sqlite_master means the table
        // exists.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table.getTableName()});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * True when the stored table holds a column that the schema no longer has; such a table is
     * rebuilt by upgradeColumnData.
     */
    public boolean isTableSchemaChanged(DatabaseTable table) {
        // Only columns removed from the schema count as a change; a column the schema added but
        // the stored table lacks is not detected here.
        for (String column : getStoredColumns(table)) {
            if (table.getColumnByName(column) == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renames the stored table, creates it anew and copies the columns both share.
     */
    public void upgradeColumnData(DatabaseTable table) throws SQLException {
        try {
            // The stored column count must be read before the rename, while the table still has
            // its own name.
            int oldColumnCount = getStoredColumns(table).size();
            // Order matters: the old data moves to the temp name, the new table is created under
            // the real name, the shared columns are copied across, and only then is the temp table
            // dropped.
            db.execSQL(table.getRenameNewTableSQL(table.getTableName(), table.getTempTableName()));
            db.execSQL(table.getCreateTableSQL());
            table.upgradeColumnData(db, table.getTempTableName(), oldColumnCount, table.getColumns().length);
            db.execSQL("DROP TABLE IF EXISTS " + table.getTempTableName());
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }

    public boolean isTableDataChanged(DatabaseTable table) {
        // Ignores the table: every table counts as changed whenever the stored version is older
        // than the new one, for example old 3 and new 4.
        return oldVersion < newVersion;
    }

    public void upgradeTableData(DatabaseTable table) throws SQLException {
        try {
            String sql = table.upgradeTableData(db, oldVersion, newVersion);
            // A null statement means there is nothing to run.
            if (sql != null) {
                db.execSQL(sql);
            }
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }

    public String getPragmaTableInfoSQL(DatabaseTable table) {
        return "PRAGMA table_info(" + table.getTableName() + ")";
    }

    public void addColumnsToTable(DatabaseTable table, List<String> columnNames) throws SQLException {
        try {
            for (String name : columnNames) {
                DatabaseColumn column = table.getColumnByName(name);
                // Names the schema does not declare are skipped rather than added.
                if (column != null) {
                    db.execSQL(table.getAddColumnToTableSQL(column));
                }
            }
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }

    public void close() {
        // Only drops the reference; the SQLiteDatabase itself is not closed here.
        db = null;
    }

    private List<String> getStoredColumns(DatabaseTable table) {
        List<String> columns = new ArrayList<String>();
        Cursor cursor = db.rawQuery(getPragmaTableInfoSQL(table), null);
        if (cursor.moveToFirst()) {
            do {
                columns.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return columns;
    }
}
