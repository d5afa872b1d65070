/*
 * Picks an API key and secret pair for a country code. Both maps are filled for each instance from
 * the constants below, and the constructor resolves the pair once. getKey and getSecret return
 * those fixed values. A code missing from the maps falls back to the US pair, so the key and
 * secret always come from the same country.
 */
package com.dranotix.mobile.android.library.tracking;

import java.util.HashMap;
import java.util.Map;

public class MParticleKeyChain {

    private final static String API_SECRET_US = "YOUR_MPARTICLE_API_SECRET_US";
    private final static String API_KEY_US = "YOUR_MPARTICLE_API_KEY_US";

    private final static String API_SECRET_AU = "YOUR_MPARTICLE_API_SECRET_AU";
    private final static String API_KEY_AU = "YOUR_MPARTICLE_API_KEY_AU";


    private final static String API_SECRET_CA = "YOUR_MPARTICLE_API_SECRET_CA";
    private final static String API_KEY_CA = "YOUR_MPARTICLE_API_KEY_CA";

    private final static String API_SECRET_IE = "YOUR_MPARTICLE_API_SECRET_IE";
    private final static String API_KEY_IE = "YOUR_MPARTICLE_API_KEY_IE";

    private final static String API_SECRET_MX = "YOUR_MPARTICLE_API_SECRET_MX";
    private final static String API_KEY_MX = "YOUR_MPARTICLE_API_KEY_MX";

    private final static String API_SECRET_NZ = "YOUR_MPARTICLE_API_SECRET_NZ";
    private final static String API_KEY_NZ = "YOUR_MPARTICLE_API_KEY_NZ";

    private final static String API_SECRET_UK = "YOUR_MPARTICLE_API_SECRET_UK";
    private final static String API_KEY_UK = "YOUR_MPARTICLE_API_KEY_UK";

    private final static String API_KEY_NA_DEV = "YOUR_MPARTICLE_API_KEY_NA_DEV";
    private final static String API_SECRET_NA_DEV = "YOUR_MPARTICLE_API_SECRET_NA_DEV";

    /**
     * Lookup uses these exact lowercase strings, and HashMap matching is case-sensitive. So "UK"
     * or "gb" does not match and falls back to US.
     */
    private static final String COUNTRY_CODE_UK = "uk";
    private static final String COUNTRY_CODE_AU = "au";
    private static final String COUNTRY_CODE_CA = "ca";
    private static final String COUNTRY_CODE_MX = "mx";
    private static final String COUNTRY_CODE_IE = "ie";
    private static final String COUNTRY_CODE_NZ = "nz";
    private static final String COUNTRY_CODE_US = "us";

    private final String currentKey;
    private final String currentSecret;

    /**
     * Double-brace initialisation creates an anonymous HashMap subclass, filled in its instance
     * initialiser for every MParticleKeyChain built. Both maps must list the same codes, or the
     * key and secret could fall back differently.
     */
    private final Map<String, String> keysMap = new HashMap<String, String>() {{
        put(COUNTRY_CODE_AU, API_KEY_AU);
        put(COUNTRY_CODE_UK, API_KEY_UK);
        put(COUNTRY_CODE_IE, API_KEY_IE);
        put(COUNTRY_CODE_CA, API_KEY_CA);
        put(COUNTRY_CODE_US, API_KEY_US);
        put(COUNTRY_CODE_NZ, API_KEY_NZ);
        put(COUNTRY_CODE_MX, API_KEY_MX);
    }};

    private final Map<String, String> secretsMap = new HashMap<String, String>() {{
        put(COUNTRY_CODE_AU, API_SECRET_AU);
        put(COUNTRY_CODE_UK, API_SECRET_UK);
        put(COUNTRY_CODE_IE, API_SECRET_IE);
        put(COUNTRY_CODE_CA, API_SECRET_CA);
        put(COUNTRY_CODE_US, API_SECRET_US);
        put(COUNTRY_CODE_NZ, API_SECRET_NZ);
        put(COUNTRY_CODE_MX, API_SECRET_MX);
    }};

    /**
     * A null or unknown code, such as "fr", gets the US key and secret through getOrDefault.
     */
    public MParticleKeyChain(String countryCode) {
        currentKey = keysMap.getOrDefault(countryCode, API_KEY_US);
        currentSecret = secretsMap.getOrDefault(countryCode, API_SECRET_US);
    }

    public String getKey() {
        return currentKey;
    }

    public String getSecret() {
        return currentSecret;
    }
}
