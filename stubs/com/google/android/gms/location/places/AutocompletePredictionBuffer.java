// Stand-in for the legacy Places API of play-services-places (com.google.android.gms.location.places),
// which no registry serves. The suggestions of a getAutocompletePredictions lookup.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class AutocompletePredictionBuffer extends LookupBuffer<AutocompletePrediction> {

    AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        super(status, predictions);
    }
}
