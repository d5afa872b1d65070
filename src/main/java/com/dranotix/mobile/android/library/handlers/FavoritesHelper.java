package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.model.Event;

/**
 * Adds an event to the favorites or takes it out (EventFavoriteHandler) for a screen that shows
 * the event.
 */
public class FavoritesHelper implements EventFavoriteHandler.IEventFavoriteHandler {

    public interface Listener {
        void onEventFavoriteSuccess(Boolean success);

        void onEventFavoriteFailure();
    }

    private Listener listener;
    private final EventFavoriteHandler favoriteHandler;

    public FavoritesHelper(Listener listener) {
        this.listener = listener;
        this.favoriteHandler = new EventFavoriteHandler(this);
    }

    /**
     * currentlyFavorite is the state before the toggle: a favorite is taken out, any other event is
     * added.
     */
    public void toggleFavorite(Event event, boolean currentlyFavorite) {
        if (event == null) {
            return;
        }
        favoriteHandler.start(event, currentlyFavorite);
    }

    /** Cancels a running request; its answer no longer reaches the listener. */
    public void release() {
        favoriteHandler.cancel();
        listener = null;
    }

    @Override
    public void onEventFavoriteSuccess(Boolean isFavorite) {
        if (listener != null) {
            listener.onEventFavoriteSuccess(isFavorite);
        }
    }

    @Override
    public void onEventFailureFailure() {
        if (listener != null) {
            listener.onEventFavoriteFailure();
        }
    }
}
