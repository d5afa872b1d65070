package com.obrenor.app.ws;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.UserPreference;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.OrderResult;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.ui.AdapterListEvent;

/**
 * Fetches the member's events with their orders from the server (the data manager's my-events
 * request for the current market, which also updates the local cache) and hands them to its
 * callback as an {@link OrderResult}, on the thread that asked. {@link #cancel()} drops a request
 * in flight.
 */
public class OrdersFetcher {

    /** Told the outcome of {@link #fetchOrders(Member)}. */
    public interface Callback {
        void onOrdersFetched(OrderResult orders);

        void onFetchError(Throwable error);
    }

    private final Callback callback;
    private DataActionHandler handler;

    public OrdersFetcher(Callback callback) {
        this.callback = callback;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void fetchOrders(final Member member) {
        cancel();
        handler = Requests.run(new DataCallback<AdapterListEvent>() {
            @Override
            public void onSuccess(AdapterListEvent result) {
                callback.onOrdersFetched(OrderResults.from(result));
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFetchError(throwable);
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onFinish() {
            }
        }, new Requests.Request<AdapterListEvent>() {
            @Override
            public PendingResult<AdapterListEvent> start(DataManager dataManager, DataCallback<AdapterListEvent> cb) {
                int marketId = UserPreference.getCurrentMarketId(SharedToolkit.getApplicationContext());
                return dataManager.getMyEventsFromServer(member, marketId, cb, true);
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
