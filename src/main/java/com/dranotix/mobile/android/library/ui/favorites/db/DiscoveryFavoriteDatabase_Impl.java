/*
 * Sets up the SQLite schema for attraction and venue records plus per-attraction upcoming event
 * counts, and connects it to Room. The open delegate creates or drops the three tables and records
 * a schema hash. On open it checks each table's actual shape against the expected columns and
 * stops at the first table that differs. The invalidation tracker watches the same three table
 * names so observers can react to writes. Each of the two DAO accessors builds its implementation
 * once per database object, lazily and under a lock, and hands it this instance.
 */
package com.dranotix.mobile.android.library.ui.favorites.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "KotlinInternal", "KotlinInternalInJava", "cast"})
public final class DiscoveryFavoriteDatabase_Impl extends DiscoveryFavoriteDatabase {
  // `volatile` lets a thread that reads the field outside the lock in `discoveryAttractionDao()`
  // see a fully constructed DAO, not a partly built one.
  private volatile DiscoveryAttractionDao _discoveryAttractionDao;

  // Uses the same lazy, double-checked pattern as the attraction DAO field, guarded by the same
  // lock on `this`.
  private volatile DiscoveryVenueDao _discoveryVenueDao;

  @NonNull
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 6 and two hash strings. The first hash must match the literal written into
    // `room_master_table` by `createAllTables`, so if the schema changes, both texts must change
    // together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(6, "1ffe14d83e7293c27b1a7395ad8f4995", "04bbd37d0ba8697edec603d7918bc47a") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The primary key is the pair (`discovery_id`, `host_id`), so one `discovery_id` can
        // appear once per `host_id`. `hostIDMFX` is the only non-key column declared NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DiscoveryAttractionEntity` (`discovery_id` TEXT NOT NULL, `host_id` TEXT NOT NULL, `image_url` TEXT, `classifications` TEXT, `type` TEXT, `name` TEXT, `isActive` INTEGER, `latitude` TEXT, `longitude` TEXT, `shareURL` TEXT, `tmMarketDomain` TEXT, `countryCode` TEXT, `hostIDUS` TEXT, `hostIDUK` TEXT, `hostIDMFX` TEXT NOT NULL, PRIMARY KEY(`discovery_id`, `host_id`))");
        // This table has the same layout as the attraction table, except it has no
        // `classifications` column. That gives 14 columns instead of 15.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DiscoveryVenueEntity` (`discovery_id` TEXT NOT NULL, `host_id` TEXT NOT NULL, `image_url` TEXT, `type` TEXT, `name` TEXT, `isActive` INTEGER, `latitude` TEXT, `longitude` TEXT, `shareURL` TEXT, `tmMarketDomain` TEXT, `countryCode` TEXT, `hostIDUS` TEXT, `hostIDUK` TEXT, `hostIDMFX` TEXT NOT NULL, PRIMARY KEY(`discovery_id`, `host_id`))");
        // The 23 columns are `attractionId`, 21 per-country counts and `total`. Every column is
        // NOT NULL, so each insert must supply all of them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UpcomingCountryEventCount` (`attractionId` TEXT NOT NULL, `usEventCount` INTEGER NOT NULL, `ukEventCount` INTEGER NOT NULL, `caEventCount` INTEGER NOT NULL, `ieEventCount` INTEGER NOT NULL, `auEventCount` INTEGER NOT NULL, `nzEventCount` INTEGER NOT NULL, `mxEventCount` INTEGER NOT NULL, `beEventCount` INTEGER NOT NULL, `czEventCount` INTEGER NOT NULL, `dkEventCount` INTEGER NOT NULL, `deEventCount` INTEGER NOT NULL, `esEventCount` INTEGER NOT NULL, `nlEventCount` INTEGER NOT NULL, `noEventCount` INTEGER NOT NULL, `atEventCount` INTEGER NOT NULL, `plEventCount` INTEGER NOT NULL, `zaEventCount` INTEGER NOT NULL, `fiEventCount` INTEGER NOT NULL, `seEventCount` INTEGER NOT NULL, `chEventCount` INTEGER NOT NULL, `aeEventCount` INTEGER NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`attractionId`))");
        // `IF NOT EXISTS` lets this run against a file that already has the table, without
        // failing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // `INSERT OR REPLACE` on the fixed id keeps a single row, overwriting any earlier hash
        // instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ffe14d83e7293c27b1a7395ad8f4995')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the three entity tables are dropped. `room_master_table` survives and is
        // overwritten by the next `createAllTables` call.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DiscoveryAttractionEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DiscoveryVenueEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UpcomingCountryEventCount`");
      }

      // Left empty: no rows or extra objects are seeded after the tables are created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Registers the tracked tables on this connection, so the invalidation tracker built in
        // `createInvalidationTracker` can record changes to them.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Clears any FTS sync triggers before a migration runs. No FTS tables are declared in this
        // schema.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // The initial capacity of 15 equals the column count and only sizes the map. The
        // comparison depends on the entries, not on this number.
        final Map<String, TableInfo.Column> _columnsDiscoveryAttractionEntity = new HashMap<String, TableInfo.Column>(15);
        // The arguments are name, type, not-null flag, primary-key position, default value and
        // origin. Positions 1 and 2 must follow the order in `PRIMARY KEY(discovery_id, host_id)`.
        // Position 0 marks a column outside the key.
        _columnsDiscoveryAttractionEntity.put("discovery_id", new TableInfo.Column("discovery_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("host_id", new TableInfo.Column("host_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("classifications", new TableInfo.Column("classifications", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `isActive` is a nullable INTEGER, so a stored row may hold no value there.
        _columnsDiscoveryAttractionEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("shareURL", new TableInfo.Column("shareURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("tmMarketDomain", new TableInfo.Column("tmMarketDomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("hostIDUS", new TableInfo.Column("hostIDUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryAttractionEntity.put("hostIDUK", new TableInfo.Column("hostIDUK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is true here, matching `TEXT NOT NULL` in the create statement. If
        // only one of the two changed, validation would fail.
        _columnsDiscoveryAttractionEntity.put("hostIDMFX", new TableInfo.Column("hostIDMFX", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the create statement declares no foreign keys or indices. If
        // the live table had either, it would not match.
        final Set<TableInfo.ForeignKey> _foreignKeysDiscoveryAttractionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDiscoveryAttractionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscoveryAttractionEntity = new TableInfo("DiscoveryAttractionEntity", _columnsDiscoveryAttractionEntity, _foreignKeysDiscoveryAttractionEntity, _indicesDiscoveryAttractionEntity);
        // Reads the columns, foreign keys and indices that the open file actually has for this
        // table name.
        final TableInfo _existingDiscoveryAttractionEntity = TableInfo.read(connection, "DiscoveryAttractionEntity");
        // Any difference in the column set, a type, nullability or key position returns a failure
        // right away. The venue and count tables are then not checked.
        if (!_infoDiscoveryAttractionEntity.equals(_existingDiscoveryAttractionEntity)) {
          // The message holds the expected and the found table description, so a mismatch shows
          // exactly which column differs.
          return new RoomOpenDelegate.ValidationResult(false, "DiscoveryAttractionEntity(com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryAttractionEntity).\n"
                  + " Expected:\n" + _infoDiscoveryAttractionEntity + "\n"
                  + " Found:\n" + _existingDiscoveryAttractionEntity);
        }
        // The venue check runs only after the attraction table matched. It uses the same
        // comparison over 14 columns.
        final Map<String, TableInfo.Column> _columnsDiscoveryVenueEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsDiscoveryVenueEntity.put("discovery_id", new TableInfo.Column("discovery_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("host_id", new TableInfo.Column("host_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("shareURL", new TableInfo.Column("shareURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("tmMarketDomain", new TableInfo.Column("tmMarketDomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("hostIDUS", new TableInfo.Column("hostIDUS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("hostIDUK", new TableInfo.Column("hostIDUK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiscoveryVenueEntity.put("hostIDMFX", new TableInfo.Column("hostIDMFX", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDiscoveryVenueEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDiscoveryVenueEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiscoveryVenueEntity = new TableInfo("DiscoveryVenueEntity", _columnsDiscoveryVenueEntity, _foreignKeysDiscoveryVenueEntity, _indicesDiscoveryVenueEntity);
        final TableInfo _existingDiscoveryVenueEntity = TableInfo.read(connection, "DiscoveryVenueEntity");
        // A mismatch here stops validation before the event-count table is read.
        if (!_infoDiscoveryVenueEntity.equals(_existingDiscoveryVenueEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "DiscoveryVenueEntity(com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity).\n"
                  + " Expected:\n" + _infoDiscoveryVenueEntity + "\n"
                  + " Found:\n" + _existingDiscoveryVenueEntity);
        }
        // Capacity 23: `attractionId` as the sole key column, 21 per-country counts, and `total`.
        final Map<String, TableInfo.Column> _columnsUpcomingCountryEventCount = new HashMap<String, TableInfo.Column>(23);
        // Key position 1 with no second key column, so one row per `attractionId`.
        _columnsUpcomingCountryEventCount.put("attractionId", new TableInfo.Column("attractionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("usEventCount", new TableInfo.Column("usEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("ukEventCount", new TableInfo.Column("ukEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("caEventCount", new TableInfo.Column("caEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("ieEventCount", new TableInfo.Column("ieEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("auEventCount", new TableInfo.Column("auEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("nzEventCount", new TableInfo.Column("nzEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("mxEventCount", new TableInfo.Column("mxEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("beEventCount", new TableInfo.Column("beEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("czEventCount", new TableInfo.Column("czEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("dkEventCount", new TableInfo.Column("dkEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("deEventCount", new TableInfo.Column("deEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("esEventCount", new TableInfo.Column("esEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("nlEventCount", new TableInfo.Column("nlEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("noEventCount", new TableInfo.Column("noEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("atEventCount", new TableInfo.Column("atEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("plEventCount", new TableInfo.Column("plEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("zaEventCount", new TableInfo.Column("zaEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("fiEventCount", new TableInfo.Column("fiEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("seEventCount", new TableInfo.Column("seEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("chEventCount", new TableInfo.Column("chEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpcomingCountryEventCount.put("aeEventCount", new TableInfo.Column("aeEventCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `total` is declared like the other counts: an INTEGER with the not-null flag true.
        _columnsUpcomingCountryEventCount.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUpcomingCountryEventCount = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUpcomingCountryEventCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpcomingCountryEventCount = new TableInfo("UpcomingCountryEventCount", _columnsUpcomingCountryEventCount, _foreignKeysUpcomingCountryEventCount, _indicesUpcomingCountryEventCount);
        final TableInfo _existingUpcomingCountryEventCount = TableInfo.read(connection, "UpcomingCountryEventCount");
        if (!_infoUpcomingCountryEventCount.equals(_existingUpcomingCountryEventCount)) {
          return new RoomOpenDelegate.ValidationResult(false, "UpcomingCountryEventCount(com.dranotix.mobile.android.library.ui.favorites.db.UpcomingCountryEventCount).\n"
                  + " Expected:\n" + _infoUpcomingCountryEventCount + "\n"
                  + " Found:\n" + _existingUpcomingCountryEventCount);
        }
        // Reached only when all three tables matched, so no message is needed.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. Only direct
    // writes to the listed tables are tracked.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the `CREATE TABLE` names exactly. A table missing here would not
    // notify observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DiscoveryAttractionEntity","DiscoveryVenueEntity","UpcomingCountryEventCount");
  }

  @Override
  public void clearAllTables() {
    // Deletes rows from the three listed tables but keeps the tables themselves. The `false` flag
    // fits the schema, which declares no foreign keys.
    super.performClear(false, "DiscoveryAttractionEntity", "DiscoveryVenueEntity", "UpcomingCountryEventCount");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. Only the two
    // DAOs appear, and the event-count table has no DAO accessor here.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DiscoveryAttractionDao.class, DiscoveryAttractionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiscoveryVenueDao.class, DiscoveryVenueDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no auto-migration spec classes need instances.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  @SuppressWarnings("deprecation")
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list: no automatic migration is declared for any version step toward version 6.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DiscoveryAttractionDao discoveryAttractionDao() {
    // Fast path: once the DAO is set, callers return it without taking the lock.
    if (_discoveryAttractionDao != null) {
      return _discoveryAttractionDao;
    } else {
      synchronized(this) {
        // This is checked again inside the lock, because another thread may have created the DAO
        // after the first check. Without it, two DAO objects could be built.
        if(_discoveryAttractionDao == null) {
          // The DAO gets this database instance, so it shares this database's connections and
          // invalidation tracker.
          _discoveryAttractionDao = new DiscoveryAttractionDao_Impl(this);
        }
        return _discoveryAttractionDao;
      }
    }
  }

  @Override
  public DiscoveryVenueDao discoveryVenueDao() {
    // The same double-checked creation as `discoveryAttractionDao()`. Both accessors lock on
    // `this`, so creating one DAO briefly blocks the other.
    if (_discoveryVenueDao != null) {
      return _discoveryVenueDao;
    } else {
      synchronized(this) {
        if(_discoveryVenueDao == null) {
          _discoveryVenueDao = new DiscoveryVenueDao_Impl(this);
        }
        return _discoveryVenueDao;
      }
    }
  }
}
