/*
 * Adds or removes an event favorite through DataServices and forwards the outcome to an
 * IEventFavoriteHandler. start cancels any request still held by this handler before issuing a new
 * one. onFinish clears the stored request so the next start begins fresh. Success passes the
 * returned Boolean straight to the listener, while failure calls its failure method without the
 * error.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class EventFavoriteHandler implements DataCallback<Boolean> {

    IEventFavoriteHandler favoriteActivity;
    DataActionHandler<?> handler;

    public EventFavoriteHandler(IEventFavoriteHandler favoriteActivity) {
        this.favoriteActivity = favoriteActivity;
    }

    public void start(Event event, boolean onlyDelete ) {
        if (this.handler != null) {
            cancel();
        }

        // When onlyDelete is true, a delete is issued; when it is false, an upsert is issued.
        // Either way, the Boolean result goes to onEventFavoriteSuccess.
        if ( onlyDelete ) {
            this.handler = DataServices.deleteEventFavorite( event, this );
        } else {
            this.handler = DataServices.upsertEventFavorite( event, this );
        }
    }

    @Override
    public void onSuccess(Boolean isFavorite) {
        Timber.i("EventFavoriteHandler.onSuccess()" );
        if ( favoriteActivity != null ) {
            favoriteActivity.onEventFavoriteSuccess(isFavorite);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.i("EventFavoriteHandler.onFailure()" );

        if (favoriteActivity != null) {
            favoriteActivity.onEventFailureFailure();
        }
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onFinish() {
        cancel();
    }

    public void cancel() {
        if ( this.handler != null ) {
            this.handler.cancel();
        }
        // Cleared even when there was nothing to cancel, so a later start does not cancel a
        // finished request again.
        this.handler = null;
    }

    public interface IEventFavoriteHandler {
        void onEventFavoriteSuccess(Boolean isFavorite);
        void onEventFailureFailure();
    }

}
