/*
 * Runs the read through Requests.run. The request's start method reads the member's events
 * straight from the local SQL helper and answers through the callback it is given. That callback
 * maps the events into an OrderResult for the Callback and closes with onLoadComplete. load and
 * cancel share one handler, and each load cancels the one before, so this loader holds at most one
 * load at a time.
 */
package com.obrenor.app.ws;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.OrderResult;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.obrenor.mobile.database.EventSQLHelper;

import java.sql.SQLException;

/**
 * Loads the member's events with their orders from the local database (upcoming ones first, then
 * the archived ones) and hands them to its callback as an {@link OrderResult}, on the thread that
 * asked. {@link #cancel()} drops a load in flight.
 */
public class OrdersLoader {

    /** Told the outcome of {@link #load(Member)}; onLoadComplete follows either answer. */
    public interface Callback {
        void onOrdersLoaded(OrderResult orderResult);

        void onOrdersLoadError(Throwable error);

        void onLoadComplete();
    }

    private final Callback callback;
    private DataActionHandler handler;

    public OrdersLoader(Callback callback) {
        this.callback = callback;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void load(final Member member) {
        // Cancelling first drops the answer of any earlier load still in flight, so only the
        // newest load reaches the Callback.
        cancel();
        handler = Requests.run(new DataCallback<AdapterListEvent>() {
            @Override
            public void onSuccess(AdapterListEvent result) {
                callback.onOrdersLoaded(OrderResults.from(result));
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onOrdersLoadError(throwable);
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onFinish() {
                // start calls cb.onFinish after both the success and the failure answer, so
                // onLoadComplete follows either outcome.
                callback.onLoadComplete();
            }
        }, new Requests.Request<AdapterListEvent>() {
            @Override
            public PendingResult<AdapterListEvent> start(DataManager dataManager, DataCallback<AdapterListEvent> cb)
                    throws DataOperationException {
                // getMyEvents exists only on EventSQLHelper. Any other DAO, or a null one
                // (instanceof is false for null), ends the load with an IllegalStateException
                // instead of a ClassCastException.
                if (!(dataManager.getEventDAO() instanceof EventSQLHelper)) {
                    throw new IllegalStateException("the local event database is not set up");
                }
                try {
                    AdapterListEvent events = ((EventSQLHelper) dataManager.getEventDAO())
                            .getMyEvents(member != null ? member.getEmail() : null);
                    cb.onSuccess(events);
                    cb.onFinish();
                } catch (SQLException e) {
                    // A SQLException from the read becomes the load's failure, and the load is
                    // then finished in the same way as a success.
                    cb.onFailure(e);
                    cb.onFinish();
                }
                // The answer has already gone through cb in full above, so start returns no
                // PendingResult.
                return null;
            }
        });
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
            handler = null;
        }
    }
}
