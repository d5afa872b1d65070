// Stand-in for the legacy Places API of play-services-places (com.google.android.gms.location.places),
// which no registry serves. The places of a getPlaceById lookup.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class PlaceBuffer extends LookupBuffer<Place> {

    PlaceBuffer(Status status, List<Place> places) {
        super(status, places);
    }
}
