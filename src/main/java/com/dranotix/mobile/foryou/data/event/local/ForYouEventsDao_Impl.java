/*
 * Persists and reads event records in the SQLite table for_you_events for ForYouEventsDao, running
 * every call through Room's suspending DBUtil helpers on one held RoomDatabase. Writes pass
 * through one insert adapter that binds 23 entity values to an INSERT OR REPLACE statement. Each
 * read prepares a SELECT, finds the same 23 columns by name and rebuilds one ForYouEvent per row.
 * Four integer flag columns tag rows by category, and the filtered reads and deletes each match
 * one flag equal to 1. The clear-and-insert methods only wrap the interface's default bodies in a
 * transaction. Shared converter fields keep the write and read mappings symmetric.
 */
package com.dranotix.mobile.foryou.data.event.local;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent;
import com.dranotix.mobile.foryou.util.DateConverter;
import com.dranotix.mobile.foryou.util.ForYouAttractionConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the DAO interface against one database instance. All state is final and set at
 * construction: the database, the insert adapter and two converter instances that every read and
 * write method shares. Each public method returns Object because it is the Java form of a Kotlin
 * suspend function, yielding either the result or the coroutine suspension marker through the
 * supplied Continuation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ForYouEventsDao_Impl implements ForYouEventsDao {
  // Source of every connection: each method hands a lambda to DBUtil together with this database,
  // and the flags passed alongside decide whether the work is read-only and whether a transaction
  // wraps it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertEvents call; it owns both the INSERT
  // text and the mapping of a ForYouEvent onto the statement's 23 parameters.
  private final EntityInsertAdapter<ForYouEvent> __insertAdapterOfForYouEvent;

  // Used in both directions for eventDateTime: dateToTimestamp when binding and fromTimestamp when
  // reading, so the column holds a Long and the entity a Date. Replacing one direction without the
  // other would break the round trip.
  private final DateConverter __dateConverter = new DateConverter();

  // Turns artistList into a single text value on write and parses it back on read; the table
  // stores only that one string per event, not one row per attraction.
  private final ForYouAttractionConverter __forYouAttractionConverter = new ForYouAttractionConverter();

  // Only wires fields; it neither opens a connection nor runs SQL, so constructing the DAO does no
  // database work.
  public ForYouEventsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfForYouEvent = new EntityInsertAdapter<ForYouEvent>() {
      @Override
      protected String createQuery() {
        // Columns and placeholders are positional: the nth name here receives the value bound at
        // index n in bind, 1 for id through 23 for reason. Adding or moving a column means
        // changing this list, the placeholder count, the bind indexes, each read method's lookups
        // and the ForYouEvent constructor call together. OR REPLACE means a row that collides with
        // an existing one on a primary or unique key is deleted and the new one stored, so
        // re-inserting an event whose key already exists overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `for_you_events` (`id`,`attractionName`,`attractionImageUrl`,`attractionImageHeaderUrl`,`attractionImageIconUrl`,`attractionUrl`,`venueId`,`venueName`,`venueCity`,`venueState`,`venueMarketId`,`venueUrl`,`eventDate`,`eventTime`,`eventDateTime`,`onSaleDate`,`isMostPopularSubgenreUpcomingEvent`,`isFavoriteEvent`,`isUpcomingFavoriteSimilarAttractionEvent`,`isUpcomingOnSaleEvent`,`classificationID`,`artistList`,`reason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter once per entity before the statement is executed. Parameter indexes
      // start at 1, as SQLite requires. Every reference-typed field takes the same shape: a null
      // value is bound as SQL NULL, anything else as text, so an absent field never turns into an
      // empty string.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ForYouEvent entity) {
        // id goes to placeholder 1; a null id is bound as NULL rather than rejected here, leaving
        // any constraint on the column to the table definition.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getAttractionName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAttractionName());
        }
        if (entity.getAttractionImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAttractionImageUrl());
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
        if (entity.getAttractionUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAttractionUrl());
        }
        if (entity.getVenueId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getVenueId());
        }
        if (entity.getVenueName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getVenueName());
        }
        if (entity.getVenueCity() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getVenueCity());
        }
        if (entity.getVenueState() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getVenueState());
        }
        if (entity.getVenueMarketId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getVenueMarketId());
        }
        if (entity.getVenueUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getVenueUrl());
        }
        // eventDate is stored as the entity's own text, unparsed; the filtered reads sort on this
        // column, so their ordering is that of the strings, not of the instants they describe.
        if (entity.getEventDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getEventDate());
        }
        if (entity.getEventTime() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getEventTime());
        }
        // eventDateTime is the only field stored as a number: the converter turns the Date into a
        // Long, and that Long, not the Date, decides between NULL and an integer at position 15.
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getEventDateTime());
        if (_tmp == null) {
          statement.bindNull(15);
        } else {
          // bindLong takes a primitive, so the Long is unboxed here; the null test just above is
          // what keeps this from throwing on an absent timestamp.
          statement.bindLong(15, _tmp);
        }
        if (entity.getOnSaleDate() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getOnSaleDate());
        }
        // The four flags are primitive booleans, so they are never NULL when written: true binds 1
        // and false binds 0. For example an entity with isFavoriteEvent true stores 1 at position
        // 18, which is exactly what getFavoriteEvents and deleteFavoriteEvents compare against.
        final int _tmp_1 = entity.isMostPopularSubgenreUpcomingEvent() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        final int _tmp_2 = entity.isFavoriteEvent() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        final int _tmp_3 = entity.isUpcomingFavoriteSimilarAttractionEvent() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        final int _tmp_4 = entity.isUpcomingOnSaleEvent() ? 1 : 0;
        statement.bindLong(20, _tmp_4);
        // classificationID follows the flags at position 21; the column list above has the same
        // order, so the two must change together.
        if (entity.getClassificationID() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getClassificationID());
        }
        // The whole artist list becomes one string at position 22; if the converter returns null
        // for the list, NULL is stored and the read path later hands null back to
        // fromStringToList.
        final String _tmp_5 = __forYouAttractionConverter.fromListToString(entity.getArtistList());
        if (_tmp_5 == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, _tmp_5);
        }
        // reason fills the final placeholder, so the count of bound positions matches the 23
        // listed columns.
        if (entity.getReason() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getReason());
        }
      }
    };
  }

  // Writes the whole list in one call: the adapter binds and inserts each entity in turn on the
  // connection DBUtil supplies. An empty list inserts nothing, and because the work runs in a
  // transaction, an exception part-way leaves none of the batch committed.
  @Override
  public Object insertEvents(final List<ForYouEvent> events,
      final Continuation<? super Unit> $completion) {
    // The two flags say not read-only and in a transaction; the connection passed to the lambda is
    // the one the adapter must use.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfForYouEvent.insert(_connection, events);
      // Kotlin's Unit stands in for the void result of the suspend function.
      return Unit.INSTANCE;
    }, $completion);
  }

  // ForYouEventsDao.super calls the default body declared on the interface rather than anything in
  // this class; the only thing added here is that the body runs inside one transaction, so its
  // statements commit together or not at all. The lambda receives its own continuation, __cont,
  // because the default body is itself suspending.
  @Override
  public Object clearAndInsertEventsFromPopularSubgenre(final List<ForYouEvent> events,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> ForYouEventsDao.super.clearAndInsertEventsFromPopularSubgenre(events, __cont), $completion);
  }

  // Same pattern as the popular-subgenre variant: the interface's default body for the
  // favorite-and-similar-artists list runs under a single transaction opened by
  // performInTransactionSuspending.
  @Override
  public Object clearAndInsertEventsFromFavoriteAndSimilarArtists(
      final List<ForYouEvent> events, final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> ForYouEventsDao.super.clearAndInsertEventsFromFavoriteAndSimilarArtists(events, __cont), $completion);
  }

  // Transaction wrapper around the interface's default clearAndInsertFavoriteEvents; an exception
  // from that body rolls back everything it wrote, leaving the table as it was before the call.
  @Override
  public Object clearAndInsertFavoriteEvents(final List<ForYouEvent> events,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> ForYouEventsDao.super.clearAndInsertFavoriteEvents(events, __cont), $completion);
  }

  // Wraps the default clearAndInsertSaleEvents body in a transaction. The events list is passed
  // through unchanged; nothing here inspects or filters it.
  @Override
  public Object clearAndInsertSaleEvents(final List<ForYouEvent> events,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> ForYouEventsDao.super.clearAndInsertSaleEvents(events, __cont), $completion);
  }

  // Reads every row regardless of flags. With no ORDER BY, SQLite gives no ordering guarantee, so
  // callers needing a sequence must sort the list themselves. An empty table yields an empty list,
  // never null.
  @Override
  public Object getEvents(final Continuation<? super List<ForYouEvent>> $completion) {
    final String _sql = "SELECT * from for_you_events";
    // Read-only and without a transaction: the first flag is true and the second false, the
    // reverse of the write methods.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // A fresh statement is prepared on every call and closed in the finally block below, so
      // nothing is cached between calls.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are found by name once, before the loop, because SELECT * returns columns in
        // table order, which this method does not assume. A missing column throws here, before any
        // row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAttractionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionName");
        final int _columnIndexOfAttractionImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageUrl");
        final int _columnIndexOfAttractionImageHeaderUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageHeaderUrl");
        final int _columnIndexOfAttractionImageIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageIconUrl");
        final int _columnIndexOfAttractionUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionUrl");
        final int _columnIndexOfVenueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueId");
        final int _columnIndexOfVenueName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueName");
        final int _columnIndexOfVenueCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueCity");
        final int _columnIndexOfVenueState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueState");
        final int _columnIndexOfVenueMarketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueMarketId");
        final int _columnIndexOfVenueUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueUrl");
        final int _columnIndexOfEventDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDate");
        final int _columnIndexOfEventTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTime");
        final int _columnIndexOfEventDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDateTime");
        final int _columnIndexOfOnSaleDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onSaleDate");
        final int _columnIndexOfIsMostPopularSubgenreUpcomingEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMostPopularSubgenreUpcomingEvent");
        final int _columnIndexOfIsFavoriteEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavoriteEvent");
        final int _columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingFavoriteSimilarAttractionEvent");
        final int _columnIndexOfIsUpcomingOnSaleEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingOnSaleEvent");
        final int _columnIndexOfClassificationID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classificationID");
        final int _columnIndexOfArtistList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artistList");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        // Collects rows in the order SQLite yields them; the list is built fresh per call and
        // handed to the caller.
        final List<ForYouEvent> _result = new ArrayList<ForYouEvent>();
        // step advances one row and returns false after the last, which ends the loop; on an empty
        // table the body never runs.
        while (_stmt.step()) {
          final ForYouEvent _item;
          final String _tmpId;
          // Each text column is checked for NULL first so that an absent value comes back as null,
          // mirroring the bindNull branch on write.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpAttractionName;
          if (_stmt.isNull(_columnIndexOfAttractionName)) {
            _tmpAttractionName = null;
          } else {
            _tmpAttractionName = _stmt.getText(_columnIndexOfAttractionName);
          }
          final String _tmpAttractionImageUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageUrl)) {
            _tmpAttractionImageUrl = null;
          } else {
            _tmpAttractionImageUrl = _stmt.getText(_columnIndexOfAttractionImageUrl);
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
          final String _tmpAttractionUrl;
          if (_stmt.isNull(_columnIndexOfAttractionUrl)) {
            _tmpAttractionUrl = null;
          } else {
            _tmpAttractionUrl = _stmt.getText(_columnIndexOfAttractionUrl);
          }
          final String _tmpVenueId;
          if (_stmt.isNull(_columnIndexOfVenueId)) {
            _tmpVenueId = null;
          } else {
            _tmpVenueId = _stmt.getText(_columnIndexOfVenueId);
          }
          final String _tmpVenueName;
          if (_stmt.isNull(_columnIndexOfVenueName)) {
            _tmpVenueName = null;
          } else {
            _tmpVenueName = _stmt.getText(_columnIndexOfVenueName);
          }
          final String _tmpVenueCity;
          if (_stmt.isNull(_columnIndexOfVenueCity)) {
            _tmpVenueCity = null;
          } else {
            _tmpVenueCity = _stmt.getText(_columnIndexOfVenueCity);
          }
          final String _tmpVenueState;
          if (_stmt.isNull(_columnIndexOfVenueState)) {
            _tmpVenueState = null;
          } else {
            _tmpVenueState = _stmt.getText(_columnIndexOfVenueState);
          }
          final String _tmpVenueMarketId;
          if (_stmt.isNull(_columnIndexOfVenueMarketId)) {
            _tmpVenueMarketId = null;
          } else {
            _tmpVenueMarketId = _stmt.getText(_columnIndexOfVenueMarketId);
          }
          final String _tmpVenueUrl;
          if (_stmt.isNull(_columnIndexOfVenueUrl)) {
            _tmpVenueUrl = null;
          } else {
            _tmpVenueUrl = _stmt.getText(_columnIndexOfVenueUrl);
          }
          final String _tmpEventDate;
          if (_stmt.isNull(_columnIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = _stmt.getText(_columnIndexOfEventDate);
          }
          final String _tmpEventTime;
          if (_stmt.isNull(_columnIndexOfEventTime)) {
            _tmpEventTime = null;
          } else {
            _tmpEventTime = _stmt.getText(_columnIndexOfEventTime);
          }
          // eventDateTime is read as a nullable Long and handed to the converter; a NULL column
          // reaches fromTimestamp as null, and whatever it returns becomes the entity's Date.
          final Date _tmpEventDateTime;
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfEventDateTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfEventDateTime);
          }
          _tmpEventDateTime = __dateConverter.fromTimestamp(_tmp);
          final String _tmpOnSaleDate;
          if (_stmt.isNull(_columnIndexOfOnSaleDate)) {
            _tmpOnSaleDate = null;
          } else {
            _tmpOnSaleDate = _stmt.getText(_columnIndexOfOnSaleDate);
          }
          // Flags are read without a NULL check: SQLite converts NULL to 0 for an integer read, so
          // a NULL flag becomes false.
          final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
          final int _tmp_1;
          // Any non-zero value counts as true after the cast. For the 0 and 1 that bind writes,
          // this returns the original boolean.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMostPopularSubgenreUpcomingEvent));
          _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
          final boolean _tmpIsFavoriteEvent;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFavoriteEvent));
          _tmpIsFavoriteEvent = _tmp_2 != 0;
          final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent));
          _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
          final boolean _tmpIsUpcomingOnSaleEvent;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingOnSaleEvent));
          _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
          final String _tmpClassificationID;
          if (_stmt.isNull(_columnIndexOfClassificationID)) {
            _tmpClassificationID = null;
          } else {
            _tmpClassificationID = _stmt.getText(_columnIndexOfClassificationID);
          }
          // The serialised artist list is fetched as text, or null for NULL, and decoded by the
          // same converter instance that encoded it.
          final List<ForYouAttraction> _tmpArtistList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArtistList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArtistList);
          }
          _tmpArtistList = __forYouAttractionConverter.fromStringToList(_tmp_5);
          final String _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _stmt.getText(_columnIndexOfReason);
          }
          // Arguments follow the constructor's parameter order, which matches the column order of
          // the INSERT; swapping two String arguments would compile but silently exchange fields.
          _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
          _result.add(_item);
        }
        // Returned while the statement is still open; the finally below then closes it.
        return _result;
      } finally {
        // Runs whether the loop finishes or a lookup or conversion throws, so the prepared
        // statement is released on every path out of the lambda.
        _stmt.close();
      }
    }, $completion);
  }

  // Returns only rows whose isMostPopularSubgenreUpcomingEvent equals 1, sorted by eventDate
  // ascending. The row mapping is the same as in getEvents; only the SQL differs.
  @Override
  public Object getUpcomingEventsInPopularSubGeneres(
      final Continuation<? super List<ForYouEvent>> $completion) {
    // eventDate is a text column, so ORDER BY compares strings character by character: a value
    // starting with 9 sorts after one starting with 10. Chronological order therefore depends on
    // the stored format. NULL eventDate values sort first, since SQLite places NULL before other
    // values in ascending order.
    final String _sql = "SELECT * from for_you_events where isMostPopularSubgenreUpcomingEvent = 1 ORDER BY eventDate ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Looked up by name even though the filter does not change which columns are returned; a
        // renamed column fails here with an exception rather than yielding wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAttractionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionName");
        final int _columnIndexOfAttractionImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageUrl");
        final int _columnIndexOfAttractionImageHeaderUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageHeaderUrl");
        final int _columnIndexOfAttractionImageIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageIconUrl");
        final int _columnIndexOfAttractionUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionUrl");
        final int _columnIndexOfVenueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueId");
        final int _columnIndexOfVenueName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueName");
        final int _columnIndexOfVenueCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueCity");
        final int _columnIndexOfVenueState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueState");
        final int _columnIndexOfVenueMarketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueMarketId");
        final int _columnIndexOfVenueUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueUrl");
        final int _columnIndexOfEventDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDate");
        final int _columnIndexOfEventTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTime");
        final int _columnIndexOfEventDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDateTime");
        final int _columnIndexOfOnSaleDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onSaleDate");
        final int _columnIndexOfIsMostPopularSubgenreUpcomingEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMostPopularSubgenreUpcomingEvent");
        final int _columnIndexOfIsFavoriteEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavoriteEvent");
        final int _columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingFavoriteSimilarAttractionEvent");
        final int _columnIndexOfIsUpcomingOnSaleEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingOnSaleEvent");
        final int _columnIndexOfClassificationID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classificationID");
        final int _columnIndexOfArtistList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artistList");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final List<ForYouEvent> _result = new ArrayList<ForYouEvent>();
        // Rows arrive already filtered and ordered by SQLite; the loop neither checks the flag nor
        // sorts.
        while (_stmt.step()) {
          final ForYouEvent _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpAttractionName;
          if (_stmt.isNull(_columnIndexOfAttractionName)) {
            _tmpAttractionName = null;
          } else {
            _tmpAttractionName = _stmt.getText(_columnIndexOfAttractionName);
          }
          final String _tmpAttractionImageUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageUrl)) {
            _tmpAttractionImageUrl = null;
          } else {
            _tmpAttractionImageUrl = _stmt.getText(_columnIndexOfAttractionImageUrl);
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
          final String _tmpAttractionUrl;
          if (_stmt.isNull(_columnIndexOfAttractionUrl)) {
            _tmpAttractionUrl = null;
          } else {
            _tmpAttractionUrl = _stmt.getText(_columnIndexOfAttractionUrl);
          }
          final String _tmpVenueId;
          if (_stmt.isNull(_columnIndexOfVenueId)) {
            _tmpVenueId = null;
          } else {
            _tmpVenueId = _stmt.getText(_columnIndexOfVenueId);
          }
          final String _tmpVenueName;
          if (_stmt.isNull(_columnIndexOfVenueName)) {
            _tmpVenueName = null;
          } else {
            _tmpVenueName = _stmt.getText(_columnIndexOfVenueName);
          }
          final String _tmpVenueCity;
          if (_stmt.isNull(_columnIndexOfVenueCity)) {
            _tmpVenueCity = null;
          } else {
            _tmpVenueCity = _stmt.getText(_columnIndexOfVenueCity);
          }
          final String _tmpVenueState;
          if (_stmt.isNull(_columnIndexOfVenueState)) {
            _tmpVenueState = null;
          } else {
            _tmpVenueState = _stmt.getText(_columnIndexOfVenueState);
          }
          final String _tmpVenueMarketId;
          if (_stmt.isNull(_columnIndexOfVenueMarketId)) {
            _tmpVenueMarketId = null;
          } else {
            _tmpVenueMarketId = _stmt.getText(_columnIndexOfVenueMarketId);
          }
          final String _tmpVenueUrl;
          if (_stmt.isNull(_columnIndexOfVenueUrl)) {
            _tmpVenueUrl = null;
          } else {
            _tmpVenueUrl = _stmt.getText(_columnIndexOfVenueUrl);
          }
          final String _tmpEventDate;
          if (_stmt.isNull(_columnIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = _stmt.getText(_columnIndexOfEventDate);
          }
          final String _tmpEventTime;
          if (_stmt.isNull(_columnIndexOfEventTime)) {
            _tmpEventTime = null;
          } else {
            _tmpEventTime = _stmt.getText(_columnIndexOfEventTime);
          }
          final Date _tmpEventDateTime;
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfEventDateTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfEventDateTime);
          }
          _tmpEventDateTime = __dateConverter.fromTimestamp(_tmp);
          final String _tmpOnSaleDate;
          if (_stmt.isNull(_columnIndexOfOnSaleDate)) {
            _tmpOnSaleDate = null;
          } else {
            _tmpOnSaleDate = _stmt.getText(_columnIndexOfOnSaleDate);
          }
          final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
          final int _tmp_1;
          // This flag reads true for every row from this query, because the WHERE clause admitted
          // only value 1; the other three flags keep whatever values were stored.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMostPopularSubgenreUpcomingEvent));
          _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
          final boolean _tmpIsFavoriteEvent;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFavoriteEvent));
          _tmpIsFavoriteEvent = _tmp_2 != 0;
          final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent));
          _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
          final boolean _tmpIsUpcomingOnSaleEvent;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingOnSaleEvent));
          _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
          final String _tmpClassificationID;
          if (_stmt.isNull(_columnIndexOfClassificationID)) {
            _tmpClassificationID = null;
          } else {
            _tmpClassificationID = _stmt.getText(_columnIndexOfClassificationID);
          }
          final List<ForYouAttraction> _tmpArtistList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArtistList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArtistList);
          }
          // A row with NULL artistList still yields an entity; null is what the converter
          // receives.
          _tmpArtistList = __forYouAttractionConverter.fromStringToList(_tmp_5);
          final String _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _stmt.getText(_columnIndexOfReason);
          }
          // Each row becomes a new ForYouEvent carrying all four flags, so a caller can see that
          // one event also belongs to another category.
          _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closes the statement even if building an entity throws midway, so a partially read
        // result is discarded with the statement released.
        _stmt.close();
      }
    }, $completion);
  }

  // Returns rows flagged isUpcomingFavoriteSimilarAttractionEvent = 1, in ascending eventDate text
  // order. A stored flag of 2 would read back as true in the entity yet be excluded here, since
  // the filter matches 1 only.
  @Override
  public Object getUpcomingEventsFromFavoritesAndSimilarAttractions(
      final Continuation<? super List<ForYouEvent>> $completion) {
    // The flag test and the sort both run in SQLite; changing the ordering means editing this
    // string, not the Java loop.
    final String _sql = "SELECT * from for_you_events where isUpcomingFavoriteSimilarAttractionEvent = 1 ORDER BY eventDate ASC";
    // No transaction is opened for this single SELECT, matching the other read methods.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Index lookups are repeated per call because each call prepares its own statement.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAttractionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionName");
        final int _columnIndexOfAttractionImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageUrl");
        final int _columnIndexOfAttractionImageHeaderUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageHeaderUrl");
        final int _columnIndexOfAttractionImageIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageIconUrl");
        final int _columnIndexOfAttractionUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionUrl");
        final int _columnIndexOfVenueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueId");
        final int _columnIndexOfVenueName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueName");
        final int _columnIndexOfVenueCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueCity");
        final int _columnIndexOfVenueState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueState");
        final int _columnIndexOfVenueMarketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueMarketId");
        final int _columnIndexOfVenueUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueUrl");
        final int _columnIndexOfEventDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDate");
        final int _columnIndexOfEventTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTime");
        final int _columnIndexOfEventDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDateTime");
        final int _columnIndexOfOnSaleDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onSaleDate");
        final int _columnIndexOfIsMostPopularSubgenreUpcomingEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMostPopularSubgenreUpcomingEvent");
        final int _columnIndexOfIsFavoriteEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavoriteEvent");
        final int _columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingFavoriteSimilarAttractionEvent");
        final int _columnIndexOfIsUpcomingOnSaleEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingOnSaleEvent");
        final int _columnIndexOfClassificationID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classificationID");
        final int _columnIndexOfArtistList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artistList");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final List<ForYouEvent> _result = new ArrayList<ForYouEvent>();
        // An empty result, including a table with no flagged rows, returns an empty list.
        while (_stmt.step()) {
          final ForYouEvent _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpAttractionName;
          if (_stmt.isNull(_columnIndexOfAttractionName)) {
            _tmpAttractionName = null;
          } else {
            _tmpAttractionName = _stmt.getText(_columnIndexOfAttractionName);
          }
          final String _tmpAttractionImageUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageUrl)) {
            _tmpAttractionImageUrl = null;
          } else {
            _tmpAttractionImageUrl = _stmt.getText(_columnIndexOfAttractionImageUrl);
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
          final String _tmpAttractionUrl;
          if (_stmt.isNull(_columnIndexOfAttractionUrl)) {
            _tmpAttractionUrl = null;
          } else {
            _tmpAttractionUrl = _stmt.getText(_columnIndexOfAttractionUrl);
          }
          final String _tmpVenueId;
          if (_stmt.isNull(_columnIndexOfVenueId)) {
            _tmpVenueId = null;
          } else {
            _tmpVenueId = _stmt.getText(_columnIndexOfVenueId);
          }
          final String _tmpVenueName;
          if (_stmt.isNull(_columnIndexOfVenueName)) {
            _tmpVenueName = null;
          } else {
            _tmpVenueName = _stmt.getText(_columnIndexOfVenueName);
          }
          final String _tmpVenueCity;
          if (_stmt.isNull(_columnIndexOfVenueCity)) {
            _tmpVenueCity = null;
          } else {
            _tmpVenueCity = _stmt.getText(_columnIndexOfVenueCity);
          }
          final String _tmpVenueState;
          if (_stmt.isNull(_columnIndexOfVenueState)) {
            _tmpVenueState = null;
          } else {
            _tmpVenueState = _stmt.getText(_columnIndexOfVenueState);
          }
          final String _tmpVenueMarketId;
          if (_stmt.isNull(_columnIndexOfVenueMarketId)) {
            _tmpVenueMarketId = null;
          } else {
            _tmpVenueMarketId = _stmt.getText(_columnIndexOfVenueMarketId);
          }
          final String _tmpVenueUrl;
          if (_stmt.isNull(_columnIndexOfVenueUrl)) {
            _tmpVenueUrl = null;
          } else {
            _tmpVenueUrl = _stmt.getText(_columnIndexOfVenueUrl);
          }
          final String _tmpEventDate;
          if (_stmt.isNull(_columnIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = _stmt.getText(_columnIndexOfEventDate);
          }
          final String _tmpEventTime;
          if (_stmt.isNull(_columnIndexOfEventTime)) {
            _tmpEventTime = null;
          } else {
            _tmpEventTime = _stmt.getText(_columnIndexOfEventTime);
          }
          final Date _tmpEventDateTime;
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfEventDateTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfEventDateTime);
          }
          // Uses the same converter instance as bind, reading with fromTimestamp what bind wrote
          // with dateToTimestamp.
          _tmpEventDateTime = __dateConverter.fromTimestamp(_tmp);
          final String _tmpOnSaleDate;
          if (_stmt.isNull(_columnIndexOfOnSaleDate)) {
            _tmpOnSaleDate = null;
          } else {
            _tmpOnSaleDate = _stmt.getText(_columnIndexOfOnSaleDate);
          }
          final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMostPopularSubgenreUpcomingEvent));
          _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
          final boolean _tmpIsFavoriteEvent;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFavoriteEvent));
          _tmpIsFavoriteEvent = _tmp_2 != 0;
          final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
          final int _tmp_3;
          // This column is the one filtered on, so for every returned row it reads 1 and becomes
          // true.
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent));
          _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
          final boolean _tmpIsUpcomingOnSaleEvent;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingOnSaleEvent));
          _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
          final String _tmpClassificationID;
          if (_stmt.isNull(_columnIndexOfClassificationID)) {
            _tmpClassificationID = null;
          } else {
            _tmpClassificationID = _stmt.getText(_columnIndexOfClassificationID);
          }
          final List<ForYouAttraction> _tmpArtistList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArtistList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArtistList);
          }
          _tmpArtistList = __forYouAttractionConverter.fromStringToList(_tmp_5);
          final String _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _stmt.getText(_columnIndexOfReason);
          }
          // Building the entity by constructor means every column read above must be present in
          // the result; there is no fallback for a missing one, which getColumnIndexOrThrow has
          // already reported.
          _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns rows where isFavoriteEvent equals 1, earliest eventDate text first. A row can also
  // carry other flags; it is returned here as long as this one is set.
  @Override
  public Object getFavoriteEvents(final Continuation<? super List<ForYouEvent>> $completion) {
    // The filtered reads differ only in the flag named in the WHERE clause; their mapping code
    // must stay aligned whenever the entity changes.
    final String _sql = "SELECT * from for_you_events where isFavoriteEvent = 1 ORDER BY eventDate ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAttractionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionName");
        final int _columnIndexOfAttractionImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageUrl");
        final int _columnIndexOfAttractionImageHeaderUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageHeaderUrl");
        final int _columnIndexOfAttractionImageIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageIconUrl");
        final int _columnIndexOfAttractionUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionUrl");
        final int _columnIndexOfVenueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueId");
        final int _columnIndexOfVenueName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueName");
        final int _columnIndexOfVenueCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueCity");
        final int _columnIndexOfVenueState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueState");
        final int _columnIndexOfVenueMarketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueMarketId");
        final int _columnIndexOfVenueUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueUrl");
        final int _columnIndexOfEventDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDate");
        final int _columnIndexOfEventTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTime");
        final int _columnIndexOfEventDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDateTime");
        final int _columnIndexOfOnSaleDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onSaleDate");
        final int _columnIndexOfIsMostPopularSubgenreUpcomingEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMostPopularSubgenreUpcomingEvent");
        final int _columnIndexOfIsFavoriteEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavoriteEvent");
        final int _columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingFavoriteSimilarAttractionEvent");
        final int _columnIndexOfIsUpcomingOnSaleEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingOnSaleEvent");
        final int _columnIndexOfClassificationID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classificationID");
        final int _columnIndexOfArtistList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artistList");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final List<ForYouEvent> _result = new ArrayList<ForYouEvent>();
        // One ForYouEvent per favorite row; the list size equals the number of rows with
        // isFavoriteEvent = 1.
        while (_stmt.step()) {
          final ForYouEvent _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpAttractionName;
          if (_stmt.isNull(_columnIndexOfAttractionName)) {
            _tmpAttractionName = null;
          } else {
            _tmpAttractionName = _stmt.getText(_columnIndexOfAttractionName);
          }
          final String _tmpAttractionImageUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageUrl)) {
            _tmpAttractionImageUrl = null;
          } else {
            _tmpAttractionImageUrl = _stmt.getText(_columnIndexOfAttractionImageUrl);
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
          final String _tmpAttractionUrl;
          if (_stmt.isNull(_columnIndexOfAttractionUrl)) {
            _tmpAttractionUrl = null;
          } else {
            _tmpAttractionUrl = _stmt.getText(_columnIndexOfAttractionUrl);
          }
          final String _tmpVenueId;
          if (_stmt.isNull(_columnIndexOfVenueId)) {
            _tmpVenueId = null;
          } else {
            _tmpVenueId = _stmt.getText(_columnIndexOfVenueId);
          }
          final String _tmpVenueName;
          if (_stmt.isNull(_columnIndexOfVenueName)) {
            _tmpVenueName = null;
          } else {
            _tmpVenueName = _stmt.getText(_columnIndexOfVenueName);
          }
          final String _tmpVenueCity;
          if (_stmt.isNull(_columnIndexOfVenueCity)) {
            _tmpVenueCity = null;
          } else {
            _tmpVenueCity = _stmt.getText(_columnIndexOfVenueCity);
          }
          final String _tmpVenueState;
          if (_stmt.isNull(_columnIndexOfVenueState)) {
            _tmpVenueState = null;
          } else {
            _tmpVenueState = _stmt.getText(_columnIndexOfVenueState);
          }
          final String _tmpVenueMarketId;
          if (_stmt.isNull(_columnIndexOfVenueMarketId)) {
            _tmpVenueMarketId = null;
          } else {
            _tmpVenueMarketId = _stmt.getText(_columnIndexOfVenueMarketId);
          }
          final String _tmpVenueUrl;
          if (_stmt.isNull(_columnIndexOfVenueUrl)) {
            _tmpVenueUrl = null;
          } else {
            _tmpVenueUrl = _stmt.getText(_columnIndexOfVenueUrl);
          }
          final String _tmpEventDate;
          if (_stmt.isNull(_columnIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = _stmt.getText(_columnIndexOfEventDate);
          }
          final String _tmpEventTime;
          if (_stmt.isNull(_columnIndexOfEventTime)) {
            _tmpEventTime = null;
          } else {
            _tmpEventTime = _stmt.getText(_columnIndexOfEventTime);
          }
          final Date _tmpEventDateTime;
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfEventDateTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfEventDateTime);
          }
          // A NULL eventDateTime does not stop the row from being returned; the sort uses
          // eventDate, not this column.
          _tmpEventDateTime = __dateConverter.fromTimestamp(_tmp);
          final String _tmpOnSaleDate;
          if (_stmt.isNull(_columnIndexOfOnSaleDate)) {
            _tmpOnSaleDate = null;
          } else {
            _tmpOnSaleDate = _stmt.getText(_columnIndexOfOnSaleDate);
          }
          final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMostPopularSubgenreUpcomingEvent));
          _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
          final boolean _tmpIsFavoriteEvent;
          final int _tmp_2;
          // isFavoriteEvent, the filtered column, reads 1 for each returned row; the cast to int
          // and the non-zero test turn it into true.
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFavoriteEvent));
          _tmpIsFavoriteEvent = _tmp_2 != 0;
          final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent));
          _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
          final boolean _tmpIsUpcomingOnSaleEvent;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingOnSaleEvent));
          _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
          final String _tmpClassificationID;
          if (_stmt.isNull(_columnIndexOfClassificationID)) {
            _tmpClassificationID = null;
          } else {
            _tmpClassificationID = _stmt.getText(_columnIndexOfClassificationID);
          }
          final List<ForYouAttraction> _tmpArtistList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArtistList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArtistList);
          }
          _tmpArtistList = __forYouAttractionConverter.fromStringToList(_tmp_5);
          final String _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _stmt.getText(_columnIndexOfReason);
          }
          _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
          _result.add(_item);
        }
        // The list reflects the table at query time; later writes do not update it.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns rows with isUpcomingOnSaleEvent equal to 1, ordered by eventDate text. The onSaleDate
  // column is read back as text but plays no part in the filter or the sort.
  @Override
  public Object getUpcomingEventsWithOnSales(
      final Continuation<? super List<ForYouEvent>> $completion) {
    // Sorting by eventDate rather than onSaleDate means rows are ordered by their event strings
    // whatever their sale dates; ties in eventDate have no defined order.
    final String _sql = "SELECT * from for_you_events where isUpcomingOnSaleEvent = 1 ORDER BY eventDate ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfAttractionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionName");
        final int _columnIndexOfAttractionImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageUrl");
        final int _columnIndexOfAttractionImageHeaderUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageHeaderUrl");
        final int _columnIndexOfAttractionImageIconUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionImageIconUrl");
        final int _columnIndexOfAttractionUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "attractionUrl");
        final int _columnIndexOfVenueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueId");
        final int _columnIndexOfVenueName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueName");
        final int _columnIndexOfVenueCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueCity");
        final int _columnIndexOfVenueState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueState");
        final int _columnIndexOfVenueMarketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueMarketId");
        final int _columnIndexOfVenueUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueUrl");
        final int _columnIndexOfEventDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDate");
        final int _columnIndexOfEventTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTime");
        final int _columnIndexOfEventDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventDateTime");
        final int _columnIndexOfOnSaleDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "onSaleDate");
        final int _columnIndexOfIsMostPopularSubgenreUpcomingEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMostPopularSubgenreUpcomingEvent");
        final int _columnIndexOfIsFavoriteEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavoriteEvent");
        final int _columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingFavoriteSimilarAttractionEvent");
        final int _columnIndexOfIsUpcomingOnSaleEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpcomingOnSaleEvent");
        final int _columnIndexOfClassificationID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "classificationID");
        final int _columnIndexOfArtistList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artistList");
        final int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
        final List<ForYouEvent> _result = new ArrayList<ForYouEvent>();
        while (_stmt.step()) {
          final ForYouEvent _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpAttractionName;
          if (_stmt.isNull(_columnIndexOfAttractionName)) {
            _tmpAttractionName = null;
          } else {
            _tmpAttractionName = _stmt.getText(_columnIndexOfAttractionName);
          }
          final String _tmpAttractionImageUrl;
          if (_stmt.isNull(_columnIndexOfAttractionImageUrl)) {
            _tmpAttractionImageUrl = null;
          } else {
            _tmpAttractionImageUrl = _stmt.getText(_columnIndexOfAttractionImageUrl);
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
          final String _tmpAttractionUrl;
          if (_stmt.isNull(_columnIndexOfAttractionUrl)) {
            _tmpAttractionUrl = null;
          } else {
            _tmpAttractionUrl = _stmt.getText(_columnIndexOfAttractionUrl);
          }
          final String _tmpVenueId;
          if (_stmt.isNull(_columnIndexOfVenueId)) {
            _tmpVenueId = null;
          } else {
            _tmpVenueId = _stmt.getText(_columnIndexOfVenueId);
          }
          final String _tmpVenueName;
          if (_stmt.isNull(_columnIndexOfVenueName)) {
            _tmpVenueName = null;
          } else {
            _tmpVenueName = _stmt.getText(_columnIndexOfVenueName);
          }
          final String _tmpVenueCity;
          if (_stmt.isNull(_columnIndexOfVenueCity)) {
            _tmpVenueCity = null;
          } else {
            _tmpVenueCity = _stmt.getText(_columnIndexOfVenueCity);
          }
          final String _tmpVenueState;
          if (_stmt.isNull(_columnIndexOfVenueState)) {
            _tmpVenueState = null;
          } else {
            _tmpVenueState = _stmt.getText(_columnIndexOfVenueState);
          }
          final String _tmpVenueMarketId;
          if (_stmt.isNull(_columnIndexOfVenueMarketId)) {
            _tmpVenueMarketId = null;
          } else {
            _tmpVenueMarketId = _stmt.getText(_columnIndexOfVenueMarketId);
          }
          final String _tmpVenueUrl;
          if (_stmt.isNull(_columnIndexOfVenueUrl)) {
            _tmpVenueUrl = null;
          } else {
            _tmpVenueUrl = _stmt.getText(_columnIndexOfVenueUrl);
          }
          final String _tmpEventDate;
          if (_stmt.isNull(_columnIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = _stmt.getText(_columnIndexOfEventDate);
          }
          final String _tmpEventTime;
          if (_stmt.isNull(_columnIndexOfEventTime)) {
            _tmpEventTime = null;
          } else {
            _tmpEventTime = _stmt.getText(_columnIndexOfEventTime);
          }
          final Date _tmpEventDateTime;
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfEventDateTime)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfEventDateTime);
          }
          _tmpEventDateTime = __dateConverter.fromTimestamp(_tmp);
          final String _tmpOnSaleDate;
          if (_stmt.isNull(_columnIndexOfOnSaleDate)) {
            _tmpOnSaleDate = null;
          } else {
            // onSaleDate stays text with no converter, unlike eventDateTime, so its format is
            // whatever was inserted.
            _tmpOnSaleDate = _stmt.getText(_columnIndexOfOnSaleDate);
          }
          final boolean _tmpIsMostPopularSubgenreUpcomingEvent;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsMostPopularSubgenreUpcomingEvent));
          _tmpIsMostPopularSubgenreUpcomingEvent = _tmp_1 != 0;
          final boolean _tmpIsFavoriteEvent;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsFavoriteEvent));
          _tmpIsFavoriteEvent = _tmp_2 != 0;
          final boolean _tmpIsUpcomingFavoriteSimilarAttractionEvent;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingFavoriteSimilarAttractionEvent));
          _tmpIsUpcomingFavoriteSimilarAttractionEvent = _tmp_3 != 0;
          final boolean _tmpIsUpcomingOnSaleEvent;
          final int _tmp_4;
          // isUpcomingOnSaleEvent reads true for each row here because the WHERE clause admitted
          // only 1.
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsUpcomingOnSaleEvent));
          _tmpIsUpcomingOnSaleEvent = _tmp_4 != 0;
          final String _tmpClassificationID;
          if (_stmt.isNull(_columnIndexOfClassificationID)) {
            _tmpClassificationID = null;
          } else {
            _tmpClassificationID = _stmt.getText(_columnIndexOfClassificationID);
          }
          final List<ForYouAttraction> _tmpArtistList;
          final String _tmp_5;
          if (_stmt.isNull(_columnIndexOfArtistList)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfArtistList);
          }
          // Decoding the artist list happens per row, so its cost grows with the number of on-sale
          // rows returned.
          _tmpArtistList = __forYouAttractionConverter.fromStringToList(_tmp_5);
          final String _tmpReason;
          if (_stmt.isNull(_columnIndexOfReason)) {
            _tmpReason = null;
          } else {
            _tmpReason = _stmt.getText(_columnIndexOfReason);
          }
          // The flag values passed here mirror the table, so an on-sale event that is also a
          // favorite arrives with isFavoriteEvent true.
          _item = new ForYouEvent(_tmpId,_tmpAttractionName,_tmpAttractionImageUrl,_tmpAttractionImageHeaderUrl,_tmpAttractionImageIconUrl,_tmpAttractionUrl,_tmpVenueId,_tmpVenueName,_tmpVenueCity,_tmpVenueState,_tmpVenueMarketId,_tmpVenueUrl,_tmpEventDate,_tmpEventTime,_tmpEventDateTime,_tmpOnSaleDate,_tmpIsMostPopularSubgenreUpcomingEvent,_tmpIsFavoriteEvent,_tmpIsUpcomingFavoriteSimilarAttractionEvent,_tmpIsUpcomingOnSaleEvent,_tmpClassificationID,_tmpArtistList,_tmpReason);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Each read method closes its own statement; none is shared across methods or calls.
        _stmt.close();
      }
    }, $completion);
  }

  // Removes every row in one DELETE, whatever its flags; an already empty table makes this a
  // no-op. It runs as a write inside a transaction, with the same flags as insertEvents.
  @Override
  public Object deleteAllEvents(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE from for_you_events";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step runs it to completion; the boolean result is
        // not needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteSubgenreUpcomingEvents(final Continuation<? super Unit> $completion) {
    // Deletes by flag, not by category alone: a row whose isMostPopularSubgenreUpcomingEvent is 1
    // is removed entirely even if another flag is also set. For example a row with this flag and
    // isFavoriteEvent both 1 disappears from getFavoriteEvents too.
    final String _sql = "DELETE from for_you_events where isMostPopularSubgenreUpcomingEvent = 1";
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
  public Object deleteEventsFromFavoriteAndSimilarArtists(
      final Continuation<? super Unit> $completion) {
    // Rows with isUpcomingFavoriteSimilarAttractionEvent equal to 1 are removed; a flag stored as
    // NULL reads back false and is not matched by = 1, so such rows stay.
    final String _sql = "DELETE from for_you_events where isUpcomingFavoriteSimilarAttractionEvent = 1";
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
  public Object deleteFavoriteEvents(final Continuation<? super Unit> $completion) {
    // Removes only rows whose isFavoriteEvent equals exactly 1; rows tagged only with other flags
    // survive, so one category can be emptied without touching rows that belong solely to the
    // others.
    final String _sql = "DELETE from for_you_events where isFavoriteEvent = 1";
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
  public Object deleteSalesEvents(final Continuation<? super Unit> $completion) {
    // Same single-statement delete pattern, keyed on isUpcomingOnSaleEvent, as a write in its own
    // transaction.
    final String _sql = "DELETE from for_you_events where isUpcomingOnSaleEvent = 1";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Stepping once executes the delete; the number of removed rows is not reported, and the
        // caller receives only Unit.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Reports the converters that must be supplied to the database from outside. The list is empty
  // because both converters used here are created by this class's own field initialisers.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
