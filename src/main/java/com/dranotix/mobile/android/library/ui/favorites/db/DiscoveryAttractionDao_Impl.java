/*
 * Stores and reads two kinds of rows in a Room database: attraction records in the
 * DiscoveryAttractionEntity table and per-attraction event counts in the UpcomingCountryEventCount
 * table. Writes go through two insert adapters built in the constructor. Each adapter pairs an
 * INSERT OR REPLACE statement with a bind method that copies entity getters into numbered
 * placeholders, while deletes prepare a DELETE statement directly. Reads prepare a SELECT, resolve
 * each column's index once, then step through the rows and rebuild entities field by field. The
 * classifications list is the only field that passes through StringListConverter, which is fetched
 * lazily from the database and shared by the insert adapter and every attraction read.
 */
package com.dranotix.mobile.android.library.ui.favorites.db;

import static androidx.room.coroutines.FlowUtil.createFlow;
import static androidx.room.util.DBUtil.performBlocking;
import static androidx.room.util.DBUtil.performSuspending;
import static androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscoveryAttractionDao_Impl implements DiscoveryAttractionDao {
  // Supplies connections to every query and the type converter instance; set once in the
  // constructor.
  private final RoomDatabase __db;

  // Holds the attraction upsert SQL and its binding; both insert(DiscoveryAttractionEntity) and
  // insertAll reuse it.
  private final EntityInsertAdapter<DiscoveryAttractionEntity> __insertAdapterOfDiscoveryAttractionEntity;

  // Holds the event-count upsert SQL and its binding, used by insert(UpcomingCountryEventCount).
  private final EntityInsertAdapter<UpcomingCountryEventCount> __insertAdapterOfUpcomingCountryEventCount;

  // Stays null until the first classifications conversion, then caches the database's converter;
  // it is not final because it is filled on first use.
  private StringListConverter __stringListConverter;

  // Only stores the database and builds the two adapters; no query runs here and the converter is
  // not fetched until a classifications value is first bound or read.
  public DiscoveryAttractionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and its per-row values from bind; each
    // placeholder position in bind must match that column's position in the INSERT column list.
    this.__insertAdapterOfDiscoveryAttractionEntity = new EntityInsertAdapter<DiscoveryAttractionEntity>() {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row whose key collides with an existing one delete that row and
        // insert the new one, so saving the same attraction again overwrites it instead of
        // failing. Fifteen columns are matched by fifteen placeholders.
        return "INSERT OR REPLACE INTO `DiscoveryAttractionEntity` (`discovery_id`,`host_id`,`image_url`,`classifications`,`type`,`name`,`isActive`,`latitude`,`longitude`,`shareURL`,`tmMarketDomain`,`countryCode`,`hostIDUS`,`hostIDUK`,`hostIDMFX`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final DiscoveryAttractionEntity entity) {
        // Each nullable text property binds NULL explicitly when absent, because bindText needs a
        // non-null string; the same guard repeats for every text column below.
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
        // The classifications list is serialised by the converter into a single JSON text value;
        // if the converter returns null the column stores NULL. The read paths reverse this with
        // jsonToStringList.
        final String _tmp = __converters_StringListConverter().stringListToJson(entity.getClassifications());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getName());
        }
        // The nullable Boolean maps to three stored states: true to 1, false to 0 and null to SQL
        // NULL, so an unknown active flag stays distinct from false.
        final Integer _tmp_1;
        if (entity.isActive() == null) {
          _tmp_1 = null;
        } else {
          // Only 0 or 1 is ever written here, which the read side turns back into false or true.
          _tmp_1 = entity.isActive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getLongitude());
        }
        if (entity.getShareURL() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getShareURL());
        }
        if (entity.getTmMarketDomain() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getTmMarketDomain());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getCountryCode());
        }
        if (entity.getHostIDUS() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getHostIDUS());
        }
        if (entity.getHostIDUK() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getHostIDUK());
        }
        if (entity.getHostIDMFX() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getHostIDMFX());
        }
      }
    };
    // Same adapter shape for event counts, with one text key followed by integer columns.
    this.__insertAdapterOfUpcomingCountryEventCount = new EntityInsertAdapter<UpcomingCountryEventCount>() {
      @Override
      protected String createQuery() {
        // Twenty-three columns: the attraction id, twenty-one per-country counts and the total,
        // each matched by one placeholder in the same order.
        return "INSERT OR REPLACE INTO `UpcomingCountryEventCount` (`attractionId`,`usEventCount`,`ukEventCount`,`caEventCount`,`ieEventCount`,`auEventCount`,`nzEventCount`,`mxEventCount`,`beEventCount`,`czEventCount`,`dkEventCount`,`deEventCount`,`esEventCount`,`nlEventCount`,`noEventCount`,`atEventCount`,`plEventCount`,`zaEventCount`,`fiEventCount`,`seEventCount`,`chEventCount`,`aeEventCount`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final UpcomingCountryEventCount entity) {
        // Only the attraction id can be null here; the counts come from getters whose values go to
        // bindLong without a null check.
        if (entity.getAttractionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAttractionId());
        }
        // Positions 2 to 22 must follow the INSERT column order exactly; swapping two lines would
        // store one country's count under another's column without any error.
        statement.bindLong(2, entity.getUsEventCount());
        statement.bindLong(3, entity.getUkEventCount());
        statement.bindLong(4, entity.getCaEventCount());
        statement.bindLong(5, entity.getIeEventCount());
        statement.bindLong(6, entity.getAuEventCount());
        statement.bindLong(7, entity.getNzEventCount());
        statement.bindLong(8, entity.getMxEventCount());
        statement.bindLong(9, entity.getBeEventCount());
        statement.bindLong(10, entity.getCzEventCount());
        statement.bindLong(11, entity.getDkEventCount());
        statement.bindLong(12, entity.getDeEventCount());
        statement.bindLong(13, entity.getEsEventCount());
        statement.bindLong(14, entity.getNlEventCount());
        statement.bindLong(15, entity.getNoEventCount());
        statement.bindLong(16, entity.getAtEventCount());
        statement.bindLong(17, entity.getPlEventCount());
        statement.bindLong(18, entity.getZaEventCount());
        statement.bindLong(19, entity.getFiEventCount());
        statement.bindLong(20, entity.getSeEventCount());
        statement.bindLong(21, entity.getChEventCount());
        statement.bindLong(22, entity.getAeEventCount());
        // The total is bound as given and not recomputed from the per-country counts, so keeping
        // it consistent with them is up to the caller.
        statement.bindLong(23, entity.getTotal());
      }
    };
  }

  // Single attraction upsert as a suspend call; the Object return carries the coroutine result or
  // the suspension marker, as Kotlin's continuation-passing convention requires.
  @Override
  public Object insert(final DiscoveryAttractionEntity discoveryAttraction, final Continuation<? super Unit> $completion) {
    // The arguments false, true mean not read-only and wrapped in a transaction, so the write
    // either commits fully or not at all.
    return performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfDiscoveryAttractionEntity.insert(_connection, discoveryAttraction);
      // Unit.INSTANCE is the value the Kotlin caller receives from a Unit-returning suspend
      // function.
      return Unit.INSTANCE;
    }, $completion);
  }

  // Event-count upsert, with the same write-and-transaction settings as the attraction insert.
  @Override
  public Object insert(final UpcomingCountryEventCount upcomingCountryEventCount,
      final Continuation<? super Unit> $completion) {
    return performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfUpcomingCountryEventCount.insert(_connection, upcomingCountryEventCount);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Batch upsert: every element goes through the same prepared statement inside one transaction,
  // so a failure on any element rolls back the whole batch. An empty list writes nothing.
  @Override
  public Object insertAll(final List<DiscoveryAttractionEntity> discoveryAttractions,
      final Continuation<? super Unit> $completion) {
    return performSuspending(__db, false, true, (_connection) -> {
      // Passing the whole list selects the adapter's iterable overload rather than looping over
      // single-entity calls.
      __insertAdapterOfDiscoveryAttractionEntity.insert(_connection, discoveryAttractions);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Observable form of the full attraction read. The returned Flow runs the query when collected
  // and again whenever the listed table is invalidated by a committed write, emitting a fresh list
  // each time.
  @Override
  public Flow<List<DiscoveryAttractionEntity>> getAllAttractions() {
    // With no WHERE or ORDER BY, every row comes back in whatever order SQLite yields. The
    // lower-case table name resolves to the same table because SQLite table names are
    // case-insensitive.
    final String _sql = "SELECT * FROM discoveryattractionentity";
    // The table-name array is what ties this flow to invalidation, so a write to that table
    // through any insert or delete here causes a re-query. The false argument runs each read
    // outside a transaction.
    return createFlow(__db, false, new String[] {"discoveryattractionentity"}, (_connection) -> {
      // A statement is prepared for each run and closed in the finally below, even when a column
      // lookup or conversion throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are resolved once by name before stepping, so the loop does not depend on
        // the column order SELECT * returns. A missing column throws here before any row is read.
        final int _columnIndexOfDiscoveryID = getColumnIndexOrThrow(_stmt, "discovery_id");
        final int _columnIndexOfHostID = getColumnIndexOrThrow(_stmt, "host_id");
        final int _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfClassifications = getColumnIndexOrThrow(_stmt, "classifications");
        final int _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfShareURL = getColumnIndexOrThrow(_stmt, "shareURL");
        final int _columnIndexOfTmMarketDomain = getColumnIndexOrThrow(_stmt, "tmMarketDomain");
        final int _columnIndexOfCountryCode = getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfHostIDUS = getColumnIndexOrThrow(_stmt, "hostIDUS");
        final int _columnIndexOfHostIDUK = getColumnIndexOrThrow(_stmt, "hostIDUK");
        final int _columnIndexOfHostIDMFX = getColumnIndexOrThrow(_stmt, "hostIDMFX");
        // The list starts empty, so an empty table yields an empty list and never null.
        final List<DiscoveryAttractionEntity> _result = new ArrayList<DiscoveryAttractionEntity>();
        // step moves to the next row and returns false once the rows run out, which ends the loop.
        while (_stmt.step()) {
          final DiscoveryAttractionEntity _item;
          final String _tmpDiscoveryID;
          // Each text column is read behind an isNull guard so a stored NULL comes back as Java
          // null, mirroring the explicit bindNull on insert.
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
          final List<String> _tmpClassifications;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfClassifications)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfClassifications);
          }
          // The converter is called even when the column is NULL, so jsonToStringList alone
          // decides how a null JSON string maps to a list.
          _tmpClassifications = __converters_StringListConverter().jsonToStringList(_tmp);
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
          // Rebuilds the nullable Boolean from the stored integer: NULL gives null, 0 gives false
          // and any other value gives true. A stored 1 gives true, and so would a stored 5.
          final Boolean _tmpIsActive;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsActive)) {
            _tmp_1 = null;
          } else {
            // The long is narrowed to int before the zero test, so only its low 32 bits count;
            // 4294967296 would narrow to 0 and read as false, though the insert path only stores 0
            // or 1.
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsActive));
          }
          if (_tmp_1 == null) {
            _tmpIsActive = null;
          } else {
            _tmpIsActive = _tmp_1 != 0;
          }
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
          // Values go to the constructor by position, so this argument order must follow the
          // entity constructor's parameter order, not the table's column order.
          _item = new DiscoveryAttractionEntity(_tmpDiscoveryID,_tmpHostID,_tmpImageUrl,_tmpClassifications,_tmpType,_tmpName,_tmpIsActive,_tmpLatitude,_tmpLongitude,_tmpShareURL,_tmpTmMarketDomain,_tmpCountryCode,_tmpHostIDUS,_tmpHostIDUK,_tmpHostIDMFX);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement whether the block returns or throws.
        _stmt.close();
      }
    });
  }

  // Runs the same query and row mapping as getAllAttractions, but only once, returning the list
  // directly while the calling thread waits for the read.
  @Override
  public List<DiscoveryAttractionEntity> getAttractions() {
    final String _sql = "SELECT * FROM discoveryattractionentity";
    // The arguments true, false mean read-only and no transaction, since a single SELECT needs no
    // atomic grouping.
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfDiscoveryID = getColumnIndexOrThrow(_stmt, "discovery_id");
        final int _columnIndexOfHostID = getColumnIndexOrThrow(_stmt, "host_id");
        final int _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfClassifications = getColumnIndexOrThrow(_stmt, "classifications");
        final int _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfShareURL = getColumnIndexOrThrow(_stmt, "shareURL");
        final int _columnIndexOfTmMarketDomain = getColumnIndexOrThrow(_stmt, "tmMarketDomain");
        final int _columnIndexOfCountryCode = getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfHostIDUS = getColumnIndexOrThrow(_stmt, "hostIDUS");
        final int _columnIndexOfHostIDUK = getColumnIndexOrThrow(_stmt, "hostIDUK");
        final int _columnIndexOfHostIDMFX = getColumnIndexOrThrow(_stmt, "hostIDMFX");
        final List<DiscoveryAttractionEntity> _result = new ArrayList<DiscoveryAttractionEntity>();
        while (_stmt.step()) {
          final DiscoveryAttractionEntity _item;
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
          final List<String> _tmpClassifications;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfClassifications)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfClassifications);
          }
          _tmpClassifications = __converters_StringListConverter().jsonToStringList(_tmp);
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
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsActive)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsActive));
          }
          if (_tmp_1 == null) {
            _tmpIsActive = null;
          } else {
            _tmpIsActive = _tmp_1 != 0;
          }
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
          _item = new DiscoveryAttractionEntity(_tmpDiscoveryID,_tmpHostID,_tmpImageUrl,_tmpClassifications,_tmpType,_tmpName,_tmpIsActive,_tmpLatitude,_tmpLongitude,_tmpShareURL,_tmpTmMarketDomain,_tmpCountryCode,_tmpHostIDUS,_tmpHostIDUK,_tmpHostIDMFX);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Looks up one attraction by an id that may match either its discovery id or its host id.
  @Override
  public DiscoveryAttractionEntity findAttraction(final String id) {
    // The same value is compared against both columns. LIMIT 1 stops after the first match, and
    // because there is no ORDER BY, SQLite decides which row wins when several match. For example,
    // id "abc" finds a row whose host_id is "abc" even if its discovery_id differs.
    final String _sql = "SELECT * FROM discoveryattractionentity WHERE discovery_id == ? OR host_id == ? LIMIT 1";
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are bound by index starting at 1, matching SQLite's numbering.
        int _argIndex = 1;
        // A null id binds NULL, and since NULL compared with == is never true in SQL, no row
        // matches and the method returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // The second placeholder receives the same id, so both sides of the OR test one value.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfDiscoveryID = getColumnIndexOrThrow(_stmt, "discovery_id");
        final int _columnIndexOfHostID = getColumnIndexOrThrow(_stmt, "host_id");
        final int _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfClassifications = getColumnIndexOrThrow(_stmt, "classifications");
        final int _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive");
        final int _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfShareURL = getColumnIndexOrThrow(_stmt, "shareURL");
        final int _columnIndexOfTmMarketDomain = getColumnIndexOrThrow(_stmt, "tmMarketDomain");
        final int _columnIndexOfCountryCode = getColumnIndexOrThrow(_stmt, "countryCode");
        final int _columnIndexOfHostIDUS = getColumnIndexOrThrow(_stmt, "hostIDUS");
        final int _columnIndexOfHostIDUK = getColumnIndexOrThrow(_stmt, "hostIDUK");
        final int _columnIndexOfHostIDMFX = getColumnIndexOrThrow(_stmt, "hostIDMFX");
        final DiscoveryAttractionEntity _result;
        // A single step is enough because of LIMIT 1; false on that step means nothing matched.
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
          final List<String> _tmpClassifications;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfClassifications)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfClassifications);
          }
          _tmpClassifications = __converters_StringListConverter().jsonToStringList(_tmp);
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
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfIsActive)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsActive));
          }
          if (_tmp_1 == null) {
            _tmpIsActive = null;
          } else {
            _tmpIsActive = _tmp_1 != 0;
          }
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
          _result = new DiscoveryAttractionEntity(_tmpDiscoveryID,_tmpHostID,_tmpImageUrl,_tmpClassifications,_tmpType,_tmpName,_tmpIsActive,_tmpLatitude,_tmpLongitude,_tmpShareURL,_tmpTmMarketDomain,_tmpCountryCode,_tmpHostIDUS,_tmpHostIDUK,_tmpHostIDMFX);
        } else {
          // No match is reported as null rather than as an exception, so callers must check for
          // null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending lookup of one event-count row by attraction id.
  @Override
  public Object findUpcomingCountryEventCount(final String id,
      final Continuation<? super UpcomingCountryEventCount> $completion) {
    // Unlike findAttraction, this compares only attractionId; LIMIT 1 again caps the result at one
    // row.
    final String _sql = "SELECT * FROM UpcomingCountryEventCount WHERE attractionId == ? LIMIT 1";
    // Read-only and without a transaction, but on the suspending path so the caller's coroutine
    // can suspend while the read runs.
    return performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final int _columnIndexOfAttractionId = getColumnIndexOrThrow(_stmt, "attractionId");
        final int _columnIndexOfUsEventCount = getColumnIndexOrThrow(_stmt, "usEventCount");
        final int _columnIndexOfUkEventCount = getColumnIndexOrThrow(_stmt, "ukEventCount");
        final int _columnIndexOfCaEventCount = getColumnIndexOrThrow(_stmt, "caEventCount");
        final int _columnIndexOfIeEventCount = getColumnIndexOrThrow(_stmt, "ieEventCount");
        final int _columnIndexOfAuEventCount = getColumnIndexOrThrow(_stmt, "auEventCount");
        final int _columnIndexOfNzEventCount = getColumnIndexOrThrow(_stmt, "nzEventCount");
        final int _columnIndexOfMxEventCount = getColumnIndexOrThrow(_stmt, "mxEventCount");
        final int _columnIndexOfBeEventCount = getColumnIndexOrThrow(_stmt, "beEventCount");
        final int _columnIndexOfCzEventCount = getColumnIndexOrThrow(_stmt, "czEventCount");
        final int _columnIndexOfDkEventCount = getColumnIndexOrThrow(_stmt, "dkEventCount");
        final int _columnIndexOfDeEventCount = getColumnIndexOrThrow(_stmt, "deEventCount");
        final int _columnIndexOfEsEventCount = getColumnIndexOrThrow(_stmt, "esEventCount");
        final int _columnIndexOfNlEventCount = getColumnIndexOrThrow(_stmt, "nlEventCount");
        final int _columnIndexOfNoEventCount = getColumnIndexOrThrow(_stmt, "noEventCount");
        final int _columnIndexOfAtEventCount = getColumnIndexOrThrow(_stmt, "atEventCount");
        final int _columnIndexOfPlEventCount = getColumnIndexOrThrow(_stmt, "plEventCount");
        final int _columnIndexOfZaEventCount = getColumnIndexOrThrow(_stmt, "zaEventCount");
        final int _columnIndexOfFiEventCount = getColumnIndexOrThrow(_stmt, "fiEventCount");
        final int _columnIndexOfSeEventCount = getColumnIndexOrThrow(_stmt, "seEventCount");
        final int _columnIndexOfChEventCount = getColumnIndexOrThrow(_stmt, "chEventCount");
        final int _columnIndexOfAeEventCount = getColumnIndexOrThrow(_stmt, "aeEventCount");
        final int _columnIndexOfTotal = getColumnIndexOrThrow(_stmt, "total");
        final UpcomingCountryEventCount _result;
        if (_stmt.step()) {
          final String _tmpAttractionId;
          if (_stmt.isNull(_columnIndexOfAttractionId)) {
            _tmpAttractionId = null;
          } else {
            _tmpAttractionId = _stmt.getText(_columnIndexOfAttractionId);
          }
          final int _tmpUsEventCount;
          // Counts are read with no isNull check and narrowed from long to int, so a stored value
          // above Integer.MAX_VALUE wraps; 2147483648, for instance, becomes -2147483648.
          _tmpUsEventCount = (int) (_stmt.getLong(_columnIndexOfUsEventCount));
          final int _tmpUkEventCount;
          _tmpUkEventCount = (int) (_stmt.getLong(_columnIndexOfUkEventCount));
          final int _tmpCaEventCount;
          _tmpCaEventCount = (int) (_stmt.getLong(_columnIndexOfCaEventCount));
          final int _tmpIeEventCount;
          _tmpIeEventCount = (int) (_stmt.getLong(_columnIndexOfIeEventCount));
          final int _tmpAuEventCount;
          _tmpAuEventCount = (int) (_stmt.getLong(_columnIndexOfAuEventCount));
          final int _tmpNzEventCount;
          _tmpNzEventCount = (int) (_stmt.getLong(_columnIndexOfNzEventCount));
          final int _tmpMxEventCount;
          _tmpMxEventCount = (int) (_stmt.getLong(_columnIndexOfMxEventCount));
          final int _tmpBeEventCount;
          _tmpBeEventCount = (int) (_stmt.getLong(_columnIndexOfBeEventCount));
          final int _tmpCzEventCount;
          _tmpCzEventCount = (int) (_stmt.getLong(_columnIndexOfCzEventCount));
          final int _tmpDkEventCount;
          _tmpDkEventCount = (int) (_stmt.getLong(_columnIndexOfDkEventCount));
          final int _tmpDeEventCount;
          _tmpDeEventCount = (int) (_stmt.getLong(_columnIndexOfDeEventCount));
          final int _tmpEsEventCount;
          _tmpEsEventCount = (int) (_stmt.getLong(_columnIndexOfEsEventCount));
          final int _tmpNlEventCount;
          _tmpNlEventCount = (int) (_stmt.getLong(_columnIndexOfNlEventCount));
          final int _tmpNoEventCount;
          _tmpNoEventCount = (int) (_stmt.getLong(_columnIndexOfNoEventCount));
          final int _tmpAtEventCount;
          _tmpAtEventCount = (int) (_stmt.getLong(_columnIndexOfAtEventCount));
          final int _tmpPlEventCount;
          _tmpPlEventCount = (int) (_stmt.getLong(_columnIndexOfPlEventCount));
          final int _tmpZaEventCount;
          _tmpZaEventCount = (int) (_stmt.getLong(_columnIndexOfZaEventCount));
          final int _tmpFiEventCount;
          _tmpFiEventCount = (int) (_stmt.getLong(_columnIndexOfFiEventCount));
          final int _tmpSeEventCount;
          _tmpSeEventCount = (int) (_stmt.getLong(_columnIndexOfSeEventCount));
          final int _tmpChEventCount;
          _tmpChEventCount = (int) (_stmt.getLong(_columnIndexOfChEventCount));
          final int _tmpAeEventCount;
          _tmpAeEventCount = (int) (_stmt.getLong(_columnIndexOfAeEventCount));
          final int _tmpTotal;
          _tmpTotal = (int) (_stmt.getLong(_columnIndexOfTotal));
          // Twenty-three constructor arguments in the entity's order: the id, the twenty-one
          // counts, then the total.
          _result = new UpcomingCountryEventCount(_tmpAttractionId,_tmpUsEventCount,_tmpUkEventCount,_tmpCaEventCount,_tmpIeEventCount,_tmpAuEventCount,_tmpNzEventCount,_tmpMxEventCount,_tmpBeEventCount,_tmpCzEventCount,_tmpDkEventCount,_tmpDeEventCount,_tmpEsEventCount,_tmpNlEventCount,_tmpNoEventCount,_tmpAtEventCount,_tmpPlEventCount,_tmpZaEventCount,_tmpFiEventCount,_tmpSeEventCount,_tmpChEventCount,_tmpAeEventCount,_tmpTotal);
        } else {
          // A missing row is delivered to the caller as null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Blocking read of every event-count row, mapped with the same per-column steps as
  // findUpcomingCountryEventCount but collected into a list.
  @Override
  public List<UpcomingCountryEventCount> getAllUpcomingCountryEventCount() {
    final String _sql = "SELECT * FROM UpcomingCountryEventCount";
    // Read-only and outside a transaction, returning only after all rows have been mapped.
    return performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAttractionId = getColumnIndexOrThrow(_stmt, "attractionId");
        final int _columnIndexOfUsEventCount = getColumnIndexOrThrow(_stmt, "usEventCount");
        final int _columnIndexOfUkEventCount = getColumnIndexOrThrow(_stmt, "ukEventCount");
        final int _columnIndexOfCaEventCount = getColumnIndexOrThrow(_stmt, "caEventCount");
        final int _columnIndexOfIeEventCount = getColumnIndexOrThrow(_stmt, "ieEventCount");
        final int _columnIndexOfAuEventCount = getColumnIndexOrThrow(_stmt, "auEventCount");
        final int _columnIndexOfNzEventCount = getColumnIndexOrThrow(_stmt, "nzEventCount");
        final int _columnIndexOfMxEventCount = getColumnIndexOrThrow(_stmt, "mxEventCount");
        final int _columnIndexOfBeEventCount = getColumnIndexOrThrow(_stmt, "beEventCount");
        final int _columnIndexOfCzEventCount = getColumnIndexOrThrow(_stmt, "czEventCount");
        final int _columnIndexOfDkEventCount = getColumnIndexOrThrow(_stmt, "dkEventCount");
        final int _columnIndexOfDeEventCount = getColumnIndexOrThrow(_stmt, "deEventCount");
        final int _columnIndexOfEsEventCount = getColumnIndexOrThrow(_stmt, "esEventCount");
        final int _columnIndexOfNlEventCount = getColumnIndexOrThrow(_stmt, "nlEventCount");
        final int _columnIndexOfNoEventCount = getColumnIndexOrThrow(_stmt, "noEventCount");
        final int _columnIndexOfAtEventCount = getColumnIndexOrThrow(_stmt, "atEventCount");
        final int _columnIndexOfPlEventCount = getColumnIndexOrThrow(_stmt, "plEventCount");
        final int _columnIndexOfZaEventCount = getColumnIndexOrThrow(_stmt, "zaEventCount");
        final int _columnIndexOfFiEventCount = getColumnIndexOrThrow(_stmt, "fiEventCount");
        final int _columnIndexOfSeEventCount = getColumnIndexOrThrow(_stmt, "seEventCount");
        final int _columnIndexOfChEventCount = getColumnIndexOrThrow(_stmt, "chEventCount");
        final int _columnIndexOfAeEventCount = getColumnIndexOrThrow(_stmt, "aeEventCount");
        final int _columnIndexOfTotal = getColumnIndexOrThrow(_stmt, "total");
        // Starts empty, so an empty table gives an empty list rather than null.
        final List<UpcomingCountryEventCount> _result = new ArrayList<UpcomingCountryEventCount>();
        while (_stmt.step()) {
          final UpcomingCountryEventCount _item;
          final String _tmpAttractionId;
          if (_stmt.isNull(_columnIndexOfAttractionId)) {
            _tmpAttractionId = null;
          } else {
            _tmpAttractionId = _stmt.getText(_columnIndexOfAttractionId);
          }
          final int _tmpUsEventCount;
          _tmpUsEventCount = (int) (_stmt.getLong(_columnIndexOfUsEventCount));
          final int _tmpUkEventCount;
          _tmpUkEventCount = (int) (_stmt.getLong(_columnIndexOfUkEventCount));
          final int _tmpCaEventCount;
          _tmpCaEventCount = (int) (_stmt.getLong(_columnIndexOfCaEventCount));
          final int _tmpIeEventCount;
          _tmpIeEventCount = (int) (_stmt.getLong(_columnIndexOfIeEventCount));
          final int _tmpAuEventCount;
          _tmpAuEventCount = (int) (_stmt.getLong(_columnIndexOfAuEventCount));
          final int _tmpNzEventCount;
          _tmpNzEventCount = (int) (_stmt.getLong(_columnIndexOfNzEventCount));
          final int _tmpMxEventCount;
          _tmpMxEventCount = (int) (_stmt.getLong(_columnIndexOfMxEventCount));
          final int _tmpBeEventCount;
          _tmpBeEventCount = (int) (_stmt.getLong(_columnIndexOfBeEventCount));
          final int _tmpCzEventCount;
          _tmpCzEventCount = (int) (_stmt.getLong(_columnIndexOfCzEventCount));
          final int _tmpDkEventCount;
          _tmpDkEventCount = (int) (_stmt.getLong(_columnIndexOfDkEventCount));
          final int _tmpDeEventCount;
          _tmpDeEventCount = (int) (_stmt.getLong(_columnIndexOfDeEventCount));
          final int _tmpEsEventCount;
          _tmpEsEventCount = (int) (_stmt.getLong(_columnIndexOfEsEventCount));
          final int _tmpNlEventCount;
          _tmpNlEventCount = (int) (_stmt.getLong(_columnIndexOfNlEventCount));
          final int _tmpNoEventCount;
          _tmpNoEventCount = (int) (_stmt.getLong(_columnIndexOfNoEventCount));
          final int _tmpAtEventCount;
          _tmpAtEventCount = (int) (_stmt.getLong(_columnIndexOfAtEventCount));
          final int _tmpPlEventCount;
          _tmpPlEventCount = (int) (_stmt.getLong(_columnIndexOfPlEventCount));
          final int _tmpZaEventCount;
          _tmpZaEventCount = (int) (_stmt.getLong(_columnIndexOfZaEventCount));
          final int _tmpFiEventCount;
          _tmpFiEventCount = (int) (_stmt.getLong(_columnIndexOfFiEventCount));
          final int _tmpSeEventCount;
          _tmpSeEventCount = (int) (_stmt.getLong(_columnIndexOfSeEventCount));
          final int _tmpChEventCount;
          _tmpChEventCount = (int) (_stmt.getLong(_columnIndexOfChEventCount));
          final int _tmpAeEventCount;
          _tmpAeEventCount = (int) (_stmt.getLong(_columnIndexOfAeEventCount));
          final int _tmpTotal;
          _tmpTotal = (int) (_stmt.getLong(_columnIndexOfTotal));
          _item = new UpcomingCountryEventCount(_tmpAttractionId,_tmpUsEventCount,_tmpUkEventCount,_tmpCaEventCount,_tmpIeEventCount,_tmpAuEventCount,_tmpNzEventCount,_tmpMxEventCount,_tmpBeEventCount,_tmpCzEventCount,_tmpDkEventCount,_tmpDeEventCount,_tmpEsEventCount,_tmpNlEventCount,_tmpNoEventCount,_tmpAtEventCount,_tmpPlEventCount,_tmpZaEventCount,_tmpFiEventCount,_tmpSeEventCount,_tmpChEventCount,_tmpAeEventCount,_tmpTotal);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every attraction whose discovery id or host id equals the given id; unlike
  // findAttraction there is no LIMIT, so all matching rows are deleted.
  @Override
  public Object delete(final String id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM discoveryattractionentity WHERE discovery_id == ? OR host_id == ?";
    // Write mode inside a transaction, so all matching rows are removed together or not at all.
    return performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL and, by SQL comparison rules, deletes nothing.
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
        // One step executes the DELETE; it yields no rows, so the boolean result is not needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes the event-count rows for one attraction id, comparing only the attractionId column.
  @Override
  public Object deleteUpcomingCountryEvent(final String id, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM UpcomingCountryEventCount WHERE attractionId == ?";
    return performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empties the attraction table in a single statement. After the write commits, a collector of
  // getAllAttractions receives an empty list.
  @Override
  public Object deleteAllAttractions(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM discoveryattractionentity";
    return performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empties the event-count table. This statement leaves the attraction rows as they are.
  @Override
  public Object deleteAllUpcomingCountryEvent(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM UpcomingCountryEventCount";
    return performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Names the converter classes this DAO expects the database to provide;
  // __converters_StringListConverter fetches an instance of the one listed here.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(StringListConverter.class);
  }

  // Lazily fetches the converter registered on the database.
  private synchronized StringListConverter __converters_StringListConverter() {
    // Because the method is synchronized on this DAO, concurrent first calls, such as the flow and
    // a blocking read on different threads, fetch and store the converter once; later calls return
    // the cached instance.
    if (__stringListConverter == null) {
      // Asks the database for the instance registered under this class, so every conversion in the
      // DAO uses that same object.
      __stringListConverter = __db.getTypeConverter(StringListConverter.class);
    }
    return __stringListConverter;
  }
}
