/*
 * Runs the two CityDao queries against the RoomDatabase given to the constructor, each as a
 * suspending read. Both methods prepare a statement, bind any arguments and pass the statement to
 * readCities, which turns the rows into CityEntity objects. Each closes its statement in a finally
 * block, so a failed read still releases it.
 */
package com.dranotix.mobile.feature.location.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import unnamed.CityEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl implements CityDao {
  private final RoomDatabase __db;

  public CityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object searchCities(final String query, final int limit,
      final Continuation<? super List<CityEntity>> $completion) {
    final String _sql = "SELECT * FROM cities WHERE city LIKE ? || '%' ORDER BY population DESC LIMIT ?";
    // true marks the work as read-only and false runs it outside a transaction. The lambda's
    // return value resumes the suspended caller.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null query binds NULL. In SQLite NULL || '%' is NULL, so LIKE matches nothing and the
        // list comes back empty.
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // This is a prefix match: "San" becomes the pattern "San%". SQLite's LIKE ignores ASCII
          // case, so "santa" also matches, and a % or _ inside query acts as a wildcard.
          _stmt.bindText(_argIndex, query);
        }
        _argIndex = 2;
        // With limit 5 the five most populous matches come back. Rows with NULL population sort
        // after all others under DESC.
        _stmt.bindLong(_argIndex, limit);
        return readCities(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getPopularCities(final Continuation<? super List<CityEntity>> $completion) {
    final String _sql = "SELECT * FROM cities WHERE popular = 1";
    // Returns only rows whose popular column is exactly 1, in no set order.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return readCities(_stmt);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  private static List<CityEntity> readCities(final SQLiteStatement _stmt) {
    // Column positions are looked up by name once, before the first step. A missing column throws
    // rather than reading the wrong field.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
    final int _columnIndexOfCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
    final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lat");
    final int _columnIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lng");
    final int _columnIndexOfAdminName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adminName");
    final int _columnIndexOfPopulation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "population");
    final int _columnIndexOfPopular = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popular");
    final int _columnIndexOfCountryCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode");
    final List<CityEntity> _result = new ArrayList<CityEntity>();
    while (_stmt.step()) {
      // The (int) cast keeps only the low 32 bits of the stored integer; the same holds for
      // population and popular.
      final int _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
      final String _tmpCity = _stmt.getText(_columnIndexOfCity);
      final double _tmpLat = _stmt.getDouble(_columnIndexOfLat);
      final double _tmpLng = _stmt.getDouble(_columnIndexOfLng);
      final String _tmpAdminName;
      // adminName and population are the nullable columns, so each is checked before it is read;
      // the others are NOT NULL by schema and are read directly.
      if (_stmt.isNull(_columnIndexOfAdminName)) {
        _tmpAdminName = null;
      } else {
        _tmpAdminName = _stmt.getText(_columnIndexOfAdminName);
      }
      final Integer _tmpPopulation;
      if (_stmt.isNull(_columnIndexOfPopulation)) {
        _tmpPopulation = null;
      } else {
        _tmpPopulation = (int) (_stmt.getLong(_columnIndexOfPopulation));
      }
      final int _tmpPopular = (int) (_stmt.getLong(_columnIndexOfPopular));
      final String _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode);
      _result.add(new CityEntity(_tmpId,_tmpCity,_tmpLat,_tmpLng,_tmpAdminName,_tmpPopulation,_tmpPopular,_tmpCountryCode));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
