/*
 * Stores and reads for-you favorites in the for_you_favorites table via Room. Each method passes a
 * lambda to DBUtil, which runs it on a database connection as a suspending call; writes ask for a
 * writable connection in a transaction, reads ask for a read-only one without a transaction. The
 * insert adapter built in the constructor maps ForYouFavorite fields to parameters, and
 * getFavorites maps the columns back, so both must cover the same columns. Lookups and deletes
 * match on entity_id, not on the numeric id.
 */
package com.dranotix.mobile.foryou.data.userfavorite.local;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"all", "unchecked"})
public final class ForYouFavoritesDao_Impl implements ForYouFavoritesDao {
  private final RoomDatabase __db;

  // Built once per DAO and shared by insertFavorite and insertFavorites; its query text and bind
  // positions must stay in step.
  private final EntityInsertAdapter<ForYouFavorite> __insertAdapterOfForYouFavorite;

  public ForYouFavoritesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfForYouFavorite = new EntityInsertAdapter<ForYouFavorite>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite can assign the key when id is an
        // integer primary key; OR REPLACE drops any row conflicting on a unique key, so saving id
        // 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `for_you_favorites` (`id`,`favorite_id`,`entity_id`,`isAttraction`,`isEvent`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final ForYouFavorite entity) {
        // Positions 1 to 5 follow the column list in createQuery; the two string ids may be null
        // and are bound as SQL NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getFavoriteId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFavoriteId());
        }
        if (entity.getEntityId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getEntityId());
        }
        // Booleans are stored as 1 or 0, matching the nonzero test used when reading them back.
        final int _tmp = entity.isAttraction() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isEvent() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
  }

  @Override
  public Object insertFavorites(final List<ForYouFavorite> favorites,
      final Continuation<? super Unit> $completion) {
    // Rejects a null list before any connection or transaction is opened.
    if (favorites == null) throw new NullPointerException();
    // The flags ask for a writable connection inside a transaction, so a failure on any row of the
    // list undoes the rows already inserted in this call.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfForYouFavorite.insert(_connection, favorites);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertFavorite(final ForYouFavorite favorites,
      final Continuation<? super Unit> $completion) {
    if (favorites == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfForYouFavorite.insert(_connection, favorites);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object clearAndInsertFavorites(final List<ForYouFavorite> favorites,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default body in one transaction, so everything it does commits together
    // or is rolled back together if it throws.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> ForYouFavoritesDao.super.clearAndInsertFavorites(favorites, __cont), $completion);
  }

  @Override
  public Object getFavorites(final Continuation<? super List<ForYouFavorite>> $completion) {
    final String _sql = "SELECT * from for_you_favorites";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before stepping, and a missing column throws
        // instead of reading the wrong field.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite_id");
        final int _columnIndexOfEntityId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "entity_id");
        final int _columnIndexOfIsAttraction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAttraction");
        final int _columnIndexOfIsEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isEvent");
        final List<ForYouFavorite> _result = new ArrayList<ForYouFavorite>();
        while (_stmt.step()) {
          final ForYouFavorite _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpFavoriteId;
          if (_stmt.isNull(_columnIndexOfFavoriteId)) {
            _tmpFavoriteId = null;
          } else {
            _tmpFavoriteId = _stmt.getText(_columnIndexOfFavoriteId);
          }
          final String _tmpEntityId;
          if (_stmt.isNull(_columnIndexOfEntityId)) {
            _tmpEntityId = null;
          } else {
            _tmpEntityId = _stmt.getText(_columnIndexOfEntityId);
          }
          final boolean _tmpIsAttraction;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsAttraction));
          _tmpIsAttraction = _tmp != 0;
          final boolean _tmpIsEvent;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsEvent));
          _tmpIsEvent = _tmp_1 != 0;
          _item = new ForYouFavorite(_tmpId,_tmpFavoriteId,_tmpEntityId,_tmpIsAttraction,_tmpIsEvent);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object isFavorite(final String id,
      final Continuation<? super Boolean> $completion) {
    // EXISTS always produces exactly one row holding 0 or 1; a null id binds NULL, and entity_id =
    // NULL is never true, so that case returns false.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM for_you_favorites WHERE entity_id = ?)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp == null ? null : _tmp != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteFavorite(final String entityID,
      final Continuation<? super Unit> $completion) {
    // Removes every row whose entity_id matches, which may be more than one; a null entityID
    // matches nothing for the same reason as in isFavorite.
    final String _sql = "DELETE from for_you_favorites WHERE entity_id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (entityID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, entityID);
        }
        // A single step executes the DELETE; it returns no rows to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAllFavorites(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE from for_you_favorites";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Empty because every column is read and bound as an integer or text, so no type converters are
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
