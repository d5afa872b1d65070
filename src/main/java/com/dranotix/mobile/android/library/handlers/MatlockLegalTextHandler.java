package com.dranotix.mobile.android.library.handlers;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.ws.TicketLegalTextService;

/**
 * Loads the legal text that goes with a ticket type of an event (shown before the tickets of a
 * synced order) and tells its callback the text or the failure, then that the load finished.
 */
public class MatlockLegalTextHandler implements DataCallback<String> {

    /** Told the outcome of {@link #start}. */
    public interface Callback {
        void onLegalTextSuccess(String legalText);

        void onLegalTextFailure(Throwable e);

        void onLegalTextFinish();
    }

    private final Callback callback;
    private DataActionHandler handler;

    public MatlockLegalTextHandler(Callback callback) {
        this.callback = callback;
    }

    public void start(String eventTapId, String ticketTypeId) {
        cancel();
        handler = TicketLegalTextService.fetchLegalText(eventTapId, ticketTypeId, this);
    }

    @Override
    public void onSuccess(String legalText) {
        callback.onLegalTextSuccess(legalText);
    }

    @Override
    public void onFailure(Throwable e) {
        callback.onLegalTextFailure(e);
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
        callback.onLegalTextFinish();
        handler = null;
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
        handler = null;
    }
}
