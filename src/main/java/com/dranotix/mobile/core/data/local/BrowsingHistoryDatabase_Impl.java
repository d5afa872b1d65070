/*
 * Wires the browsing_history SQLite table into Room. The open delegate creates, drops and
 * validates that one table at schema version 1, the invalidation tracker watches it for changes,
 * and browsingHistoryDao lazily builds one shared DAO bound to this database. Room calls
 * createAllTables on a fresh file, onValidateSchema when an existing file is opened, and onOpen
 * afterwards to start change tracking. No migrations, auto-migrations or type converters are
 * supplied, so any schema change needs new code here.
 */
package com.dranotix.mobile.core.data.local;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.dranotix.mobile.core.data.local.dao.BrowsingHistoryDao;
import com.dranotix.mobile.core.data.local.dao.BrowsingHistoryDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BrowsingHistoryDatabase_Impl extends BrowsingHistoryDatabase {
  // Cached DAO. It is volatile so a thread taking the unlocked fast path in browsingHistoryDao
  // sees a fully built instance once another thread has published it.
  private volatile BrowsingHistoryDao _browsingHistoryDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 plus two identity hashes. The first hash is the same string that
    // createAllTables writes into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "5034a4aef5359d5784016ca89348161d", "b5b88ce781c0dba102ffe34c8310a583") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The composite primary key order (hmacId, discoveryId, browsingItemType) must match key
        // positions 1 to 3 declared in onValidateSchema, or validation fails on the next open.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `browsing_history` (`discoveryId` TEXT NOT NULL, `itemName` TEXT NOT NULL, `hmacId` TEXT NOT NULL, `browsingItemType` TEXT NOT NULL, `classificationList` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`hmacId`, `discoveryId`, `browsingItemType`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row even if this runs again on an existing
        // file.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5034a4aef5359d5784016ca89348161d')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only browsing_history is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `browsing_history`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on every open, so observers of browsing_history are told about
        // writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Clears full-text-search sync triggers before migrations run; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected schema. The fourth Column argument is the primary key position, where 0 means
        // not in the key, so hmacId=1, discoveryId=2 and browsingItemType=3. classificationList is
        // the only nullable column.
        final Map<String, TableInfo.Column> _columnsBrowsingHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsBrowsingHistory.put("discoveryId", new TableInfo.Column("discoveryId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("hmacId", new TableInfo.Column("hmacId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("browsingItemType", new TableInfo.Column("browsingItemType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("classificationList", new TableInfo.Column("classificationList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowsingHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBrowsingHistory = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBrowsingHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrowsingHistory = new TableInfo("browsing_history", _columnsBrowsingHistory, _foreignKeysBrowsingHistory, _indicesBrowsingHistory);
        // Reads the live table's columns, keys and indices from the opened connection so they can
        // be compared.
        final TableInfo _existingBrowsingHistory = TableInfo.read(connection, "browsing_history");
        // Any difference, such as a column type, nullability or key position, gives a failing
        // result whose message shows expected versus found.
        if (!_infoBrowsingHistory.equals(_existingBrowsingHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "browsing_history(com.dranotix.mobile.core.data.local.entity.BrowsingHistory).\n"
                  + " Expected:\n" + _infoBrowsingHistory + "\n"
                  + " Found:\n" + _existingBrowsingHistory);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only browsing_history itself is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "browsing_history");
  }

  @Override
  public void clearAllTables() {
    // false tells performClear there are no foreign keys to account for; every row of
    // browsing_history is deleted.
    super.performClear(false, "browsing_history");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO reports an empty list because it builds its converters itself rather than receiving
    // them from the database.
    _typeConvertersMap.put(BrowsingHistoryDao.class, BrowsingHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty: no auto-migration specs are declared.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Empty: at version 1 there is nothing to migrate from.
    return _autoMigrations;
  }

  @Override
  public BrowsingHistoryDao browsingHistoryDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two racing threads from each creating one.
    if (_browsingHistoryDao != null) {
      return _browsingHistoryDao;
    } else {
      synchronized(this) {
        if(_browsingHistoryDao == null) {
          _browsingHistoryDao = new BrowsingHistoryDao_Impl(this);
        }
        return _browsingHistoryDao;
      }
    }
  }
}
