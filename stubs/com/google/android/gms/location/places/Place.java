// Stand-in for the legacy Places API of play-services-places (com.google.android.gms.location.places),
// which no registry serves. A place found by the Geocoder: its id (a key of GeoDataApi), name and address.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
