package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.model.Event;

/**
 * Loads whether an event is a favorite (IsFavoriteHandler) for a screen that shows the event.
 */
public class EventHelper implements IsFavoriteHandler.IIsFavoriteHandler {

    public interface Listener {
        void onFavoriteStatusLoaded(boolean isFavorite);

        void onFavoriteStatusFailed();
    }

    private Listener listener;
    private final IsFavoriteHandler isFavoriteHandler;

    public EventHelper(Listener listener) {
        this.listener = listener;
        this.isFavoriteHandler = new IsFavoriteHandler(this);
    }

    public void loadFavoriteStatus(Event event) {
        if (event == null) {
            return;
        }
        isFavoriteHandler.start(event);
    }

    /** Cancels a running check; its answer no longer reaches the listener. */
    public void release() {
        isFavoriteHandler.cancel();
        listener = null;
    }

    @Override
    public void onIsFavoriteSuccess(boolean isFavorite) {
        if (listener != null) {
            listener.onFavoriteStatusLoaded(isFavorite);
        }
    }

    @Override
    public void onIsFavoriteFailure() {
        if (listener != null) {
            listener.onFavoriteStatusFailed();
        }
    }
}
