/*
 * Loads the country list bundled as a raw JSON resource and keeps only entries whose numeric ids
 * appear in a configured integer array. It also translates between configured selection numbers
 * and numeric country codes through two switch tables. No state is shared, and every call re-reads
 * the resources.
 */
package com.dranotix.android.shared.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obrenor.app.model.Country;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.dranotix.android.shared.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.Okio;

public class CountryCodeHelper {

    public static int getDefaultDeliveryCode(@NonNull Context context) {
        return getCountryCode(context.getResources().getInteger(R.integer.tm_default_selected_country));
    }

    public static int getDefaultRegionCode(@NonNull Context context) {
        // Round trip: a configured 5 becomes 372 and then 5 again, while an unlisted 7 becomes -1
        // and then the fallback 3.
        return getDeliveryRegionCountryCode(getCountryCode(context.getResources().getInteger(R.integer.tm_default_selected_country)));
    }

    public static @NonNull List<Country> getSupportedCountries(@NonNull final Context context) {
        final int[] countryIds = context.getResources().getIntArray(R.array.tm_country_list);
        final ArrayList<Country> countries = new ArrayList<>();
        try {
            // The JSON must be an object whose values are arrays of Country objects, and a new
            // Moshi instance is built on each call.
            final JsonAdapter<Map<String, List<Country>>> adapter = new Moshi.Builder().build()
                    .adapter(Types.newParameterizedType(Map.class, String.class,
                            Types.newParameterizedType(List.class, Country.class)));
            Map<String, List<Country>> countryMap;
            // try-with-resources closes the raw resource stream even when parsing throws.
            try (BufferedSource source = Okio.buffer(Okio.source(
                    context.getResources().openRawResource(R.raw.country_list)))) {
                countryMap = adapter.fromJson(source);
            }
            List<Country> allCountriesList = null;
            if(countryMap != null) {
                // Only the "countries" key is read; if it is absent the list stays null and the
                // filter returns an empty list.
                allCountriesList = countryMap.get("countries");
            }

            return filterCountryList(countryIds, allCountriesList);

        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Any failure, including one thrown while filtering, is printed and yields the empty
            // list instead.
            e.printStackTrace();
        }

        return countries;
    }

    private static List<Country> filterCountryList(int[] countryIds, List<Country> countryList) {
        List<Country> filteredCountries = new ArrayList<>();

        if(countryList == null || countryIds == null) {
            return filteredCountries;
        }

        for (Country country : countryList) {
            // A non-numeric id throws NumberFormatException, which the generic catch turns into an
            // empty result for the whole call.
            int countryId = Integer.parseInt(country.getId());
            // Output keeps JSON order, not configured order, and an id repeated in the array adds
            // that country twice.
            for (int element : countryIds) {
                if (countryId == element) {
                    filteredCountries.add(country);
                }
            }
        }

        return filteredCountries;
    }

    // Maps a configured country selection to its numeric country code, or -1 if unknown.
    public static int getCountryCode(final int countryCode) {
        switch (countryCode) {
            case 1:
                return 840;
            case 2:
                return 124;
            case 4:
                return 998;
            case 5:
                return 372;
            case 6:
                return 999;
            case 10:
                return 36;
            case 11:
                return 554;
            default:
                return -1;
        }
    }

    // Maps a numeric country code back to its delivery region selection, defaulting to 3.
    public static int getDeliveryRegionCountryCode(final int countryCode) {
        switch (countryCode) {
            case 840:
                return 1;
            case 124:
                return 2;
            case 998:
                return 4;
            case 372:
                return 5;
            case 999:
                return 6;
            case 36:
                return 10;
            case 554:
                return 11;
            default:
                // getCountryCode has no case for 3, so feeding this fallback back into it yields
                // -1.
                return 3;
        }
    }
}
