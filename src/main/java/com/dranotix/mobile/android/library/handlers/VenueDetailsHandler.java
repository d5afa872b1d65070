/*
 * Requests the details of one venue in a market through DataServices, passes the Venue to a
 * VenueDetailsRequestListener, then tells it the request finished. onFinish calls cancel, which
 * drops both the request and the listener. After that the listener field is null, and later
 * callbacks skip it.
 */
package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.dataservices.DataServices;

import timber.log.Timber;

public class VenueDetailsHandler implements DataCallback<Venue> {

    private DataActionHandler<?> handler;
    private VenueDetailsRequestListener listener;

    public VenueDetailsHandler(VenueDetailsRequestListener listener) {
        this.listener = listener;
    }

    public void start(String venueId, String marketId ) {

        // A request still held is cancelled before the new one replaces it.
        if (handler!=null) {
            handler.cancel();
        }

        handler = DataServices.getVenueDetails( venueId,marketId, this);
    }

    @Override
    public void onFailure(Throwable e) {
            // The error is only logged and never reaches the listener. The listener learns of the
            // end of the request only through onVenueDetailsRequestFinished.
            Timber.i( "VenueDetailsHandler.onFailure()  " + e);
    }

    @Override
    public void onSuccess(Venue venue) {
            Timber.i( "VenueDetailsHandler.onSuccess()" );
            if (listener!=null) {
                listener.onVenueDetailsRequestSuccess(venue);
            }
    }

    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onFinish() {
        if (listener!=null) {
            listener.onVenueDetailsRequestFinished();
        }

        cancel();
    }

    public void cancel() {

        if (handler!=null) {
            handler.cancel();
        }
        handler = null;
        // Clearing the listener here means this handler notifies its listener for at most one
        // finished request.
        listener = null;

    }

    public interface VenueDetailsRequestListener {
        void onVenueDetailsRequestFinished();
        void onVenueDetailsRequestSuccess(Venue venue);
   }

}
