// Stand-in for the legacy Places API of play-services-places (com.google.android.gms.location.places),
// which no registry serves. One suggestion for a typed address: the id of its place and its text.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {

    String getPlaceId();

    CharSequence getFullText(CharacterStyle matchStyle);

    CharSequence getPrimaryText(CharacterStyle matchStyle);
}
