package com.obrenor.app.ws;

import com.obrenor.app.DataCallback;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.db.ArtistDAO;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.EventDAO;
import com.obrenor.app.db.FavoriteDAO;
import com.obrenor.app.db.VenueDAO;

import java.util.Map;
import java.util.concurrent.Future;

/**
 * A web service that answers the action ids of DataManager. The call runs in the background; its
 * future holds the parsed result.
 */
public interface WSInterface {

    Future<?> makeAPICall(int action, Map<ParameterKey, Object> parameters) throws DataOperationException;

    <T> Future<T> makeAPICall(int action, Map<ParameterKey, Object> parameters, DataCallback<T> callback,
            EventDAO eventDAO, VenueDAO venueDAO, ArtistDAO artistDAO, FavoriteDAO favoriteDAO,
            CategoryDAO categoryDAO) throws DataOperationException;
}
