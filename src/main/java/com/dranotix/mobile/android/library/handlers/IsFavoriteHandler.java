/*
 * Asks whether an event is a favorite and passes the boolean answer, or a plain failure, to an
 * IIsFavoriteHandler. A new start() cancels any request still held, and onFinish() cancels and
 * clears the finished one, so one request at a time is tracked.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;

public class IsFavoriteHandler implements DataCallback<Boolean> {

    /**
     * Implemented by the caller; the failure callback carries no error details.
     */
    public interface IIsFavoriteHandler {
        void onIsFavoriteSuccess(boolean isFavorite);

        void onIsFavoriteFailure();
    }

    DataActionHandler<?> handler;

    private IIsFavoriteHandler isFavoriteHandler;

    public IsFavoriteHandler(IIsFavoriteHandler isFavoriteHandler) {
        this.isFavoriteHandler = isFavoriteHandler;
    }

    public void start(Event event) {
        if (handler != null) {
            cancel();
        }

        handler = DataServices.isEventFavorite(event, this);
    }

    @Override
    public void onSuccess(Boolean result) {
        // The Boolean is unboxed for the callback, so a null result throws NullPointerException.
        isFavoriteHandler.onIsFavoriteSuccess(result);
    }

    @Override
    public void onFailure(Throwable throwable) {
        isFavoriteHandler.onIsFavoriteFailure();
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onFinish() {
        cancel();
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }

        handler = null;
    }
}
