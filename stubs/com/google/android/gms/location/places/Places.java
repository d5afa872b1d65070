// Stand-in for the legacy Places API of play-services-places (com.google.android.gms.location.places),
// which no registry serves. The place lookups are answered by the platform Geocoder (GeoDataApi); the two
// client APIs that a GoogleApiClient adds for them are the location services API, which is served.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationServices;

public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = LocationServices.API;

    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API = LocationServices.API;

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
