/*
 * Maps a country code to market-specific settings: bounding-box raw files, SFMC configuration
 * string arrays, notification channel ids and names, notification group numbers and the Tickets
 * SDK host environment. The bounding-box methods read the country from UserPreference, while the
 * rest take it as an argument. Codes with no match fall back to the UK bounding box, the NA SFMC
 * config, group 5 and the UK host. The two flags are plain mutable state on the object, shared by
 * every caller.
 */
package com.dranotix.android.shared.util

import android.content.Context
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.Locale

object CountrySelectionManager {
    // Global Country Domain Key
    const val US = "us"
    const val CA = "ca"
    const val AU = "au"
    const val ZA = "za"
    const val GB = "gb"
    const val UK = "uk"
    const val NZ = "nz"
    const val IE = "ie"
    const val NL = "nl"
    const val BE = "be"
    const val PL = "pl"
    const val CZ = "cz"
    const val SE = "se"
    const val AE = "ae"
    const val ES = "es"
    const val MX = "mx"
    const val AT = "at"
    const val CH = "ch"
    const val DE = "de"
    const val DK = "dk"
    const val FI = "fi"
    const val NO = "no"

    const val CHANNEL_ID = "%s_tm_notif_channel_%d" // %s -> channel name, %d -> channel group code
    /**
     * Both flags start false and are only read and written by callers outside this object.
     */
    var hasModifiedGAUserAttribute = false
    var hasRequestedMarketChange = false

    /**
     * Returns the string resource formatted with the country code as its argument.
     */
    fun countryMarketModelKey(context: Context, globalCountry: String): String {
            return context.resources.getString(R.string.location_market_model_key, globalCountry)
    }

    fun getDomainBoundingBox(context: Context): String {
        // The country comes from the application context, and the context parameter is only used
        // to read the file. US, CA, GB, UK and any unlisted code all fall to the UK file. The `!!`
        // throws if the reader returns null.
        return when(UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()).lowercase(Locale.getDefault())) {
            AU -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_au)
            IE -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_ie)
            MX -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_mx)
            NZ -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_nz)
            AE -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_ae)
            AT -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_at)
            BE -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_be)
            CH -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_ch)
            CZ -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_cz)
            DE -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_de)
            DK -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_dk)
            ES -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_es)
            FI -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_fi)
            NL -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_nl)
            NO -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_no)
            PL -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_pl)
            SE -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_se)
            ZA -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_za)

            // UK is default
            else -> ToolkitHelper.readRawTextFile(context, R.raw.market_bounding_boxes_uk)
        }!!
    }

    fun getDomainBoundingBoxRawFile(): Int {
        // Uses the same country-to-file mapping as getDomainBoundingBox but returns the resource
        // id. A new map is built on every call, and the two methods must be edited together to
        // stay consistent.
        return mapOf(
            AU to R.raw.market_bounding_boxes_au,
            IE to R.raw.market_bounding_boxes_ie,
            MX to R.raw.market_bounding_boxes_mx,
            NZ to R.raw.market_bounding_boxes_nz,
            AE to R.raw.market_bounding_boxes_ae,
            AT to R.raw.market_bounding_boxes_at,
            BE to R.raw.market_bounding_boxes_be,
            CH to R.raw.market_bounding_boxes_ch,
            CZ to R.raw.market_bounding_boxes_cz,
            DE to R.raw.market_bounding_boxes_de,
            DK to R.raw.market_bounding_boxes_dk,
            ES to R.raw.market_bounding_boxes_es,
            FI to R.raw.market_bounding_boxes_fi,
            NL to R.raw.market_bounding_boxes_nl,
            NO to R.raw.market_bounding_boxes_no,
            PL to R.raw.market_bounding_boxes_pl,
            SE to R.raw.market_bounding_boxes_se,
            ZA to R.raw.market_bounding_boxes_za,
        )[UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
            .lowercase(Locale.getDefault())] ?: R.raw.market_bounding_boxes_uk
    }


    fun getCountrySFMCConfing(country: String): SFMCMarketConfiguration {
        // Default NA Key
        val configResId =  when (country) {
            ZA -> R.array.za_sfmc_module_config
            CA -> R.array.ca_sfmc_module_config
            AU -> R.array.au_sfmc_module_config
            UK -> R.array.uk_sfmc_module_config
            NZ -> R.array.nz_sfmc_module_config
            IE -> R.array.ie_sfmc_module_config
            NL -> R.array.nl_sfmc_module_config
            BE -> R.array.be_sfmc_module_config
            PL -> R.array.pl_sfmc_module_config
            CZ -> R.array.cz_sfmc_module_config
            SE -> R.array.se_sfmc_module_config
            AE -> R.array.ae_sfmc_module_config
            ES -> R.array.es_sfmc_module_config
            MX -> R.array.mx_sfmc_module_config
            AT -> R.array.at_sfmc_module_config
            CH -> R.array.ch_sfmc_module_config
            DE -> R.array.de_sfmc_module_config
            DK -> R.array.dk_sfmc_module_config
            FI -> R.array.fi_sfmc_module_config
            NO -> R.array.no_sfmc_module_config
            else -> R.array.na_sfmc_module_config
        }
        // The array needs at least eight entries, or indexing throws. Entries 4 and 5 become true
        // only for "true", ignoring case.
        val configString = SharedToolkit.getApplicationContext().resources.getStringArray(configResId)
        return SFMCMarketConfiguration(
            configString[0], configString[1], configString[2], configString[3],
            configString[4].toBoolean(), configString[5].toBoolean(),
            configString[6], configString[7]
        )
    }

    fun getCountrySFMCChannelID(country: String): String {
        // The country argument is ignored, so the result is always "GLOBAL_tm_notif_channel_1"
        // with Locale-formatted digits.
        return java.lang.String.format(Locale.getDefault(), CHANNEL_ID,
            "GLOBAL", 1)
    }

    fun getCountryChannelName(country: String): CharSequence {
        // The country argument is ignored here as well, so every country gets the channel name
        // formatted with "GLOBAL".
        return SharedToolkit.getApplicationContext().resources.getString(
            R.string.tm_notifcation_channel_name, "GLOBAL")
    }

    fun getSFMCNotificationGroupID(country: String?): Int {
        // Null or empty input gives 1, the same as IE. Matching ignores case, AU maps to -1, and
        // unlisted codes get 5, the same as US.
        return if(country.isNullOrEmpty()) {
            1
        } else {
            when (country.lowercase(Locale.getDefault())) {
                US ->  5
                NZ ->  2
                AU ->  -1
                UK ->  4
                IE ->  1
                CA ->  0
                MX ->  3
                else -> 5
            }
        }
    }

    fun getHostEnvironment(country: String): TicketsSDKSingleton.HostEnvironment {
        // Matching is exact, so "us" selects the US host but "US" falls through to UK.
        return if (listOf(US, CA, MX, NZ, AU).contains(country)) {
            TicketsSDKSingleton.HostEnvironment.US
        } else {
            TicketsSDKSingleton.HostEnvironment.UK
        }
    }
}
