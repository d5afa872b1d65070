package com.obrenor.app.ws;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;
import com.obrenor.app.DataManager;
import com.obrenor.app.model.PendingResult;

/**
 * The requests of an event's details page about its venue. Each runs off the calling thread and
 * answers the callback on the caller's thread; the returned handler cancels it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PerformanceDetailsEventServices {

    private PerformanceDetailsEventServices() {
    }

    /** The venue's details (a {@link com.obrenor.app.model.Venue}), from the device's store or the service. */
    public static DataActionHandler fetchVenue(final String venueId, final String marketId, DataCallback callback) {
        return Requests.run(callback, new Requests.Request() {
            @Override
            public PendingResult start(DataManager dataManager, DataCallback cb) {
                return dataManager.getVenueDetails(venueId, marketId, cb);
            }
        });
    }
}
