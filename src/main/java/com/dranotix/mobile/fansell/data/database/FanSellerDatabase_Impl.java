/*
 * Defines the SQLite schema for one table, event_table, together with the Room hooks that create,
 * drop, validate, clear and observe it, and gives lazy access to the event DAO. When Room opens
 * the database it uses the delegate from createOpenDelegate. On a fresh file createAllTables
 * builds the table and records the identity hash. On each open onValidateSchema compares the live
 * table with the expected column set, and onOpen then starts the invalidation tracker.
 * createInvalidationTracker and clearAllTables name the same table, so all of these places must
 * list the same tables. The DAO is built at most once per database instance and then shared.
 */
package com.dranotix.mobile.fansell.data.database;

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

@SuppressWarnings("deprecation")
public final class FanSellerDatabase_Impl extends FanSellerDatabase {
    /**
     * Caches the single DAO instance. It is volatile so a thread that reads it outside the lock in
     * fanSellerEventDao sees a fully constructed object rather than a half-published reference.
     */
    private volatile FanSellerEventDao _fanSellerEventDao;

    @Override
    @NonNull
    protected RoomOpenDelegate createOpenDelegate() {
        // Version 1 and the two hash strings tie this delegate to one schema. The first string is
        // the same value written into room_master_table below, so Room can tell on open whether
        // the stored schema matches this code. The SQL, the validation map and these values
        // describe the same schema and have to stay in step.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "8c169ebd4781e535e18eed02cdc6b26b", "57424e9849815e3416568d39a023fe49") {
            @Override
            public void createAllTables(@NonNull final SQLiteConnection connection) {
                // Every column is NOT NULL and the primary key is the pair (orderId, postingId),
                // so two rows may share an orderId when their postingId differs. ticketCount is
                // the only INTEGER column, and prices and dates are kept as TEXT. IF NOT EXISTS
                // leaves an existing table untouched when this runs again.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `event_table` (`email` TEXT NOT NULL, `eventId` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `orderId` TEXT NOT NULL, `ticketId` TEXT NOT NULL, `postingId` TEXT NOT NULL, `eventName` TEXT NOT NULL, `eventTime` TEXT NOT NULL, `venueName` TEXT NOT NULL, `seat` TEXT NOT NULL, `ticketCount` INTEGER NOT NULL, `postingStatus` TEXT NOT NULL, `ticketPrice` TEXT NOT NULL, `postingDate` TEXT NOT NULL, `listingPrice` TEXT NOT NULL, `feePrice` TEXT NOT NULL, `payoutPrice` TEXT NOT NULL, PRIMARY KEY(`orderId`, `postingId`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps room_master_table at one row, so writing
                // the hash again overwrites that row instead of adding a second one.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c169ebd4781e535e18eed02cdc6b26b')");
            }

            @Override
            public void dropAllTables(@NonNull final SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `event_table`");
            }

            @Override
            public void onCreate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull final SQLiteConnection connection) {
                // Runs each time the database opens and connects the tracker built by
                // createInvalidationTracker to this connection, so change notifications for
                // event_table start working.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection connection) {
                // Removes full-text-search sync triggers before migration steps run, so those
                // steps do not fire them.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(
                    @NonNull final SQLiteConnection connection) {
                // Builds the expected shape of event_table: 17 columns, each with its declared
                // type, notNull true and no default. The fourth argument is the primary key
                // position: 1 for orderId, 2 for postingId and 0 for every other column, matching
                // PRIMARY KEY(orderId, postingId) above.
                final Map<String, TableInfo.Column> _columnsEventTable = new HashMap<String, TableInfo.Column>(17);
                _columnsEventTable.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("postingId", new TableInfo.Column("postingId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("eventTime", new TableInfo.Column("eventTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("venueName", new TableInfo.Column("venueName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("seat", new TableInfo.Column("seat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("ticketCount", new TableInfo.Column("ticketCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("postingStatus", new TableInfo.Column("postingStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("ticketPrice", new TableInfo.Column("ticketPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("postingDate", new TableInfo.Column("postingDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("listingPrice", new TableInfo.Column("listingPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("feePrice", new TableInfo.Column("feePrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEventTable.put("payoutPrice", new TableInfo.Column("payoutPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysEventTable = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesEventTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEventTable = new TableInfo("event_table", _columnsEventTable, _foreignKeysEventTable, _indicesEventTable);
                // Reads the actual table description from the open connection. A missing or extra
                // column, or a changed type, nullability or key position, makes equals fail. The
                // result then carries a message naming the entity class and printing both the
                // expected and the found form.
                final TableInfo _existingEventTable = TableInfo.read(connection, "event_table");
                if (!_infoEventTable.equals(_existingEventTable)) {
                    return new RoomOpenDelegate.ValidationResult(false, "event_table(com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent).\n"
                            + " Expected:\n" + _infoEventTable + "\n"
                            + " Found:\n" + _existingEventTable);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Registers event_table as the only observed table, with no shadow tables and no views, so
        // observers of that table are told when it is written.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "event_table");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of event_table while keeping the table. The false says there are no
        // foreign keys to handle around the delete, which agrees with the empty foreign key set
        // used in validation.
        super.performClear(false, "event_table");
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Keys the DAO class to the converter classes its implementation reports, so Room can
        // check that each one has been supplied when the database is built.
        _typeConvertersMap.put(FanSellerEventDao.class, FanSellerEventDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Returns a new empty set on each call, and getAutoMigrations below likewise returns an
        // empty list, so this class contributes no automatic migration steps.
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public FanSellerEventDao fanSellerEventDao() {
        // Uses double-checked locking. The fast path returns the cached DAO without taking the
        // lock. The second null test inside the synchronized block stops two threads that both saw
        // null from building two instances.
        if (_fanSellerEventDao != null) {
            return _fanSellerEventDao;
        } else {
            synchronized(this) {
                if(_fanSellerEventDao == null) {
                    _fanSellerEventDao = new FanSellerEventDao_Impl(this);
                }
                return _fanSellerEventDao;
            }
        }
    }
}
