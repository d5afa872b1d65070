package com.dranotix.android.shared.dataservices;

import com.obrenor.app.DataCallback;
import com.obrenor.app.model.Market;

/**
 * Static entry points for the data requests of the shared module. Each builds one action, hands it
 * to a new DataActionHandler wrapping the caller's callback, starts it and returns that handler.
 */
public class DataServices {

    /**
     * The favourite artists and venues stored on the device, as one Market.
     */
    public static DataActionHandler<Market> getFavoriteArtistsAndVenue(DataCallback<Market> dataAction) {
        return new DataActionHandler<Market>(dataAction).execute(new FavoriteArtistsAndVenueAction());
    }
}
