package com.dranotix.android.shared.views;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Address suggestions for an AutoCompleteTextView: as the user types, the typed text goes to the
 * geo data API's autocomplete (with the adapter's filter) and each row shows one suggestion's full
 * text. A chosen row's placeId is what getPlaceById resolves to the full address. The locale is
 * the one the app geocodes in; the lookups take the device's.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<PlaceAutocompleteAdapter.PlaceAutocomplete>
        implements Filterable {

    private static final long LOOKUP_TIMEOUT_SECONDS = 60;

    private final GoogleApiClient    googleApiClient;
    private final AutocompleteFilter placeFilter;
    private List<PlaceAutocomplete>  results = new ArrayList<>();

    public PlaceAutocompleteAdapter(Context context, int resource, GoogleApiClient googleApiClient,
                                    AutocompleteFilter filter, Locale locale) {
        super(context, resource, android.R.id.text1);
        this.googleApiClient = googleApiClient;
        this.placeFilter = filter;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return results.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    List<PlaceAutocomplete> found = getAutocomplete(constraint);
                    if (found != null) {
                        filterResults.values = found;
                        filterResults.count = found.size();
                    }
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                if (filterResults != null && filterResults.count > 0) {
                    results = (List<PlaceAutocomplete>) filterResults.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return resultValue instanceof PlaceAutocomplete
                        ? ((PlaceAutocomplete) resultValue).description : super.convertResultToString(resultValue);
            }
        };
    }

    /** Runs on the filter's worker thread: the suggestions for the text, or null when the lookup failed. */
    private List<PlaceAutocomplete> getAutocomplete(CharSequence constraint) {
        if (googleApiClient == null) {
            return null;
        }
        String query = constraint.toString();
        AutocompletePredictionBuffer predictions = Places.GeoDataApi
                .getAutocompletePredictions(googleApiClient, query, null, placeFilter)
                .await(LOOKUP_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (!predictions.getStatus().isSuccess()) {
            predictions.release();
            return null;
        }
        List<PlaceAutocomplete> found = new ArrayList<>(predictions.getCount());
        for (AutocompletePrediction prediction : predictions) {
            found.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
        }
        predictions.release();
        return found;
    }

    /** One suggestion: the id of its place and the text shown for it. */
    public static class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            return description.toString();
        }
    }
}
