/*
 * Turns the user's stored global country into a list of city-name suggestions read from a bundled
 * raw text resource. getCities asks getDomainBasedCities for the text of the one file that matches
 * the country, then splits that text into lines. Both the file choice and the split happen on
 * every call, and nothing is kept between calls.
 */
package com.dranotix.mobile.locationmanager.citysuggestionprovider

import android.content.Context
import android.util.Log
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.locationmanager.R

/**
 * LocalCitySuggestionProvider [Localized City Suggestion Provider]
 */
class LocalCitySuggestionProvider {

    /**
     * Log tag for the read failure reported by getCities.
     */
    val TAG = "LocalCitySuggestions.kt"

    /**
     * Returns one entry per line of the country's city file, or null when reading or splitting
     * throws. The exception is logged at info level and its stack trace is printed rather than
     * rethrown, so callers see a failure only as a null result.
     */
    fun getCities(context: Context): List<String>? {
        var list: List<String>? = null
        try {
            val content = getDomainBasedCities(context)
            // Splits on a bare line feed, so a carriage return before it stays in the entry and a
            // trailing newline adds a final empty entry; for example "A\nB\n" gives [A, B, ""].
            list = content.split("\n")
        } catch (e: Exception) {
            Log.i(TAG, "could not read the file :" + e.message)
            e.printStackTrace()
        }
        return list
    }

    /**
     * Compares the stored country code case-insensitively against each listed code in order and
     * returns the first match, so "US" and "us" both load na_cities. Each branch reads the
     * preference again through UserPreference.getGlobalCountry.
     */
    private fun getDomainBasedCities(context: Context): String {
        when {
            UserPreference.getGlobalCountry(context).equals("us", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.na_cities)
            }
            UserPreference.getGlobalCountry(context).equals("ca", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.ca_cities)
            }
            UserPreference.getGlobalCountry(context).equals("ie", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.ie_cities)
            }
            UserPreference.getGlobalCountry(context).equals("au", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.au_cities)
            }
            UserPreference.getGlobalCountry(context).equals("nz", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.nz_cities)
            }
            UserPreference.getGlobalCountry(context).equals("mx", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.mx_cities)
            }
            UserPreference.getGlobalCountry(context).equals("uk", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.uk_cities)
            }
            UserPreference.getGlobalCountry(context).equals("ae", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.ae_cities)
            }
            UserPreference.getGlobalCountry(context).equals("at", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.at_cities)
            }
            UserPreference.getGlobalCountry(context).equals("be", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.be_cities)
            }
            UserPreference.getGlobalCountry(context).equals("ch", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.ch_cities)
            }
            UserPreference.getGlobalCountry(context).equals("cz", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.cz_cities)
            }
            UserPreference.getGlobalCountry(context).equals("de", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.de_cities)
            }
            UserPreference.getGlobalCountry(context).equals("dk", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.dk_cities)
            }
            UserPreference.getGlobalCountry(context).equals("es", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.es_cities)
            }
            UserPreference.getGlobalCountry(context).equals("fi", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.fi_cities)
            }
            UserPreference.getGlobalCountry(context).equals("nl", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.nl_cities)
            }
            UserPreference.getGlobalCountry(context).equals("no", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.no_cities)
            }
            UserPreference.getGlobalCountry(context).equals("pl", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.pl_cities)
            }
            UserPreference.getGlobalCountry(context).equals("se", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.se_cities)
            }
            UserPreference.getGlobalCountry(context).equals("za", true) -> {
                return ToolkitHelper.readRawTextFile(context, R.raw.za_cities)
            }
        }

        // Any code not listed, such as "fr", falls back to the same na_cities file that "us" uses.
        return ToolkitHelper.readRawTextFile(context, R.raw.na_cities)
    }
}
