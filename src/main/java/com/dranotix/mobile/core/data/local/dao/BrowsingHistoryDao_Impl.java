/*
 * Implements the browsing history DAO on the database's connection helpers. Each suspending method
 * hands a lambda to DBUtil.performSuspending, which runs it on a connection and resumes the Kotlin
 * continuation with its result. Writes go through an upsert adapter: it first tries an INSERT and,
 * when the composite primary key already exists, runs an UPDATE keyed on hmacId, discoveryId and
 * browsingItemType. Reads prepare a SELECT, map each row back into a BrowsingHistory, and close
 * the statement in a finally block. Two converter fields turn the item type and classification
 * list into TEXT and back, so binding and reading depend on the same converter.
 */
package com.dranotix.mobile.core.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dranotix.discoveryapi.models.DiscoveryClassification;
import com.dranotix.mobile.core.data.local.entity.BrowsingHistory;
import com.dranotix.mobile.core.data.util.DiscoveryClassificationConverter;
import com.dranotix.mobile.core.data.util.ItemTypeConverter;
import com.dranotix.mobile.core.domain.model.BrowsingItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BrowsingHistoryDao_Impl implements BrowsingHistoryDao {
  // Database on whose connections every query here runs; performSuspending also uses it for
  // threading and transactions.
  private final RoomDatabase __db;

  // Built once in the constructor from an insert adapter and an update adapter; every upsert call
  // reuses it.
  private final EntityUpsertAdapter<BrowsingHistory> __upsertAdapterOfBrowsingHistory;

  // Turns BrowsingItemType into the TEXT stored in browsingItemType and back again. The write
  // binders and both read loops share it.
  private final ItemTypeConverter __itemTypeConverter = new ItemTypeConverter();

  // Writes the classification list into one TEXT column and parses it back on read; a null result
  // is stored as SQL NULL.
  private final DiscoveryClassificationConverter __discoveryClassificationConverter = new DiscoveryClassificationConverter();

  public BrowsingHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertAdapterOfBrowsingHistory = new EntityUpsertAdapter<BrowsingHistory>(new EntityInsertAdapter<BrowsingHistory>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT with no conflict clause, so a row with an existing key raises a constraint
        // error. The upsert adapter treats that error as its cue to run the update instead.
        return "INSERT INTO `browsing_history` (`discoveryId`,`itemName`,`hmacId`,`browsingItemType`,`classificationList`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BrowsingHistory entity) {
        // Placeholder indexes are 1-based and follow the query's column list: 1 discoveryId, 2
        // itemName, 3 hmacId, 4 browsingItemType, 5 classificationList, 6 timestamp.
        if (entity.getDiscoveryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDiscoveryId());
        }
        if (entity.getItemName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getItemName());
        }
        if (entity.getHmacId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getHmacId());
        }
        // The type is converted before binding; if the converter returns null, NULL is bound.
        final String _tmp = __itemTypeConverter.fromItemType(entity.getBrowsingItemType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        final String _tmp_1 = __discoveryClassificationConverter.fromClassificationList(entity.getClassificationList());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_1);
        }
        // timestamp is a primitive long, so it is bound directly with no null check.
        statement.bindLong(6, entity.getTimestamp());
      }
    }, new EntityDeleteOrUpdateAdapter<BrowsingHistory>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list rewrites every column. The WHERE clause finds the row by the composite key
        // in hmacId, discoveryId, browsingItemType order.
        return "UPDATE `browsing_history` SET `discoveryId` = ?,`itemName` = ?,`hmacId` = ?,`browsingItemType` = ?,`classificationList` = ?,`timestamp` = ? WHERE `hmacId` = ? AND `discoveryId` = ? AND `browsingItemType` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BrowsingHistory entity) {
        if (entity.getDiscoveryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDiscoveryId());
        }
        if (entity.getItemName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getItemName());
        }
        if (entity.getHmacId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getHmacId());
        }
        final String _tmp = __itemTypeConverter.fromItemType(entity.getBrowsingItemType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        final String _tmp_1 = __discoveryClassificationConverter.fromClassificationList(entity.getClassificationList());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp_1);
        }
        statement.bindLong(6, entity.getTimestamp());
        // Parameters 7 to 9 repeat the key values for the WHERE clause. They come from the same
        // entity, so the update hits the row whose key the insert just rejected.
        if (entity.getHmacId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getHmacId());
        }
        if (entity.getDiscoveryId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDiscoveryId());
        }
        // The key's type goes through the same converter again, so it matches the stored TEXT
        // exactly.
        final String _tmp_2 = __itemTypeConverter.fromItemType(entity.getBrowsingItemType());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_2);
        }
      }
    });
  }

  @Override
  public Object upsert(final BrowsingHistory item, final Continuation<? super Unit> $completion) {
    // false, true means a write (not read-only) run inside a transaction, so the insert attempt
    // and any fallback update commit together.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfBrowsingHistory.upsert(_connection, item);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getHistoryForUser(final String hmacId,
      final Continuation<? super List<BrowsingHistory>> $completion) {
    // Rows for one hmacId, newest first: with timestamp DESC, a row at 200 comes before one at
    // 100.
    final String _sql = "SELECT * FROM browsing_history WHERE hmacId = ? ORDER BY timestamp DESC";
    // true, false means read-only and with no explicit transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // The statement is closed in the finally block even if binding, a column lookup or a
      // converter throws.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (hmacId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, hmacId);
        }
        // Column positions are looked up by name once, before the loop; a missing column throws
        // rather than reading the wrong field.
        final int _columnIndexOfDiscoveryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discoveryId");
        final int _columnIndexOfItemName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemName");
        final int _columnIndexOfHmacId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hmacId");
        final int _columnIndexOfBrowsingItemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "browsingItemType");
        final int _columnIndexOfClassificationList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classificationList");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final List<BrowsingHistory> _result = new ArrayList<BrowsingHistory>();
        // step() moves one row per call and returns false after the last, so an empty result gives
        // an empty list, not null.
        while (_stmt.step()) {
          final String _tmpDiscoveryId;
          if (_stmt.isNull(_columnIndexOfDiscoveryId)) {
            _tmpDiscoveryId = null;
          } else {
            _tmpDiscoveryId = _stmt.getText(_columnIndexOfDiscoveryId);
          }
          final String _tmpItemName;
          if (_stmt.isNull(_columnIndexOfItemName)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = _stmt.getText(_columnIndexOfItemName);
          }
          final String _tmpHmacId;
          if (_stmt.isNull(_columnIndexOfHmacId)) {
            _tmpHmacId = null;
          } else {
            _tmpHmacId = _stmt.getText(_columnIndexOfHmacId);
          }
          final BrowsingItemType _tmpBrowsingItemType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfBrowsingItemType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfBrowsingItemType);
          }
          // The raw TEXT, which may be null, goes to the converter, which decides what a null
          // becomes.
          _tmpBrowsingItemType = __itemTypeConverter.toItemType(_tmp);
          final List<DiscoveryClassification> _tmpClassificationList;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfClassificationList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfClassificationList);
          }
          _tmpClassificationList = __discoveryClassificationConverter.toClassificationList(_tmp_1);
          final long _tmpTimestamp;
          // Read with no null check; timestamp is declared NOT NULL.
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _result.add(new BrowsingHistory(_tmpDiscoveryId,_tmpItemName,_tmpHmacId,_tmpBrowsingItemType,_tmpClassificationList,_tmpTimestamp));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getHistoryForAllUsers(
      final Continuation<? super List<BrowsingHistory>> $completion) {
    // No WHERE or ORDER BY, so it returns every user's rows in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM browsing_history";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Same row mapping as getHistoryForUser, without the parameter binding.
        final int _columnIndexOfDiscoveryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discoveryId");
        final int _columnIndexOfItemName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemName");
        final int _columnIndexOfHmacId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hmacId");
        final int _columnIndexOfBrowsingItemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "browsingItemType");
        final int _columnIndexOfClassificationList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classificationList");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final List<BrowsingHistory> _result = new ArrayList<BrowsingHistory>();
        while (_stmt.step()) {
          final String _tmpDiscoveryId;
          if (_stmt.isNull(_columnIndexOfDiscoveryId)) {
            _tmpDiscoveryId = null;
          } else {
            _tmpDiscoveryId = _stmt.getText(_columnIndexOfDiscoveryId);
          }
          final String _tmpItemName;
          if (_stmt.isNull(_columnIndexOfItemName)) {
            _tmpItemName = null;
          } else {
            _tmpItemName = _stmt.getText(_columnIndexOfItemName);
          }
          final String _tmpHmacId;
          if (_stmt.isNull(_columnIndexOfHmacId)) {
            _tmpHmacId = null;
          } else {
            _tmpHmacId = _stmt.getText(_columnIndexOfHmacId);
          }
          final BrowsingItemType _tmpBrowsingItemType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfBrowsingItemType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfBrowsingItemType);
          }
          _tmpBrowsingItemType = __itemTypeConverter.toItemType(_tmp);
          final List<DiscoveryClassification> _tmpClassificationList;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfClassificationList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfClassificationList);
          }
          _tmpClassificationList = __discoveryClassificationConverter.toClassificationList(_tmp_1);
          final long _tmpTimestamp;
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
          _result.add(new BrowsingHistory(_tmpDiscoveryId,_tmpItemName,_tmpHmacId,_tmpBrowsingItemType,_tmpClassificationList,_tmpTimestamp));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object clearHistory(final String hmacId, final Continuation<? super Unit> $completion) {
    // Removes every row for the given hmacId across all item types; finding no matching rows is
    // not an error.
    final String _sql = "DELETE FROM browsing_history WHERE hmacId = ?";
    // Runs as a write inside a transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (hmacId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, hmacId);
        }
        // A single step executes the DELETE; it yields no rows to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the converters are created directly as fields of this class.
    return Collections.emptyList();
  }
}
