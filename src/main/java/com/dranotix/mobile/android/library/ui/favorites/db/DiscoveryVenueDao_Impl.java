/*
 * Stores and reads venue records in one SQLite table through Room, turning each 14-column row into
 * a DiscoveryVenueEntity and back. Writes (single insert, batch insert, delete by id, delete all)
 * are suspending calls that run inside a write transaction. Reads come in three forms: an
 * observable Flow that re-queries when the table changes, a blocking full-table list, and a
 * blocking single lookup by id. Every method goes through the one RoomDatabase passed to the
 * constructor. The single insert adapter built there is reused by both insert methods, so its
 * column order is shared by every write.
 */
package com.dranotix.mobile.android.library.ui.favorites.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class DiscoveryVenueDao_Impl implements DiscoveryVenueDao {
  /**
   * Database that every method runs against; its connection pool and change tracking decide when
   * Flow readers re-run after a write.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by insert and insertAll, so both use the same SQL
   * text and the same parameter order.
   */
  private final EntityInsertAdapter<DiscoveryVenueEntity> __insertAdapterOfDiscoveryVenueEntity;

  /**
   * Only stores the database and prepares the insert adapter; no query runs until a DAO method is
   * called.
   */
  public DiscoveryVenueDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDiscoveryVenueEntity = new EntityInsertAdapter<DiscoveryVenueEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key or unique constraint is
        // deleted and replaced by the new row instead of the insert failing. The fourteen
        // placeholders are bound by position, so their order must match the column list exactly.
        return "INSERT OR REPLACE INTO `DiscoveryVenueEntity` (`discovery_id`,`host_id`,`image_url`,`type`,`name`,`isActive`,`latitude`,`longitude`,`shareURL`,`tmMarketDomain`,`countryCode`,`hostIDUS`,`hostIDUK`,`hostIDMFX`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each property of the entity to its 1-based placeholder in the same order as the
      // column list. Every column is nullable here: a null property binds SQL NULL instead of
      // text.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DiscoveryVenueEntity entity) {
        if (entity.getDiscoveryID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDiscoveryID());
        }
        if (entity.getHostID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getHostID());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageUrl());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // stays NULL, giving the column three possible states.
        final Integer _tmp = entity.isActive() == null ? null : (entity.isActive() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(7);
        } else {
          // Latitude and longitude are bound as text, not as numbers, so the database stores
          // whatever string the entity holds, with no numeric check or conversion.
          statement.bindText(7, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getLongitude());
        }
        if (entity.getShareURL() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getShareURL());
        }
        if (entity.getTmMarketDomain() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getTmMarketDomain());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCountryCode());
        }
        if (entity.getHostIDUS() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getHostIDUS());
        }
        if (entity.getHostIDUK() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getHostIDUK());
        }
        if (entity.getHostIDMFX() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getHostIDMFX());
        }
      }
    };
  }

  /**
   * Returns Object because it is a suspending function seen from Java: the coroutine runtime gets
   * either Unit or its suspension marker.
   */
  @Override
  public Object insert(final DiscoveryVenueEntity discoveryVenue,
      final Continuation<? super Unit> $completion) {
    // A null entity is rejected at once, before any database work is scheduled.
    if (discoveryVenue == null) throw new NullPointerException();
    // The arguments false and true ask for a writable connection and a transaction, so the insert
    // either commits whole or not at all.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDiscoveryVenueEntity.insert(_connection, discoveryVenue);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * The whole list is inserted inside one transaction, so if one row throws, none of the rows in
   * the call are kept. An empty list writes nothing.
   */
  @Override
  public Object insertAll(final List<DiscoveryVenueEntity> discoveryVenues,
      final Continuation<? super Unit> $completion) {
    // Only a null list is rejected here; the list's elements are passed through to the insert
    // adapter unchecked.
    if (discoveryVenues == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDiscoveryVenueEntity.insert(_connection, discoveryVenues);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Gives an observable view of the whole table: the query runs when the Flow is collected and
   * again each time the table is written, through insert, insertAll, delete or deleteAllVenues.
   */
  @Override
  public Flow<List<DiscoveryVenueEntity>> getAllVenues() {
    final String _sql = "SELECT * FROM discoveryvenueentity";
    // The table name listed here is the name Room watches for changes. It is in lower case while
    // the insert SQL uses mixed case; SQLite treats table names without regard to case, so both
    // refer to the same table.
    return FlowUtil.createFlow(__db, false, new String[] {"discoveryvenueentity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up once by name before the row loop and reused for every
        // row. If any named column is missing from the result, getColumnIndexOrThrow throws and
        // the finally block still closes the statement.
        final int _columnIndexOfDiscoveryID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discovery_id");
        final int _columnIndexOfHostID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "host_id");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfShareURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareURL");
        final int _columnIndexOfTmMarketDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tmMarketDomain");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfHostIDUS = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostIDUS");
        final int _columnIndexOfHostIDUK = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostIDUK");
        final int _columnIndexOfHostIDMFX = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostIDMFX");
        // An empty table yields an empty list, not null. With no ORDER BY, the order of the list
        // is whatever order SQLite returns.
        final List<DiscoveryVenueEntity> _result = new ArrayList<DiscoveryVenueEntity>();
        // Each step() moves to the next row and returns false once the rows run out, which ends
        // the loop.
        while (_stmt.step()) {
          final DiscoveryVenueEntity _item;
          final String _tmpDiscoveryID;
          if (_stmt.isNull(_columnIndexOfDiscoveryID)) {
            _tmpDiscoveryID = null;
          } else {
            _tmpDiscoveryID = _stmt.getText(_columnIndexOfDiscoveryID);
          }
          final String _tmpHostID;
          if (_stmt.isNull(_columnIndexOfHostID)) {
            _tmpHostID = null;
          } else {
            _tmpHostID = _stmt.getText(_columnIndexOfHostID);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final Boolean _tmpIsActive;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsActive)) {
            _tmp = null;
          } else {
            // The stored integer is read as a long and narrowed to int. Any nonzero value maps to
            // true: a stored 1 or 2 gives true, 0 gives false, and NULL gives a null Boolean.
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsActive));
          }
          _tmpIsActive = _tmp == null ? null : _tmp != 0;
          final String _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _stmt.getText(_columnIndexOfLatitude);
          }
          final String _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _stmt.getText(_columnIndexOfLongitude);
          }
          final String _tmpShareURL;
          if (_stmt.isNull(_columnIndexOfShareURL)) {
            _tmpShareURL = null;
          } else {
            _tmpShareURL = _stmt.getText(_columnIndexOfShareURL);
          }
          final String _tmpTmMarketDomain;
          if (_stmt.isNull(_columnIndexOfTmMarketDomain)) {
            _tmpTmMarketDomain = null;
          } else {
            _tmpTmMarketDomain = _stmt.getText(_columnIndexOfTmMarketDomain);
          }
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpHostIDUS;
          if (_stmt.isNull(_columnIndexOfHostIDUS)) {
            _tmpHostIDUS = null;
          } else {
            _tmpHostIDUS = _stmt.getText(_columnIndexOfHostIDUS);
          }
          final String _tmpHostIDUK;
          if (_stmt.isNull(_columnIndexOfHostIDUK)) {
            _tmpHostIDUK = null;
          } else {
            _tmpHostIDUK = _stmt.getText(_columnIndexOfHostIDUK);
          }
          final String _tmpHostIDMFX;
          if (_stmt.isNull(_columnIndexOfHostIDMFX)) {
            _tmpHostIDMFX = null;
          } else {
            _tmpHostIDMFX = _stmt.getText(_columnIndexOfHostIDMFX);
          }
          // The constructor arguments follow the table's column order; reordering them would put
          // values into the wrong fields without any error.
          _item = new DiscoveryVenueEntity(_tmpDiscoveryID,_tmpHostID,_tmpImageUrl,_tmpType,_tmpName,_tmpIsActive,_tmpLatitude,_tmpLongitude,_tmpShareURL,_tmpTmMarketDomain,_tmpCountryCode,_tmpHostIDUS,_tmpHostIDUK,_tmpHostIDMFX);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally frees the prepared statement whether the loop finishes or throws.
        _stmt.close();
      }
    });
  }

  /**
   * Synchronous twin of getAllVenues: it reads the table once and blocks the calling thread until
   * the full list is built, with no updates afterwards.
   */
  @Override
  public List<DiscoveryVenueEntity> getVenues() {
    final String _sql = "SELECT * FROM discoveryvenueentity";
    // The arguments true and false ask for a read-only connection with no transaction, which suits
    // a single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfDiscoveryID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discovery_id");
        final int _columnIndexOfHostID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "host_id");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfShareURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareURL");
        final int _columnIndexOfTmMarketDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tmMarketDomain");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfHostIDUS = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostIDUS");
        final int _columnIndexOfHostIDUK = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostIDUK");
        final int _columnIndexOfHostIDMFX = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostIDMFX");
        final List<DiscoveryVenueEntity> _result = new ArrayList<DiscoveryVenueEntity>();
        while (_stmt.step()) {
          final DiscoveryVenueEntity _item;
          final String _tmpDiscoveryID;
          if (_stmt.isNull(_columnIndexOfDiscoveryID)) {
            _tmpDiscoveryID = null;
          } else {
            _tmpDiscoveryID = _stmt.getText(_columnIndexOfDiscoveryID);
          }
          final String _tmpHostID;
          if (_stmt.isNull(_columnIndexOfHostID)) {
            _tmpHostID = null;
          } else {
            _tmpHostID = _stmt.getText(_columnIndexOfHostID);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final Boolean _tmpIsActive;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsActive)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsActive));
          }
          // Same mapping as in getAllVenues: 1 gives true, 0 gives false, NULL gives null.
          _tmpIsActive = _tmp == null ? null : _tmp != 0;
          final String _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _stmt.getText(_columnIndexOfLatitude);
          }
          final String _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _stmt.getText(_columnIndexOfLongitude);
          }
          final String _tmpShareURL;
          if (_stmt.isNull(_columnIndexOfShareURL)) {
            _tmpShareURL = null;
          } else {
            _tmpShareURL = _stmt.getText(_columnIndexOfShareURL);
          }
          final String _tmpTmMarketDomain;
          if (_stmt.isNull(_columnIndexOfTmMarketDomain)) {
            _tmpTmMarketDomain = null;
          } else {
            _tmpTmMarketDomain = _stmt.getText(_columnIndexOfTmMarketDomain);
          }
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpHostIDUS;
          if (_stmt.isNull(_columnIndexOfHostIDUS)) {
            _tmpHostIDUS = null;
          } else {
            _tmpHostIDUS = _stmt.getText(_columnIndexOfHostIDUS);
          }
          final String _tmpHostIDUK;
          if (_stmt.isNull(_columnIndexOfHostIDUK)) {
            _tmpHostIDUK = null;
          } else {
            _tmpHostIDUK = _stmt.getText(_columnIndexOfHostIDUK);
          }
          final String _tmpHostIDMFX;
          if (_stmt.isNull(_columnIndexOfHostIDMFX)) {
            _tmpHostIDMFX = null;
          } else {
            _tmpHostIDMFX = _stmt.getText(_columnIndexOfHostIDMFX);
          }
          _item = new DiscoveryVenueEntity(_tmpDiscoveryID,_tmpHostID,_tmpImageUrl,_tmpType,_tmpName,_tmpIsActive,_tmpLatitude,_tmpLongitude,_tmpShareURL,_tmpTmMarketDomain,_tmpCountryCode,_tmpHostIDUS,_tmpHostIDUK,_tmpHostIDMFX);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Looks up one venue whose discovery_id or host_id equals the given id and returns it, or null
   * when nothing matches.
   */
  @Override
  public DiscoveryVenueEntity findVenue(final String id) {
    // LIMIT 1 stops after the first match. If one row matches on discovery_id and another on
    // host_id, there is no ORDER BY, so which of them comes back is not fixed.
    final String _sql = "SELECT * FROM discoveryvenueentity WHERE discovery_id == ? OR host_id == ? LIMIT 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The same id is bound to both placeholders so one string is tested against both columns.
        // A null id binds NULL, and since "column == NULL" is never true in SQL, a null id always
        // finds nothing and the method returns null.
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfDiscoveryID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discovery_id");
        final int _columnIndexOfHostID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "host_id");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfShareURL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareURL");
        final int _columnIndexOfTmMarketDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tmMarketDomain");
        final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfHostIDUS = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostIDUS");
        final int _columnIndexOfHostIDUK = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostIDUK");
        final int _columnIndexOfHostIDMFX = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostIDMFX");
        final DiscoveryVenueEntity _result;
        // A single step() is enough because of LIMIT 1: true means a row was found, false means no
        // match.
        if (_stmt.step()) {
          final String _tmpDiscoveryID;
          if (_stmt.isNull(_columnIndexOfDiscoveryID)) {
            _tmpDiscoveryID = null;
          } else {
            _tmpDiscoveryID = _stmt.getText(_columnIndexOfDiscoveryID);
          }
          final String _tmpHostID;
          if (_stmt.isNull(_columnIndexOfHostID)) {
            _tmpHostID = null;
          } else {
            _tmpHostID = _stmt.getText(_columnIndexOfHostID);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final Boolean _tmpIsActive;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfIsActive)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfIsActive));
          }
          _tmpIsActive = _tmp == null ? null : _tmp != 0;
          final String _tmpLatitude;
          if (_stmt.isNull(_columnIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _stmt.getText(_columnIndexOfLatitude);
          }
          final String _tmpLongitude;
          if (_stmt.isNull(_columnIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _stmt.getText(_columnIndexOfLongitude);
          }
          final String _tmpShareURL;
          if (_stmt.isNull(_columnIndexOfShareURL)) {
            _tmpShareURL = null;
          } else {
            _tmpShareURL = _stmt.getText(_columnIndexOfShareURL);
          }
          final String _tmpTmMarketDomain;
          if (_stmt.isNull(_columnIndexOfTmMarketDomain)) {
            _tmpTmMarketDomain = null;
          } else {
            _tmpTmMarketDomain = _stmt.getText(_columnIndexOfTmMarketDomain);
          }
          final String _tmpCountryCode;
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
          }
          final String _tmpHostIDUS;
          if (_stmt.isNull(_columnIndexOfHostIDUS)) {
            _tmpHostIDUS = null;
          } else {
            _tmpHostIDUS = _stmt.getText(_columnIndexOfHostIDUS);
          }
          final String _tmpHostIDUK;
          if (_stmt.isNull(_columnIndexOfHostIDUK)) {
            _tmpHostIDUK = null;
          } else {
            _tmpHostIDUK = _stmt.getText(_columnIndexOfHostIDUK);
          }
          final String _tmpHostIDMFX;
          if (_stmt.isNull(_columnIndexOfHostIDMFX)) {
            _tmpHostIDMFX = null;
          } else {
            _tmpHostIDMFX = _stmt.getText(_columnIndexOfHostIDMFX);
          }
          _result = new DiscoveryVenueEntity(_tmpDiscoveryID,_tmpHostID,_tmpImageUrl,_tmpType,_tmpName,_tmpIsActive,_tmpLatitude,_tmpLongitude,_tmpShareURL,_tmpTmMarketDomain,_tmpCountryCode,_tmpHostIDUS,_tmpHostIDUK,_tmpHostIDMFX);
        } else {
          // No matching row gives a null result, so callers must check for null rather than expect
          // an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Deletes every row whose discovery_id or host_id equals id, not only the first. For example, if
   * id matches one row's discovery_id and another row's host_id, both rows are removed.
   */
  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    // As in findVenue, a null id binds NULL to both placeholders, so the WHERE clause matches no
    // row and nothing is deleted.
    final String _sql = "DELETE FROM discoveryvenueentity WHERE discovery_id == ? OR host_id == ?";
    // Runs as a write inside a transaction, so a collector of getAllVenues is given the updated
    // list after the delete commits.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // One step() runs the DELETE; it yields no rows, so its result is not checked.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Removes every row in the table in one statement and one transaction; running it on an empty
   * table is harmless.
   */
  @Override
  public Object deleteAllVenues(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM discoveryvenueentity";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The one step() carries out the whole delete; afterwards getAllVenues collectors receive
        // an empty list.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Returns an empty list because every column is bound and read directly as text or integer, with
   * no type converter needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
