/*
 * Stores, reads and removes ForYouAttraction rows in the for_you_attractions table through a Room
 * RoomDatabase. The constructor builds three entity adapters once: insert, delete and update. Each
 * adapter holds its SQL text and copies an entity's properties into statement parameters, and the
 * write methods hand it a connection obtained through DBUtil. Each query method prepares its
 * SELECT or DELETE text, steps through the rows, maps each row to a new ForYouAttraction and
 * closes the statement. Every overridden DAO method completes through a Kotlin Continuation, so
 * callers suspend until the database work finishes. The two clear-and-insert methods also run the
 * interface's default bodies inside one transaction.
 */
package com.dranotix.mobile.foryou.data.attraction.local;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ForYouAttractionsDao_Impl implements ForYouAttractionsDao {
  // Database from which every method obtains its connection via DBUtil; assigned once in the
  // constructor.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding of all eleven columns. Both insertAttractions
  // and insertAttraction use it.
  private final EntityInsertAdapter<ForYouAttraction> __insertAdapterOfForYouAttraction;

  // Deletes by id alone; every other property of the entity passed in is ignored.
  private final EntityDeleteOrUpdateAdapter<ForYouAttraction> __deleteAdapterOfForYouAttraction;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<ForYouAttraction> __updateAdapterOfForYouAttraction;

  // Builds the three adapters a single time, so every later write reuses the same SQL text and
  // binding code instead of rebuilding them per call.
  public ForYouAttractionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfForYouAttraction = new EntityInsertAdapter<ForYouAttraction>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means a new row that collides with an existing one on a primary or unique key
        // replaces it instead of failing. Re-inserting an attraction with an existing id therefore
        // overwrites the stored one. Parameters 1 to 11 follow the column list order, which bind
        // must match.
        return "INSERT OR REPLACE INTO `for_you_attractions` (`id`,`name`,`imageUrl`,`attractionImageHeaderUrl`,`attractionImageIconUrl`,`genre`,`genreName`,`subGenre`,`isFavoriteAttraction`,`isSimilarAttraction`,`dateAdded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ForYouAttraction entity) {
        // SQLite parameters are 1-based and are bound here in column-list order. Each nullable
        // text property becomes SQL NULL, not an empty string.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageUrl());
        }
        if (entity.getAttractionImageHeaderUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAttractionImageHeaderUrl());
        }
        if (entity.getAttractionImageIconUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAttractionImageIconUrl());
        }
        if (entity.getGenre() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGenre());
        }
        if (entity.getGenreName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getGenreName());
        }
        if (entity.getSubGenre() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSubGenre());
        }
        // Booleans are stored as integers, with true bound as 1 and false as 0. The favorite and
        // similar queries below compare against exactly these values.
        final int _tmp = entity.isFavoriteAttraction() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.isSimilarAttraction() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        // dateAdded is a nullable Long. A null binds SQL NULL and the queries map it back to null,
        // while a value such as 42 is stored and read back as 42.
        if (entity.getDateAdded() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDateAdded());
        }
      }
    };
    this.__deleteAdapterOfForYouAttraction = new EntityDeleteOrUpdateAdapter<ForYouAttraction>() {
      @Override
      protected String createQuery() {
        // Only the id is bound. If the entity's id is null, `id = NULL` is never true in SQL, so
        // no row is deleted and the reported count is 0.
        return "DELETE FROM `for_you_attractions` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ForYouAttraction entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfForYouAttraction = new EntityDeleteOrUpdateAdapter<ForYouAttraction>() {
      @Override
      protected String createQuery() {
        // OR REPLACE means that if the new values collide with another row on a key, that other
        // row is removed rather than the update failing. The twelfth parameter repeats the id for
        // the WHERE clause.
        return "UPDATE OR REPLACE `for_you_attractions` SET `id` = ?,`name` = ?,`imageUrl` = ?,`attractionImageHeaderUrl` = ?,`attractionImageIconUrl` = ?,`genre` = ?,`genreName` = ?,`subGenre` = ?,`isFavoriteAttraction` = ?,`isSimilarAttraction` = ?,`dateAdded` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ForYouAttraction entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageUrl());
        }
        if (entity.getAttractionImageHeaderUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAttractionImageHeaderUrl());
        }
        if (entity.getAttractionImageIconUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAttractionImageIconUrl());
        }
        if (entity.getGenre() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getGenre());
        }
        if (entity.getGenreName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getGenreName());
        }
        if (entity.getSubGenre() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSubGenre());
        }
        final int _tmp = entity.isFavoriteAttraction() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1 = entity.isSimilarAttraction() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (entity.getDateAdded() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getDateAdded());
        }
        // Parameter 12 feeds WHERE `id` = ?. Parameter 1 sets id to the same value, so the matched
        // row keeps its id. A null id matches no row, so nothing changes.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getId());
        }
      }
    };
  }

  // Seen from Java, a Kotlin suspend function returns either its result or a suspension marker,
  // and the Continuation receives the real value later. The other DAO methods here follow the same
  // pattern.
  @Override
  public Object insertAttractions(final List<ForYouAttraction> attractions,
      final Continuation<? super Unit> $completion) {
    // The booleans mark this as a write (not read-only) run inside a transaction. If inserting one
    // element throws, the rows already inserted from the list are rolled back with it. An empty
    // list inserts nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfForYouAttraction.insert(_connection, attractions);
      // Unit.INSTANCE is the value a Kotlin function returning Unit completes with.
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertAttraction(final ForYouAttraction attraction,
      final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Returns the SQLite rowid of the inserted row. When OR REPLACE overwrites an existing id,
      // this is the rowid of the newly inserted replacement row.
      return __insertAdapterOfForYouAttraction.insertAndReturnId(_connection, attraction);
    }, $completion);
  }

  @Override
  public Object deleteAttraction(final ForYouAttraction attraction,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handle returns the number of rows deleted, for example 1 when a row with that id existed
      // and 0 when none did.
      return __deleteAdapterOfForYouAttraction.handle(_connection, attraction);
    }, $completion);
  }

  @Override
  public Object updateAttraction(final ForYouAttraction attraction,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The count of updated rows is computed but dropped, so the caller learns only that the call
      // finished, not whether any row matched.
      __updateAdapterOfForYouAttraction.handle(_connection, attraction);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object clearAndInsertFavoriteAttractions(final List<ForYouAttraction> attractions,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default clearAndInsertFavoriteAttractions body inside one transaction.
    // All the statements it issues then commit together, or roll back together if any of them
    // throws.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> ForYouAttractionsDao.super.clearAndInsertFavoriteAttractions(attractions, __cont), $completion);
  }

  @Override
  public Object clearAndInsertSimilarAttractions(final List<ForYouAttraction> attractions,
      final Continuation<? super Unit> $completion) {
    // Same transactional wrapping as clearAndInsertFavoriteAttractions, applied to the interface's
    // default clearAndInsertSimilarAttractions body.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> ForYouAttractionsDao.super.clearAndInsertSimilarAttractions(attractions, __cont), $completion);
  }

  @Override
  public Object getAttractions(final Continuation<? super List<ForYouAttraction>> $completion) {
    final String _sql = "SELECT * from for_you_attractions";
    // Read-only and without a transaction, since only a single SELECT runs here.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop. If the table lacks any of
        // these columns, getColumnIndexOrThrow throws before a row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfAttractionImageHeaderUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageHeaderUrl");
        final int _columnIndexOfAttractionImageIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageIconUrl");
        final int _columnIndexOfGenre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "genre");
        final int _columnIndexOfGenreName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "genreName");
        final int _columnIndexOfSubGenre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subGenre");
        final int _columnIndexOfIsFavoriteAttraction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavoriteAttraction");
        final int _columnIndexOfIsSimilarAttraction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSimilarAttraction");
        final int _columnIndexOfDateAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateAdded");
        final List<ForYouAttraction> _result = new ArrayList<ForYouAttraction>();
        // step advances one row per call and returns false after the last row. An empty table
        // yields an empty list, never null.
        while (_stmt.step()) {
          final ForYouAttraction _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpAttractionImageHeaderUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageHeaderUrl)) {
            _tmpAttractionImageHeaderUrl = null;
          } else {
            _tmpAttractionImageHeaderUrl = _stmt.getText(_columnIndexOfAttractionImageHeaderUrl);
          }
          final String _tmpAttractionImageIconUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageIconUrl)) {
            _tmpAttractionImageIconUrl = null;
          } else {
            _tmpAttractionImageIconUrl = _stmt.getText(_columnIndexOfAttractionImageIconUrl);
          }
          final String _tmpGenre;
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmpGenre = null;
          } else {
            _tmpGenre = _stmt.getText(_columnIndexOfGenre);
          }
          final String _tmpGenreName;
          if (_stmt.isNull(_columnIndexOfGenreName)) {
            _tmpGenreName = null;
          } else {
            _tmpGenreName = _stmt.getText(_columnIndexOfGenreName);
          }
          final String _tmpSubGenre;
          if (_stmt.isNull(_columnIndexOfSubGenre)) {
            _tmpSubGenre = null;
          } else {
            _tmpSubGenre = _stmt.getText(_columnIndexOfSubGenre);
          }
          final boolean _tmpIsFavoriteAttraction;
          final int _tmp;
          // Flags are read as longs, and any non-zero value counts as true, so a stored 2 also
          // maps to true. isNull is not checked, so a NULL here reads as 0, meaning false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavoriteAttraction));
          _tmpIsFavoriteAttraction = _tmp != 0;
          final boolean _tmpIsSimilarAttraction;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSimilarAttraction));
          _tmpIsSimilarAttraction = _tmp_1 != 0;
          // isNull is checked first, so a NULL dateAdded becomes a null Long instead of 0.
          final Long _tmpDateAdded;
          if (_stmt.isNull(_columnIndexOfDateAdded)) {
            _tmpDateAdded = null;
          } else {
            _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded);
          }
          // Arguments follow the entity constructor's parameter order. Each row yields a fresh
          // object, appended in whatever order SQLite returns the rows, since the query has no
          // ORDER BY.
          _item = new ForYouAttraction(_tmpId,_tmpName,_tmpImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpGenre,_tmpGenreName,_tmpSubGenre,_tmpIsFavoriteAttraction,_tmpIsSimilarAttraction,_tmpDateAdded);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a row
        // conversion throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getFavoriteAttractions(final Continuation<? super List<ForYouAttraction>> $completion) {
    // Both flags are required. A row marked favorite and similar at once is returned by neither
    // this query nor getSimilarAttractions, though getAttractions includes it. The row mapping
    // below matches getAttractions.
    final String _sql = "SELECT * from for_you_attractions where isFavoriteAttraction = 1 and isSimilarAttraction = 0";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfAttractionImageHeaderUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageHeaderUrl");
        final int _columnIndexOfAttractionImageIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageIconUrl");
        final int _columnIndexOfGenre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "genre");
        final int _columnIndexOfGenreName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "genreName");
        final int _columnIndexOfSubGenre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subGenre");
        final int _columnIndexOfIsFavoriteAttraction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavoriteAttraction");
        final int _columnIndexOfIsSimilarAttraction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSimilarAttraction");
        final int _columnIndexOfDateAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateAdded");
        final List<ForYouAttraction> _result = new ArrayList<ForYouAttraction>();
        while (_stmt.step()) {
          final ForYouAttraction _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpAttractionImageHeaderUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageHeaderUrl)) {
            _tmpAttractionImageHeaderUrl = null;
          } else {
            _tmpAttractionImageHeaderUrl = _stmt.getText(_columnIndexOfAttractionImageHeaderUrl);
          }
          final String _tmpAttractionImageIconUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageIconUrl)) {
            _tmpAttractionImageIconUrl = null;
          } else {
            _tmpAttractionImageIconUrl = _stmt.getText(_columnIndexOfAttractionImageIconUrl);
          }
          final String _tmpGenre;
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmpGenre = null;
          } else {
            _tmpGenre = _stmt.getText(_columnIndexOfGenre);
          }
          final String _tmpGenreName;
          if (_stmt.isNull(_columnIndexOfGenreName)) {
            _tmpGenreName = null;
          } else {
            _tmpGenreName = _stmt.getText(_columnIndexOfGenreName);
          }
          final String _tmpSubGenre;
          if (_stmt.isNull(_columnIndexOfSubGenre)) {
            _tmpSubGenre = null;
          } else {
            _tmpSubGenre = _stmt.getText(_columnIndexOfSubGenre);
          }
          final boolean _tmpIsFavoriteAttraction;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavoriteAttraction));
          _tmpIsFavoriteAttraction = _tmp != 0;
          final boolean _tmpIsSimilarAttraction;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSimilarAttraction));
          _tmpIsSimilarAttraction = _tmp_1 != 0;
          final Long _tmpDateAdded;
          if (_stmt.isNull(_columnIndexOfDateAdded)) {
            _tmpDateAdded = null;
          } else {
            _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded);
          }
          _item = new ForYouAttraction(_tmpId,_tmpName,_tmpImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpGenre,_tmpGenreName,_tmpSubGenre,_tmpIsFavoriteAttraction,_tmpIsSimilarAttraction,_tmpDateAdded);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getSimilarAttractions(final Continuation<? super List<ForYouAttraction>> $completion) {
    // Mirror of getFavoriteAttractions, requiring similar = 1 and favorite = 0. A flag stored as 2
    // reads true in getAttractions but fails `= 1` here, so such a row is left out.
    final String _sql = "SELECT * from for_you_attractions where isFavoriteAttraction = 0 and isSimilarAttraction = 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
        final int _columnIndexOfAttractionImageHeaderUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageHeaderUrl");
        final int _columnIndexOfAttractionImageIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageIconUrl");
        final int _columnIndexOfGenre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "genre");
        final int _columnIndexOfGenreName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "genreName");
        final int _columnIndexOfSubGenre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subGenre");
        final int _columnIndexOfIsFavoriteAttraction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavoriteAttraction");
        final int _columnIndexOfIsSimilarAttraction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSimilarAttraction");
        final int _columnIndexOfDateAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateAdded");
        final List<ForYouAttraction> _result = new ArrayList<ForYouAttraction>();
        while (_stmt.step()) {
          final ForYouAttraction _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpAttractionImageHeaderUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageHeaderUrl)) {
            _tmpAttractionImageHeaderUrl = null;
          } else {
            _tmpAttractionImageHeaderUrl = _stmt.getText(_columnIndexOfAttractionImageHeaderUrl);
          }
          final String _tmpAttractionImageIconUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageIconUrl)) {
            _tmpAttractionImageIconUrl = null;
          } else {
            _tmpAttractionImageIconUrl = _stmt.getText(_columnIndexOfAttractionImageIconUrl);
          }
          final String _tmpGenre;
          if (_stmt.isNull(_columnIndexOfGenre)) {
            _tmpGenre = null;
          } else {
            _tmpGenre = _stmt.getText(_columnIndexOfGenre);
          }
          final String _tmpGenreName;
          if (_stmt.isNull(_columnIndexOfGenreName)) {
            _tmpGenreName = null;
          } else {
            _tmpGenreName = _stmt.getText(_columnIndexOfGenreName);
          }
          final String _tmpSubGenre;
          if (_stmt.isNull(_columnIndexOfSubGenre)) {
            _tmpSubGenre = null;
          } else {
            _tmpSubGenre = _stmt.getText(_columnIndexOfSubGenre);
          }
          final boolean _tmpIsFavoriteAttraction;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsFavoriteAttraction));
          _tmpIsFavoriteAttraction = _tmp != 0;
          final boolean _tmpIsSimilarAttraction;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSimilarAttraction));
          _tmpIsSimilarAttraction = _tmp_1 != 0;
          final Long _tmpDateAdded;
          if (_stmt.isNull(_columnIndexOfDateAdded)) {
            _tmpDateAdded = null;
          } else {
            _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded);
          }
          _item = new ForYouAttraction(_tmpId,_tmpName,_tmpImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpGenre,_tmpGenreName,_tmpSubGenre,_tmpIsFavoriteAttraction,_tmpIsSimilarAttraction,_tmpDateAdded);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAllAttractions(final Continuation<? super Unit> $completion) {
    // Removes every row in the table. The number of rows removed is not reported back to the
    // caller.
    final String _sql = "DELETE from for_you_attractions";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no result rows, so one step executes it completely.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteFavoriteAttractions(final Continuation<? super Unit> $completion) {
    // Filters on the favorite flag alone. A row that is also marked similar is therefore deleted
    // too, unlike getFavoriteAttractions, which excludes such rows.
    final String _sql = "DELETE from for_you_attractions where isFavoriteAttraction = 1";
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

  @Override
  public Object deleteSimilarAttractions(final Continuation<? super Unit> $completion) {
    // Filters on the similar flag alone, so rows also flagged favorite are deleted as well, unlike
    // getSimilarAttractions, which skips them.
    final String _sql = "DELETE from for_you_attractions where isSimilarAttraction = 1";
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

  // Returns an empty list, because every column maps directly to text, a 1/0 integer or a long, so
  // no type converter classes are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
