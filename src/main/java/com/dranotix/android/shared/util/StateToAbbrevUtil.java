/*
 * Maps a state or province name to its postal code through one lookup table. The table is filled
 * once, when the class loads, with names lowercased as keys. getAbbrev trims and lowercases its
 * input before the lookup, so " new YORK " gives "NY". A miss returns the input exactly as passed,
 * untrimmed.
 */
package com.dranotix.android.shared.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The postal abbreviation of a US state or Canadian province name. A name that is not known (or
 * already an abbreviation) is returned as given.
 */
public class StateToAbbrevUtil {

    private static final Map<String, String> ABBREVIATIONS = new HashMap<>();

    static {
        // Each row is a full name and its two-letter code; only the name is used as the key.
        String[][] states = {
                {"Alabama", "AL"}, {"Alaska", "AK"}, {"Arizona", "AZ"}, {"Arkansas", "AR"},
                {"California", "CA"}, {"Colorado", "CO"}, {"Connecticut", "CT"}, {"Delaware", "DE"},
                {"District of Columbia", "DC"}, {"Florida", "FL"}, {"Georgia", "GA"}, {"Hawaii", "HI"},
                {"Idaho", "ID"}, {"Illinois", "IL"}, {"Indiana", "IN"}, {"Iowa", "IA"},
                {"Kansas", "KS"}, {"Kentucky", "KY"}, {"Louisiana", "LA"}, {"Maine", "ME"},
                {"Maryland", "MD"}, {"Massachusetts", "MA"}, {"Michigan", "MI"}, {"Minnesota", "MN"},
                {"Mississippi", "MS"}, {"Missouri", "MO"}, {"Montana", "MT"}, {"Nebraska", "NE"},
                {"Nevada", "NV"}, {"New Hampshire", "NH"}, {"New Jersey", "NJ"}, {"New Mexico", "NM"},
                {"New York", "NY"}, {"North Carolina", "NC"}, {"North Dakota", "ND"}, {"Ohio", "OH"},
                {"Oklahoma", "OK"}, {"Oregon", "OR"}, {"Pennsylvania", "PA"}, {"Rhode Island", "RI"},
                {"South Carolina", "SC"}, {"South Dakota", "SD"}, {"Tennessee", "TN"}, {"Texas", "TX"},
                {"Utah", "UT"}, {"Vermont", "VT"}, {"Virginia", "VA"}, {"Washington", "WA"},
                {"West Virginia", "WV"}, {"Wisconsin", "WI"}, {"Wyoming", "WY"}, {"Puerto Rico", "PR"},
                {"Alberta", "AB"}, {"British Columbia", "BC"}, {"Manitoba", "MB"}, {"New Brunswick", "NB"},
                {"Newfoundland and Labrador", "NL"}, {"Northwest Territories", "NT"}, {"Nova Scotia", "NS"},
                {"Nunavut", "NU"}, {"Ontario", "ON"}, {"Prince Edward Island", "PE"}, {"Quebec", "QC"},
                {"Saskatchewan", "SK"}, {"Yukon", "YT"}
        };
        for (String[] state : states) {
            // Locale.ROOT keeps the lowercasing the same on every device locale, so keys and
            // lookups always match.
            ABBREVIATIONS.put(state[0].toLowerCase(Locale.ROOT), state[1]);
        }
    }

    private StateToAbbrevUtil() {
    }

    public static String getAbbrev(String state) {
        if (state == null) {
            // A null name gives null, not the input's fallback path.
            return null;
        }
        String abbrev = ABBREVIATIONS.get(state.trim().toLowerCase(Locale.ROOT));
        // On a miss the original string comes back, spaces included, e.g. " TX " stays " TX ".
        return abbrev != null ? abbrev : state;
    }
}
