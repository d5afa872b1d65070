/*
 * Stores and reads FanSellerEvent rows in the SQLite table event_table through a Room database,
 * with every read filtered by the email column. Writes go through two paths: an insert adapter
 * whose statement replaces conflicting rows, and a delete that empties the table. Both write paths
 * run blocking inside a write transaction. Reads come in two forms: blocking queries that return a
 * list at once, and LiveData queries that Room's invalidation tracker runs again whenever
 * event_table changes while they are observed. All four reads share one row mapping, which finds
 * the seventeen columns by name and passes their values to the FanSellerEvent constructor in a
 * fixed order.
 */
package com.dranotix.mobile.fansell.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements FanSellerEventDao against one RoomDatabase. Both fields are final and set once in the
 * constructor. Each method prepares and closes its own statement inside a connection block or a
 * LiveData compute function, so no query state is kept between calls.
 */
@SuppressWarnings(value = {"unchecked"})
public final class FanSellerEventDao_Impl implements FanSellerEventDao {

    // Database that every method runs against. DBUtil.performBlocking and the invalidation tracker
    // get their connections from it; this class holds no connection of its own.
    private final RoomDatabase db;

    // Built once in the constructor and reused by every bulkInsert call. It owns the INSERT OR
    // REPLACE text and the mapping from entity getters to the seventeen statement parameters.
    private final EntityInsertAdapter<FanSellerEvent> insertAdapter;

    // Keeps the database and builds the insert adapter. Only field assignments happen here, so no
    // statement is prepared and no query runs when the DAO is constructed.
    public FanSellerEventDao_Impl(RoomDatabase db) {
        this.db = db;
        // Anonymous subclass that supplies only the SQL text and the per-entity binding.
        // EntityInsertAdapter prepares and steps the statement when insert is called with a
        // connection.
        this.insertAdapter = new EntityInsertAdapter<FanSellerEvent>() {
            // The order of the column list fixes the parameter numbers that bind uses. For
            // example, email is parameter 1, ticketCount is parameter 11 and payoutPrice is
            // parameter 17.
            protected String createQuery() {
                // OR REPLACE tells SQLite what to do when a new row breaks a UNIQUE or PRIMARY KEY
                // constraint of event_table. SQLite deletes the existing conflicting row and
                // inserts this one, so writing an event again with the same key overwrites it
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `event_table` (`email`,`eventId`,`imageUrl`,`orderId`,`ticketId`,`postingId`,`eventName`,`eventTime`,`venueName`,`seat`,`ticketCount`,`postingStatus`,`ticketPrice`,`postingDate`,`listingPrice`,`feePrice`,`payoutPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one entity into the prepared statement by position. Every String field is
            // tested for null and written with bindNull when missing, so no null value reaches
            // bindText. Each index must match the column order in createQuery: swapping two
            // numbers would not raise an error but would store values under the wrong columns.
            protected void bind(SQLiteStatement statement, FanSellerEvent entity) {
                if (entity.getEmail() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getEmail());
                }
                if (entity.getEventId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getEventId());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getImageUrl());
                }
                if (entity.getOrderId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getOrderId());
                }
                if (entity.getTicketId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getTicketId());
                }
                if (entity.getPostingId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getPostingId());
                }
                if (entity.getEventName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getEventName());
                }
                if (entity.getEventTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getEventTime());
                }
                if (entity.getVenueName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getVenueName());
                }
                if (entity.getSeat() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getSeat());
                }
                // ticketCount has no null branch. Its value is cast straight to long and bound
                // with bindLong, so this column is always written as an integer, including 0.
                statement.bindLong(11, (long) entity.getTicketCount());
                if (entity.getPostingStatus() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getPostingStatus());
                }
                if (entity.getTicketPrice() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getTicketPrice());
                }
                if (entity.getPostingDate() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getPostingDate());
                }
                if (entity.getListingPrice() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, entity.getListingPrice());
                }
                if (entity.getFeePrice() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, entity.getFeePrice());
                }
                if (entity.getPayoutPrice() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, entity.getPayoutPrice());
                }
            }
        };
    }

    // Writes the whole list in a single write transaction and blocks the calling thread until it
    // finishes. If any insert throws, the transaction is rolled back and none of this call's rows
    // stay in the table. An empty list commits a transaction that changes nothing.
    @Override
    public void bulkInsert(final List<FanSellerEvent> events) {
        // getClass() on a null list throws NullPointerException here, before performBlocking runs.
        // A null argument therefore fails without opening a transaction.
        events.getClass();
        // The two flags request a writable connection (not read-only) and wrap the block in a
        // transaction.
        DBUtil.performBlocking(this.db, false, true, (connection) -> {
            // Inserts the elements in list order. If two elements conflict on a key, the later one
            // replaces the earlier one because of OR REPLACE. After commit, the invalidation
            // tracker sees event_table as changed, so the LiveData queries below run again.
            this.insertAdapter.insert(connection, events);
            // performBlocking expects the block to return a value. This write has none, and
            // bulkInsert discards the returned null.
            return null;
        });
    }

    // Returns every row whose email equals the argument. The query uses a read-only connection
    // without a transaction and blocks until all rows are mapped. There is no ORDER BY, so the
    // order of the list is whatever SQLite returns.
    @Override
    public List<FanSellerEvent> getAllEvents(final String email) {
        // true, false: read-only connection, no transaction. The list built inside the block
        // becomes the return value of performBlocking and of this method.
        return DBUtil.performBlocking(this.db, true, false, (connection) -> {
            final String _sql = "Select * from event_table where email = ?";
            // Prepares a new statement on each call. The finally block closes it whether the
            // mapping finishes or throws.
            SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // A null email is bound as SQL NULL. In SQL, email = NULL is never true, so a null
                // argument gives an empty list, not the rows whose email is null.
                if (email == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, email);
                }
                // Each column position is looked up by name once, before the first step, so the
                // mapping does not depend on the physical column order that SELECT * returns. If a
                // column is missing, getColumnIndexOrThrow throws and the method returns no list.
                final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
                final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
                final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
                final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
                final int _columnIndexOfTicketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketId");
                final int _columnIndexOfPostingId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingId");
                final int _columnIndexOfEventName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventName");
                final int _columnIndexOfEventTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTime");
                final int _columnIndexOfVenueName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueName");
                final int _columnIndexOfSeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seat");
                final int _columnIndexOfTicketCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketCount");
                final int _columnIndexOfPostingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingStatus");
                final int _columnIndexOfTicketPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketPrice");
                final int _columnIndexOfPostingDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingDate");
                final int _columnIndexOfListingPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listingPrice");
                final int _columnIndexOfFeePrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feePrice");
                final int _columnIndexOfPayoutPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payoutPrice");
                // The list stays empty when no row matches, so callers get an empty list and never
                // null.
                final List<FanSellerEvent> _result = new ArrayList<FanSellerEvent>();
                // Each step() moves to the next result row. After the last row it returns false,
                // which ends the loop.
                while (_stmt.step()) {
                    final String _tmpEmail;
                    // Every text column is checked with isNull before it is read. A stored SQL
                    // NULL becomes a Java null instead of being read as text.
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail);
                    }
                    final String _tmpEventId;
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null;
                    } else {
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId);
                    }
                    final String _tmpImageUrl;
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                    }
                    final String _tmpOrderId;
                    if (_stmt.isNull(_columnIndexOfOrderId)) {
                        _tmpOrderId = null;
                    } else {
                        _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
                    }
                    final String _tmpTicketId;
                    if (_stmt.isNull(_columnIndexOfTicketId)) {
                        _tmpTicketId = null;
                    } else {
                        _tmpTicketId = _stmt.getText(_columnIndexOfTicketId);
                    }
                    final String _tmpPostingId;
                    if (_stmt.isNull(_columnIndexOfPostingId)) {
                        _tmpPostingId = null;
                    } else {
                        _tmpPostingId = _stmt.getText(_columnIndexOfPostingId);
                    }
                    final String _tmpEventName;
                    if (_stmt.isNull(_columnIndexOfEventName)) {
                        _tmpEventName = null;
                    } else {
                        _tmpEventName = _stmt.getText(_columnIndexOfEventName);
                    }
                    final String _tmpEventTime;
                    if (_stmt.isNull(_columnIndexOfEventTime)) {
                        _tmpEventTime = null;
                    } else {
                        _tmpEventTime = _stmt.getText(_columnIndexOfEventTime);
                    }
                    final String _tmpVenueName;
                    if (_stmt.isNull(_columnIndexOfVenueName)) {
                        _tmpVenueName = null;
                    } else {
                        _tmpVenueName = _stmt.getText(_columnIndexOfVenueName);
                    }
                    final String _tmpSeat;
                    if (_stmt.isNull(_columnIndexOfSeat)) {
                        _tmpSeat = null;
                    } else {
                        _tmpSeat = _stmt.getText(_columnIndexOfSeat);
                    }
                    final int _tmpTicketCount;
                    // ticketCount is read with getLong and no null check, then narrowed to int.
                    // Java keeps only the low 32 bits, so a stored 4294967297 would come back as
                    // 1.
                    _tmpTicketCount = (int) (_stmt.getLong(_columnIndexOfTicketCount));
                    final String _tmpPostingStatus;
                    if (_stmt.isNull(_columnIndexOfPostingStatus)) {
                        _tmpPostingStatus = null;
                    } else {
                        _tmpPostingStatus = _stmt.getText(_columnIndexOfPostingStatus);
                    }
                    final String _tmpTicketPrice;
                    if (_stmt.isNull(_columnIndexOfTicketPrice)) {
                        _tmpTicketPrice = null;
                    } else {
                        _tmpTicketPrice = _stmt.getText(_columnIndexOfTicketPrice);
                    }
                    final String _tmpPostingDate;
                    if (_stmt.isNull(_columnIndexOfPostingDate)) {
                        _tmpPostingDate = null;
                    } else {
                        _tmpPostingDate = _stmt.getText(_columnIndexOfPostingDate);
                    }
                    final String _tmpListingPrice;
                    if (_stmt.isNull(_columnIndexOfListingPrice)) {
                        _tmpListingPrice = null;
                    } else {
                        _tmpListingPrice = _stmt.getText(_columnIndexOfListingPrice);
                    }
                    final String _tmpFeePrice;
                    if (_stmt.isNull(_columnIndexOfFeePrice)) {
                        _tmpFeePrice = null;
                    } else {
                        _tmpFeePrice = _stmt.getText(_columnIndexOfFeePrice);
                    }
                    final String _tmpPayoutPrice;
                    if (_stmt.isNull(_columnIndexOfPayoutPrice)) {
                        _tmpPayoutPrice = null;
                    } else {
                        _tmpPayoutPrice = _stmt.getText(_columnIndexOfPayoutPrice);
                    }
                    // Constructor arguments follow the same seventeen-column order as the insert,
                    // with ticketCount in eleventh place. Reordering either side without the other
                    // breaks the round trip from entity to row and back.
                    _result.add(new FanSellerEvent(_tmpEmail, _tmpEventId, _tmpImageUrl, _tmpOrderId, _tmpTicketId, _tmpPostingId, _tmpEventName, _tmpEventTime, _tmpVenueName, _tmpSeat, _tmpTicketCount, _tmpPostingStatus, _tmpTicketPrice, _tmpPostingDate, _tmpListingPrice, _tmpFeePrice, _tmpPayoutPrice));
                }
                return _result;
            } finally {
                // Runs on both normal return and exception, so a failed column lookup still
                // releases the prepared statement.
                _stmt.close();
            }
        });
    }

    // Runs the same query and row mapping as getAllEvents, but nothing executes when this method
    // is called. The invalidation tracker runs the lambda when the LiveData becomes active. It
    // runs it again after each committed write to event_table, for example from bulkInsert or
    // deleteAll, and the LiveData posts each new list to observers.
    @Override
    public LiveData<List<FanSellerEvent>> getAllEventsLiveData(final String email) {
        // Only event_table is watched, since the query reads no other table. false means each run
        // is not wrapped in a transaction. The captured email is bound again on every run.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"event_table"}, false, (connection) -> {
            // The statement is prepared inside the lambda, so each run opens a new one and closes
            // it in the finally block.
            final String _sql = "Select * from event_table where email = ?";
            SQLiteStatement _stmt = connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (email == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, email);
                }
                final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
                final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
                final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
                final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
                final int _columnIndexOfTicketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketId");
                final int _columnIndexOfPostingId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingId");
                final int _columnIndexOfEventName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventName");
                final int _columnIndexOfEventTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTime");
                final int _columnIndexOfVenueName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueName");
                final int _columnIndexOfSeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seat");
                final int _columnIndexOfTicketCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketCount");
                final int _columnIndexOfPostingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingStatus");
                final int _columnIndexOfTicketPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketPrice");
                final int _columnIndexOfPostingDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingDate");
                final int _columnIndexOfListingPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listingPrice");
                final int _columnIndexOfFeePrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feePrice");
                final int _columnIndexOfPayoutPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payoutPrice");
                final List<FanSellerEvent> _result = new ArrayList<FanSellerEvent>();
                while (_stmt.step()) {
                    final String _tmpEmail;
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail);
                    }
                    final String _tmpEventId;
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null;
                    } else {
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId);
                    }
                    final String _tmpImageUrl;
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                    }
                    final String _tmpOrderId;
                    if (_stmt.isNull(_columnIndexOfOrderId)) {
                        _tmpOrderId = null;
                    } else {
                        _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
                    }
                    final String _tmpTicketId;
                    if (_stmt.isNull(_columnIndexOfTicketId)) {
                        _tmpTicketId = null;
                    } else {
                        _tmpTicketId = _stmt.getText(_columnIndexOfTicketId);
                    }
                    final String _tmpPostingId;
                    if (_stmt.isNull(_columnIndexOfPostingId)) {
                        _tmpPostingId = null;
                    } else {
                        _tmpPostingId = _stmt.getText(_columnIndexOfPostingId);
                    }
                    final String _tmpEventName;
                    if (_stmt.isNull(_columnIndexOfEventName)) {
                        _tmpEventName = null;
                    } else {
                        _tmpEventName = _stmt.getText(_columnIndexOfEventName);
                    }
                    final String _tmpEventTime;
                    if (_stmt.isNull(_columnIndexOfEventTime)) {
                        _tmpEventTime = null;
                    } else {
                        _tmpEventTime = _stmt.getText(_columnIndexOfEventTime);
                    }
                    final String _tmpVenueName;
                    if (_stmt.isNull(_columnIndexOfVenueName)) {
                        _tmpVenueName = null;
                    } else {
                        _tmpVenueName = _stmt.getText(_columnIndexOfVenueName);
                    }
                    final String _tmpSeat;
                    if (_stmt.isNull(_columnIndexOfSeat)) {
                        _tmpSeat = null;
                    } else {
                        _tmpSeat = _stmt.getText(_columnIndexOfSeat);
                    }
                    final int _tmpTicketCount;
                    _tmpTicketCount = (int) (_stmt.getLong(_columnIndexOfTicketCount));
                    final String _tmpPostingStatus;
                    if (_stmt.isNull(_columnIndexOfPostingStatus)) {
                        _tmpPostingStatus = null;
                    } else {
                        _tmpPostingStatus = _stmt.getText(_columnIndexOfPostingStatus);
                    }
                    final String _tmpTicketPrice;
                    if (_stmt.isNull(_columnIndexOfTicketPrice)) {
                        _tmpTicketPrice = null;
                    } else {
                        _tmpTicketPrice = _stmt.getText(_columnIndexOfTicketPrice);
                    }
                    final String _tmpPostingDate;
                    if (_stmt.isNull(_columnIndexOfPostingDate)) {
                        _tmpPostingDate = null;
                    } else {
                        _tmpPostingDate = _stmt.getText(_columnIndexOfPostingDate);
                    }
                    final String _tmpListingPrice;
                    if (_stmt.isNull(_columnIndexOfListingPrice)) {
                        _tmpListingPrice = null;
                    } else {
                        _tmpListingPrice = _stmt.getText(_columnIndexOfListingPrice);
                    }
                    final String _tmpFeePrice;
                    if (_stmt.isNull(_columnIndexOfFeePrice)) {
                        _tmpFeePrice = null;
                    } else {
                        _tmpFeePrice = _stmt.getText(_columnIndexOfFeePrice);
                    }
                    final String _tmpPayoutPrice;
                    if (_stmt.isNull(_columnIndexOfPayoutPrice)) {
                        _tmpPayoutPrice = null;
                    } else {
                        _tmpPayoutPrice = _stmt.getText(_columnIndexOfPayoutPrice);
                    }
                    _result.add(new FanSellerEvent(_tmpEmail, _tmpEventId, _tmpImageUrl, _tmpOrderId, _tmpTicketId, _tmpPostingId, _tmpEventName, _tmpEventTime, _tmpVenueName, _tmpSeat, _tmpTicketCount, _tmpPostingStatus, _tmpTicketPrice, _tmpPostingDate, _tmpListingPrice, _tmpFeePrice, _tmpPayoutPrice));
                }
                return _result;
            } finally {
                // Closing the statement after each run means a long-lived LiveData keeps no
                // statement open between invalidations.
                _stmt.close();
            }
        });
    }

    // Narrows the email's rows to those whose postingStatus appears in the given list. The SQL
    // text depends on the list size, so it is built before the database block. A null list throws
    // NullPointerException at size() before any connection is used. An empty list produces IN (),
    // which SQLite accepts and which matches no row, so the result is an empty list.
    @Override
    public List<FanSellerEvent> getEvents(final String email,
                                          final List<String> postingstatus) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("Select * from event_table where email = ? and postingStatus in (");
        // The size is read once, and it decides how many placeholders the statement has.
        final int _inputSize = postingstatus.size();
        // Worked example: for three statuses, appendPlaceholders adds ?,?,? and the SQL ends with
        // postingStatus in (?,?,?). Email takes parameter 1 and the statuses take parameters 2 to
        // 4.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // _sql is final so the lambda can capture it. It is built on the calling thread before
        // performBlocking gets a connection.
        final String _sql = _stringBuilder.toString();
        // Read-only connection, no transaction, as in getAllEvents.
        return DBUtil.performBlocking(this.db, true, false, (_connection) -> {
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (email == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, email);
                }
                // Status parameters start at 2 because parameter 1 holds email. The counter moves
                // up once per element, so the number of values bound equals the number of
                // placeholders only while the list still has the size read above.
                _argIndex = 2;
                for (String _item : postingstatus) {
                    // A null status is bound as SQL NULL. postingStatus IN (NULL) is never true,
                    // so that element adds no rows. Duplicate statuses add no extra rows either,
                    // because IN only tests membership.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    _argIndex++;
                }
                final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
                final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
                final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
                final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
                final int _columnIndexOfTicketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketId");
                final int _columnIndexOfPostingId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingId");
                final int _columnIndexOfEventName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventName");
                final int _columnIndexOfEventTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTime");
                final int _columnIndexOfVenueName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueName");
                final int _columnIndexOfSeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seat");
                final int _columnIndexOfTicketCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketCount");
                final int _columnIndexOfPostingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingStatus");
                final int _columnIndexOfTicketPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketPrice");
                final int _columnIndexOfPostingDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingDate");
                final int _columnIndexOfListingPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listingPrice");
                final int _columnIndexOfFeePrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feePrice");
                final int _columnIndexOfPayoutPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payoutPrice");
                // Rows are added in the order step() returns them. A status list with no matching
                // value leaves this list empty.
                final List<FanSellerEvent> _result = new ArrayList<FanSellerEvent>();
                while (_stmt.step()) {
                    final String _tmpEmail;
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail);
                    }
                    final String _tmpEventId;
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null;
                    } else {
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId);
                    }
                    final String _tmpImageUrl;
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                    }
                    final String _tmpOrderId;
                    if (_stmt.isNull(_columnIndexOfOrderId)) {
                        _tmpOrderId = null;
                    } else {
                        _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
                    }
                    final String _tmpTicketId;
                    if (_stmt.isNull(_columnIndexOfTicketId)) {
                        _tmpTicketId = null;
                    } else {
                        _tmpTicketId = _stmt.getText(_columnIndexOfTicketId);
                    }
                    final String _tmpPostingId;
                    if (_stmt.isNull(_columnIndexOfPostingId)) {
                        _tmpPostingId = null;
                    } else {
                        _tmpPostingId = _stmt.getText(_columnIndexOfPostingId);
                    }
                    final String _tmpEventName;
                    if (_stmt.isNull(_columnIndexOfEventName)) {
                        _tmpEventName = null;
                    } else {
                        _tmpEventName = _stmt.getText(_columnIndexOfEventName);
                    }
                    final String _tmpEventTime;
                    if (_stmt.isNull(_columnIndexOfEventTime)) {
                        _tmpEventTime = null;
                    } else {
                        _tmpEventTime = _stmt.getText(_columnIndexOfEventTime);
                    }
                    final String _tmpVenueName;
                    if (_stmt.isNull(_columnIndexOfVenueName)) {
                        _tmpVenueName = null;
                    } else {
                        _tmpVenueName = _stmt.getText(_columnIndexOfVenueName);
                    }
                    final String _tmpSeat;
                    if (_stmt.isNull(_columnIndexOfSeat)) {
                        _tmpSeat = null;
                    } else {
                        _tmpSeat = _stmt.getText(_columnIndexOfSeat);
                    }
                    final int _tmpTicketCount;
                    _tmpTicketCount = (int) (_stmt.getLong(_columnIndexOfTicketCount));
                    final String _tmpPostingStatus;
                    if (_stmt.isNull(_columnIndexOfPostingStatus)) {
                        _tmpPostingStatus = null;
                    } else {
                        _tmpPostingStatus = _stmt.getText(_columnIndexOfPostingStatus);
                    }
                    final String _tmpTicketPrice;
                    if (_stmt.isNull(_columnIndexOfTicketPrice)) {
                        _tmpTicketPrice = null;
                    } else {
                        _tmpTicketPrice = _stmt.getText(_columnIndexOfTicketPrice);
                    }
                    final String _tmpPostingDate;
                    if (_stmt.isNull(_columnIndexOfPostingDate)) {
                        _tmpPostingDate = null;
                    } else {
                        _tmpPostingDate = _stmt.getText(_columnIndexOfPostingDate);
                    }
                    final String _tmpListingPrice;
                    if (_stmt.isNull(_columnIndexOfListingPrice)) {
                        _tmpListingPrice = null;
                    } else {
                        _tmpListingPrice = _stmt.getText(_columnIndexOfListingPrice);
                    }
                    final String _tmpFeePrice;
                    if (_stmt.isNull(_columnIndexOfFeePrice)) {
                        _tmpFeePrice = null;
                    } else {
                        _tmpFeePrice = _stmt.getText(_columnIndexOfFeePrice);
                    }
                    final String _tmpPayoutPrice;
                    if (_stmt.isNull(_columnIndexOfPayoutPrice)) {
                        _tmpPayoutPrice = null;
                    } else {
                        _tmpPayoutPrice = _stmt.getText(_columnIndexOfPayoutPrice);
                    }
                    _result.add(new FanSellerEvent(_tmpEmail, _tmpEventId, _tmpImageUrl, _tmpOrderId, _tmpTicketId, _tmpPostingId, _tmpEventName, _tmpEventTime, _tmpVenueName, _tmpSeat, _tmpTicketCount, _tmpPostingStatus, _tmpTicketPrice, _tmpPostingDate, _tmpListingPrice, _tmpFeePrice, _tmpPayoutPrice));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // LiveData form of getEvents. The SQL text and its placeholder count are fixed here, once, at
    // call time. The lambda reads email and postingstatus again on every run that a write to
    // event_table triggers.
    @Override
    public LiveData<List<FanSellerEvent>> getEventsLiveData(final String email,
                                                            final List<String> postingstatus) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("Select * from event_table where email = ? and postingStatus in (");
        // Worked example: a list of two statuses fixes the SQL to postingStatus in (?,?) for the
        // whole life of the returned LiveData. The list must keep that size for as long as the
        // LiveData may run again, because the loop below binds as many values as the list holds at
        // each run.
        final int _inputSize = postingstatus.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only event_table is watched, and no run is wrapped in a transaction. The captured list
        // object is iterated again on each run, so its current items are the values bound.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"event_table"}, false, (_connection) -> {
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                if (email == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, email);
                }
                // Parameter 1 is email, so statuses start at parameter 2, as in getEvents.
                _argIndex = 2;
                for (String _item : postingstatus) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, _item);
                    }
                    _argIndex++;
                }
                final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
                final int _columnIndexOfEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventId");
                final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imageUrl");
                final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
                final int _columnIndexOfTicketId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketId");
                final int _columnIndexOfPostingId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingId");
                final int _columnIndexOfEventName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventName");
                final int _columnIndexOfEventTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventTime");
                final int _columnIndexOfVenueName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "venueName");
                final int _columnIndexOfSeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seat");
                final int _columnIndexOfTicketCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketCount");
                final int _columnIndexOfPostingStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingStatus");
                final int _columnIndexOfTicketPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ticketPrice");
                final int _columnIndexOfPostingDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "postingDate");
                final int _columnIndexOfListingPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "listingPrice");
                final int _columnIndexOfFeePrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "feePrice");
                final int _columnIndexOfPayoutPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payoutPrice");
                final List<FanSellerEvent> _result = new ArrayList<FanSellerEvent>();
                while (_stmt.step()) {
                    final String _tmpEmail;
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail);
                    }
                    final String _tmpEventId;
                    if (_stmt.isNull(_columnIndexOfEventId)) {
                        _tmpEventId = null;
                    } else {
                        _tmpEventId = _stmt.getText(_columnIndexOfEventId);
                    }
                    final String _tmpImageUrl;
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                    }
                    final String _tmpOrderId;
                    if (_stmt.isNull(_columnIndexOfOrderId)) {
                        _tmpOrderId = null;
                    } else {
                        _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
                    }
                    final String _tmpTicketId;
                    if (_stmt.isNull(_columnIndexOfTicketId)) {
                        _tmpTicketId = null;
                    } else {
                        _tmpTicketId = _stmt.getText(_columnIndexOfTicketId);
                    }
                    final String _tmpPostingId;
                    if (_stmt.isNull(_columnIndexOfPostingId)) {
                        _tmpPostingId = null;
                    } else {
                        _tmpPostingId = _stmt.getText(_columnIndexOfPostingId);
                    }
                    final String _tmpEventName;
                    if (_stmt.isNull(_columnIndexOfEventName)) {
                        _tmpEventName = null;
                    } else {
                        _tmpEventName = _stmt.getText(_columnIndexOfEventName);
                    }
                    final String _tmpEventTime;
                    if (_stmt.isNull(_columnIndexOfEventTime)) {
                        _tmpEventTime = null;
                    } else {
                        _tmpEventTime = _stmt.getText(_columnIndexOfEventTime);
                    }
                    final String _tmpVenueName;
                    if (_stmt.isNull(_columnIndexOfVenueName)) {
                        _tmpVenueName = null;
                    } else {
                        _tmpVenueName = _stmt.getText(_columnIndexOfVenueName);
                    }
                    final String _tmpSeat;
                    if (_stmt.isNull(_columnIndexOfSeat)) {
                        _tmpSeat = null;
                    } else {
                        _tmpSeat = _stmt.getText(_columnIndexOfSeat);
                    }
                    final int _tmpTicketCount;
                    _tmpTicketCount = (int) (_stmt.getLong(_columnIndexOfTicketCount));
                    final String _tmpPostingStatus;
                    if (_stmt.isNull(_columnIndexOfPostingStatus)) {
                        _tmpPostingStatus = null;
                    } else {
                        _tmpPostingStatus = _stmt.getText(_columnIndexOfPostingStatus);
                    }
                    final String _tmpTicketPrice;
                    if (_stmt.isNull(_columnIndexOfTicketPrice)) {
                        _tmpTicketPrice = null;
                    } else {
                        _tmpTicketPrice = _stmt.getText(_columnIndexOfTicketPrice);
                    }
                    final String _tmpPostingDate;
                    if (_stmt.isNull(_columnIndexOfPostingDate)) {
                        _tmpPostingDate = null;
                    } else {
                        _tmpPostingDate = _stmt.getText(_columnIndexOfPostingDate);
                    }
                    final String _tmpListingPrice;
                    if (_stmt.isNull(_columnIndexOfListingPrice)) {
                        _tmpListingPrice = null;
                    } else {
                        _tmpListingPrice = _stmt.getText(_columnIndexOfListingPrice);
                    }
                    final String _tmpFeePrice;
                    if (_stmt.isNull(_columnIndexOfFeePrice)) {
                        _tmpFeePrice = null;
                    } else {
                        _tmpFeePrice = _stmt.getText(_columnIndexOfFeePrice);
                    }
                    final String _tmpPayoutPrice;
                    if (_stmt.isNull(_columnIndexOfPayoutPrice)) {
                        _tmpPayoutPrice = null;
                    } else {
                        _tmpPayoutPrice = _stmt.getText(_columnIndexOfPayoutPrice);
                    }
                    _result.add(new FanSellerEvent(_tmpEmail, _tmpEventId, _tmpImageUrl, _tmpOrderId, _tmpTicketId, _tmpPostingId, _tmpEventName, _tmpEventTime, _tmpVenueName, _tmpSeat, _tmpTicketCount, _tmpPostingStatus, _tmpTicketPrice, _tmpPostingDate, _tmpListingPrice, _tmpFeePrice, _tmpPayoutPrice));
                }
                // Each run builds and returns a new list, which becomes the LiveData's next value.
                // Lists posted earlier are not modified by later runs.
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    // Removes every row of event_table for every email, in a write transaction that blocks until
    // it is done. Once the delete commits, active LiveData queries from this class run again and
    // post empty lists.
    @Override
    public void deleteAll() {
        DBUtil.performBlocking(this.db, false, true, (_connection) -> {
            // The statement has no WHERE clause, so the email filter used by the reads does not
            // apply here.
            final String _sql = "DELETE FROM event_table";
            SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A single step() executes the DELETE. It produces no result rows, so its boolean
                // return value is not checked.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    // Lists the type converter classes this DAO needs. The list is empty because every column is
    // bound and read directly as text or as an integer, with no conversion in between.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
