/*
 * Defines the Other-type event for requesting accessible seating. Its fixed name and type are
 * passed up to SharedParamProvider. A static helper turns an event plus the user's stored browse
 * settings into JSON. It reads the country, market id, location name and stored market coordinates
 * from UserPreference, builds SharedParams with them, and serializes the result with Gson.
 */
package com.dranotix.android.shared.tracking;

import android.content.Context;

import com.google.gson.Gson;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.LatLon;
import com.mparticle.MParticle;
import com.dranotix.android.shared.preferences.UserPreference;

public class RequestAccessibleSeatingParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Request Accessible Seating Tickets";

    public RequestAccessibleSeatingParams(SharedParams params) {
        super(params, EVENT_NAME, MParticle.EventType.Other);
    }

    public static String serializeSharedParamsForAccessibleSeating(Context context, Event event) {
        // When no market location is stored, longitude and latitude are passed as null instead of
        // failing on latLon.
        LatLon latLon = UserPreference.getMarketLocation(context);
        SharedParams sp = new SharedParams.MapBuilder()
                .initWithEvent(event)
                .initWithVenue(event.getVenue())
                .browseMarketDomain(UserPreference.getGlobalCountry(context))
                .browseMarketId(String.valueOf(UserPreference.getCurrentMarketId(context)))
                .browseLocation(UserPreference.getCurrentLocationName(context))
                .browseLongitude(latLon != null ? String.valueOf(latLon.getLon()) : null)
                .browseLatitude(latLon != null ? String.valueOf(latLon.getLat()) : null)
                .build();
        // A new Gson with default settings serializes the whole SharedParams object, not only its
        // params map.
        return new Gson().toJson(sp);
    }
}
