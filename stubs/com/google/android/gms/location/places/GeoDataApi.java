// Stand-in for the legacy Places API of play-services-places (com.google.android.gms.location.places),
// which no registry serves. The geo data lookups, answered by the platform Geocoder: an
// autocomplete prediction is an address that the Geocoder finds for the typed text (in the
// client's context and the default locale), and its place id is a key under which the address is
// kept for getPlaceById.
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class GeoDataApi {

    private static final int MAX_RESULTS = 5;

    private final Map<String, Address> addresses = new ConcurrentHashMap<>();
    private final AtomicLong           nextId    = new AtomicLong(1);

    GeoDataApi() {
    }

    /**
     * The filter argument is never read, so predictions of every place type come back, unlike the
     * Places API, which narrows them to the filter's type; here the predictions are whatever the
     * platform Geocoder finds rather than answers from the Places service.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            final GoogleApiClient client, final String query, final LatLngBounds bounds,
            final AutocompleteFilter filter) {
        return new LookupResult<>(new LookupResult.Lookup<AutocompletePredictionBuffer>() {
            @Override
            public AutocompletePredictionBuffer run() {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                List<Address> found = geocode(client, query, bounds);
                if (found == null) {
                    return failed();
                }
                for (Address address : found) {
                    // Place ids are made up in this stub from a prefix and a counter and are known
                    // only to this GeoDataApi object in this process, unlike Places API ids, which
                    // the Places service itself resolves.
                    String id = "geocoder:" + nextId.getAndIncrement();
                    addresses.put(id, address);
                    predictions.add(new Prediction(id, address));
                }
                return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.SUCCESS), predictions);
            }

            @Override
            public AutocompletePredictionBuffer failed() {
                return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.ERROR), null);
            }
        });
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
        return new LookupResult<>(new LookupResult.Lookup<PlaceBuffer>() {
            @Override
            public PlaceBuffer run() {
                List<Place> places = new ArrayList<>();
                for (String id : placeIds) {
                    Address address = addresses.get(id);
                    if (address == null) {
                        return failed();
                    }
                    places.add(new GeocodedPlace(id, address));
                }
                return new PlaceBuffer(new Status(CommonStatusCodes.SUCCESS), places);
            }

            @Override
            public PlaceBuffer failed() {
                return new PlaceBuffer(new Status(CommonStatusCodes.ERROR), null);
            }
        });
    }

    /** The addresses the Geocoder finds for the text (inside the bounds when given), or null if it cannot look. */
    private static List<Address> geocode(GoogleApiClient client, String query, LatLngBounds bounds) {
        if (query == null || query.trim().isEmpty()) {
            return new ArrayList<>();
        }
        Context context;
        try {
            context = client.getContext();
        } catch (RuntimeException e) {
            return null;
        }
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            if (bounds != null) {
                return geocoder.getFromLocationName(query, MAX_RESULTS,
                        bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude);
            }
            return geocoder.getFromLocationName(query, MAX_RESULTS);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The address as one line: its address lines joined with ", ". */
    static String oneLine(Address address) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) == null) {
                continue;
            }
            if (line.length() > 0) {
                line.append(", ");
            }
            line.append(address.getAddressLine(i));
        }
        return line.toString();
    }

    private static final class Prediction implements AutocompletePrediction {
        private final String  placeId;
        private final Address address;

        Prediction(String placeId, Address address) {
            this.placeId = placeId;
            this.address = address;
        }

        @Override
        public String getPlaceId() {
            return placeId;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            // matchStyle is ignored, so no matched text is styled, unlike the Places API, which
            // applies the style to the parts of the text that match the query.
            return oneLine(address);
        }

        @Override
        public CharSequence getPrimaryText(CharacterStyle matchStyle) {
            return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : oneLine(address);
        }
    }

    private static final class GeocodedPlace implements Place {
        private final String  id;
        private final Address address;

        GeocodedPlace(String id, Address address) {
            this.id = id;
            this.address = address;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public CharSequence getName() {
            return address.getFeatureName();
        }

        @Override
        public CharSequence getAddress() {
            return oneLine(address);
        }

        @Override
        public LatLng getLatLng() {
            return address.hasLatitude() && address.hasLongitude()
                    ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
        }
    }
}
