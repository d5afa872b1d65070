/*
 * Implements LocationDatabase for Room, which holds one table, cities. It creates and validates
 * that table, registers it with the invalidation tracker and hands out one shared CityDao. When
 * the database opens, Room runs the delegate from createOpenDelegate. With the prefilled asset,
 * onValidateSchema must accept the existing cities table or Room rejects the database. The column
 * rules checked there (id as primary key, adminName and population nullable, the rest NOT NULL)
 * are the ones CityDao_Impl relies on when it reads rows. So a change to CityEntity has to keep
 * the table creation, the validation map and the row reader in step.
 */
package com.dranotix.mobile.feature.location.data.local;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.dranotix.mobile.feature.location.data.local.dao.CityDao;
import com.dranotix.mobile.feature.location.data.local.dao.CityDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDatabase_Impl extends LocationDatabase {
  // Built on the first cityDao call. It is volatile so that a thread reading it outside the lock
  // sees a fully built CityDao_Impl.
  private volatile CityDao _cityDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1, with the same identity hash given for both hash arguments. createAllTables
    // stores that hash in room_master_table under id 42, and Room compares the stored hash with
    // this one on later opens.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "e77a9762d7c4c3e3eac0d069db98f7a1", "e77a9762d7c4c3e3eac0d069db98f7a1") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Nullability here must match onValidateSchema: adminName and population are the only
        // columns without NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `city` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `adminName` TEXT, `population` INTEGER, `popular` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e77a9762d7c4c3e3eac0d069db98f7a1')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only cities is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cities`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts the tracker from createInvalidationTracker on this connection, so observers of
        // cities learn of writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape of cities. The third Column argument marks NOT NULL. The fourth is the
        // primary-key position, so id has 1 and every other column has 0.
        final Map<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(8);
        _columnsCities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("adminName", new TableInfo.Column("adminName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("population", new TableInfo.Column("population", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("popular", new TableInfo.Column("popular", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        // Reads the table as it exists in the opened file, for example the prefilled asset. A
        // different type, nullability or key position, or an extra column, makes the equals check
        // below fail.
        final TableInfo _existingCities = TableInfo.read(connection, "cities");
        if (!_infoCities.equals(_existingCities)) {
          // The message carries both the expected and the found table, so the mismatch can be read
          // from the failure.
          return new RoomOpenDelegate.ValidationResult(false, "cities(unnamed.CityEntity).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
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
    // Only cities is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cities");
  }

  @Override
  public void clearAllTables() {
    // false because the schema declares no foreign keys, so the clear needs no foreign-key
    // handling.
    super.performClear(false, "cities");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CityDao_Impl declares no converters, so its entry is an empty list.
    _typeConvertersMap.put(CityDao.class, CityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, since the schema is still at version 1.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CityDao cityDao() {
    // Double-checked locking. The unlocked read serves each call after the first. The second check
    // under the lock stops two racing threads from each building a DAO.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }
}
