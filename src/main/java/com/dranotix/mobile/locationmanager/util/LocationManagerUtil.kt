/*
 * Turns location data from three source types into LocationMarketModel values, applies a chosen
 * model as the app's current market, and works out which model to use when no market has been
 * picked yet in this session. changeMarket pushes one model into the global-country preference,
 * MarketLocationManager, the location tracker and SharedToolkit. getDefaultLocationMarketModel
 * reads the country preference and the device country. It derives fallback markets from raw JSON
 * resources and string resources through getFileID, getDefaultMarketID, getAppDefaultMarketID and
 * getDefaultMarketLatLon, then ranks those against models stored in MarketLocationManager. The
 * object keeps no mutable state of its own; all shared state lives in UserPreference,
 * MarketLocationManager and SharedToolkit.
 */
package com.dranotix.mobile.locationmanager.util

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.obrenor.app.model.LatLon
import com.obrenor.app.model.MarketId
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.LocationTracker
import com.dranotix.android.shared.util.CountrySelectionManager
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.prepurchase.data.Location
import com.dranotix.voltron.datamodel.Locations
import java.io.IOException
import java.util.Locale
import okio.buffer
import okio.source

object LocationManagerUtil {

    /**
     * Type selectors for getFileID: MARKET_NAMES picks a per-country market-name file, and any
     * other value picks the bounding-box file.
     */
    const val MARKET_NAMES = "market_names"
    const val BOUNDING_BOX = "bounding_box"
    /**
     * Country constants are lowercase and use "uk" rather than "gb"; lookups against them are
     * exact, so callers must lowercase first where the code does not.
     */
    const val US = "us"
    const val CA = "ca"
    const val MX = "mx"
    const val NZ = "nz"
    const val AE = "ae"
    const val AT = "at"
    const val AU = "au"
    const val BE = "be"
    const val CH = "ch"
    const val CZ = "cz"
    const val DE = "de"
    const val DK = "dk"
    const val ES = "es"
    const val FI = "fi"
    const val IE = "ie"
    const val NO = "no"
    const val NL = "nl"
    const val PL = "pl"
    const val SE = "se"
    const val ZA = "za"
    const val UK = "uk"

    /**
     * Passed as the precision argument of every GeoHashUtil.encode call here, so all three
     * builders produce geo hashes of the same precision.
     */
    private const val GEO_HASH_PRECISION = 4

    /**
     * Keyed by the lowercase country constants, one entry for each of them. getFileID matches keys
     * exactly, so "DE" or "gb" is not found.
     */
    private val COUNTRY_CODE_MARKET_NAME_MAP = mapOf(CA to R.raw.market_names_ca,
            US to R.raw.market_names_us,
            NZ to R.raw.market_names_nz,
            AU to R.raw.market_names_au,
            UK to R.raw.market_names_uk,
            IE to R.raw.market_names_ie,
            MX to R.raw.market_names_mx,
            BE to R.raw.market_names_be,
            CZ to R.raw.market_names_cz,
            DK to R.raw.market_names_dk,
            DE to R.raw.market_names_de,
            ES to R.raw.market_names_es,
            NL to R.raw.market_names_nl,
            NO to R.raw.market_names_no,
            AT to R.raw.market_names_at,
            PL to R.raw.market_names_pl,
            ZA to R.raw.market_names_za,
            FI to R.raw.market_names_fi,
            SE to R.raw.market_names_se,
            CH to R.raw.market_names_ch,
            AE to R.raw.market_names_ae)

    /**
     * Builds a model from a Locations record whose latitude and longitude strings are scaled by
     * 10000. They are divided back down both for the geo hash and for the stored lat/lng, so
     * 437000 becomes "43.7".
     */
    fun createLocationMarketModel(location: Locations, country: String): LocationMarketModel {

        var latLonGeoHash = GeoHashUtil.encode(
            convertLatlonToDouble(location.latitude().toString()),
            convertLatlonToDouble(location.longitude().toString()),
            GEO_HASH_PRECISION
        )
        // Distance unit is "miles" only for the US, compared ignoring case, so "US" and "us" both
        // match. Every other country gets "km".
        var distanceUnit = "km"
        if (country.equals(US, true)) {
            distanceUnit = "miles"
        }
        // description() fills both the first and the last slot. The language is the device's
        // default locale language, not the market's.
        return LocationMarketModel(
            location.description(),
            location.name(),
            location.dmaId(),
            location.marketId(),
            location.marketName(),
            Locale.getDefault().language,
            latLonGeoHash,
            distanceUnit,
            convertLatlonToDouble(location.latitude()).toString(),
            convertLatlonToDouble(location.longitude())
                .toString(),
            country,
            location.description()
        )
    }

    /**
     * Builds a model from an already resolved market id and plain degree coordinates. Unlike the
     * Locations overload, no scaling is applied.
     */
    fun createLocationMarketModel(
        marketId: MarketId,
        latitude: Double,
        longitude: Double,
        countryCode: String,
        city: String
    ): LocationMarketModel {
        var latLonGeoHash = GeoHashUtil.encode(latitude, longitude, GEO_HASH_PRECISION)
        var distanceUnit = "km"
        if (countryCode.equals(US, true)) {
            distanceUnit = "miles"
        }
        // The country is normalised through countryCode, so city "Leeds" with "GB" gives
        // description "Leeds, UK" and country "UK". The distance-unit check above still uses the
        // raw code.
        return LocationMarketModel(
            "$city, ${countryCode(countryCode)}",
            city,
            "",
            marketId.id,
            marketId.marketName,
            Locale.getDefault().language,
            latLonGeoHash,
            distanceUnit,
            latitude.toString(),
            longitude.toString(),
            countryCode(countryCode),
            "$city, ${countryCode(countryCode)}"
        )
    }

    /**
     * Maps only the exact strings "GB" and "gb" to "UK" and "uk". Mixed case such as "Gb" and
     * every other code are returned unchanged.
     */
    fun countryCode(countryCode: String): String {
        return if (countryCode == "GB") {
            "UK"
        } else if (countryCode == "gb") {
            "uk"
        } else {
            countryCode
        }
    }

    /**
     * Builds a model from a prepurchase Location, using localizedName for description, display
     * name and selected location. Its coordinates are degrees, used as given, and its countryCode
     * is not passed through countryCode.
     */
    fun createLocationMarketModel(location: Location): LocationMarketModel {

        var latLonGeoHash = GeoHashUtil.encode(
            location.latitude,
            location.longitude,
            GEO_HASH_PRECISION
        )
        var distanceUnit = "km"
        if (location.countryCode.equals(US, true)) {
            distanceUnit = "miles"
        }
        return LocationMarketModel(
            location.localizedName,
            location.localizedName,
            "",
            location.marketID,
            location.marketName,
            Locale.getDefault().language,
            latLonGeoHash,
            distanceUnit,
            location.latitude.toString(),
            location.longitude.toString(),
            location.countryCode,
            location.localizedName
        )
    }

    /**
     * Parses the string as a Double and divides by 10000, so "-794000" gives -79.4. A non-numeric
     * string throws NumberFormatException to the caller.
     */
    private fun convertLatlonToDouble(latlon: String): Double {
        return latlon.toDouble() / 10000
    }

    /**
     * Makes the given model the app's current market. addToHistory is nullable, and only an
     * explicit true records it in the location history.
     */
    fun changeMarket(locationMarketModel: LocationMarketModel, addToHistory: Boolean? = false) {
        Log.i("XXX", "LocationManagerUtil changeMarket locationMarketModel: $locationMarketModel")
        UserPreference.setGlobalCountry(SharedToolkit.getApplicationContext(), locationMarketModel.countryCode)
        var latLonHistory = LatLon(locationMarketModel.latitude.toDouble(), locationMarketModel.longitude.toDouble())
        MarketLocationManager.setMarketLocation(SharedToolkit.getApplicationContext(), latLonHistory)
        // The market id is a String. It is stored as the current numeric id only when it parses as
        // an Int, so a non-numeric id leaves the previous stored id in place.
        if (locationMarketModel.marketId.toIntOrNull() != null) {
            MarketLocationManager.setCurrentMarketId(SharedToolkit.getApplicationContext(), locationMarketModel.marketId.toInt())
        }
        MarketLocationManager.setCurrentLocationName(SharedToolkit.getApplicationContext(), locationMarketModel.marketName)
        MarketLocationManager.setCurrentLocation(
                SharedToolkit.getApplicationContext(),
                locationMarketModel.latitude.toDouble(),
                locationMarketModel.longitude.toDouble()
        )
        MarketLocationManager.setLocationMarketModel(locationMarketModel)
        if (addToHistory == true) {
            MarketLocationManager.updateLocationHistory(locationMarketModel)
        }
        // The tracker gets the raw string values from the model, not the parsed doubles.
        SharedToolkit.getLocationTracker().marketChange(
            LocationTracker.LocationSearchParams(
                locationMarketModel.marketId,
                locationMarketModel.marketName,
                locationMarketModel.latitude,
                locationMarketModel.longitude,
                locationMarketModel.countryCode
            )
        )

        // SharedToolkit is updated last, after MarketLocationManager and the tracker.
        SharedToolkit.setCurrentLocationMarketModel(locationMarketModel)
    }

    /**
     * Picks a raw resource id. A known country with MARKET_NAMES gets its own names file, for
     * example ("de", MARKET_NAMES) gives market_names_de. An unknown country with MARKET_NAMES
     * gets market_names_us. Every other type, null included, gets market_bounding_boxes_na
     * whatever the country.
     */
    private fun getFileID(country: String, type: String?): Int {
        return if (COUNTRY_CODE_MARKET_NAME_MAP.containsKey(country)) {
            when (type) {
                MARKET_NAMES -> {
                    COUNTRY_CODE_MARKET_NAME_MAP[country]!!
                }
                BOUNDING_BOX -> {
                    R.raw.market_bounding_boxes_na
                }
                else -> {
                    R.raw.market_bounding_boxes_na
                }
            }
        } else {
            if (type == MARKET_NAMES) {
                R.raw.market_names_us
            } else {
                R.raw.market_bounding_boxes_na
            }
        }
    }

    /**
     * returns the app supported market id.
     */
    private fun getAppDefaultMarketID(context: Context): MarketId {
        // The global country is lowercased here, so "DE" and "de" select the same string
        // resources. Unmatched codes fall back to the US name and id.
        var globalCountry = UserPreference.getGlobalCountry(context)
        var defaultMarketName = when (globalCountry.lowercase()) {
            AE -> context.getString(R.string.default_app_market_name_ae)
            AT -> context.getString(R.string.default_app_market_name_at)
            AU -> context.getString(R.string.default_app_market_name_au)
            BE -> context.getString(R.string.default_app_market_name_be)
            CA -> context.getString(R.string.default_app_market_name_ca)
            CH -> context.getString(R.string.default_app_market_name_ch)
            CZ -> context.getString(R.string.default_app_market_name_cz)
            DE -> context.getString(R.string.default_app_market_name_de)
            DK -> context.getString(R.string.default_app_market_name_dk)
            ES -> context.getString(R.string.default_app_market_name_es)
            FI -> context.getString(R.string.default_app_market_name_fi)
            IE -> context.getString(R.string.default_app_market_name_ie)
            MX -> context.getString(R.string.default_app_market_name_mx)
            NL -> context.getString(R.string.default_app_market_name_nl)
            NO -> context.getString(R.string.default_app_market_name_no)
            NZ -> context.getString(R.string.default_app_market_name_nz)
            PL -> context.getString(R.string.default_app_market_name_pl)
            SE -> context.getString(R.string.default_app_market_name_se)
            UK -> context.getString(R.string.default_app_market_name_uk)
            ZA -> context.getString(R.string.default_app_market_name_za)
            else -> context.getString(R.string.default_app_market_name_us)
        }

        var defaultMarketID = when (globalCountry.lowercase()) {
            AE -> context.getString(R.string.default_app_market_id_ae)
            AT -> context.getString(R.string.default_app_market_id_at)
            AU -> context.getString(R.string.default_app_market_id_au)
            BE -> context.getString(R.string.default_app_market_id_be)
            CA -> context.getString(R.string.default_app_market_id_ca)
            CH -> context.getString(R.string.default_app_market_id_ch)
            DE -> context.getString(R.string.default_app_market_id_de)
            DK -> context.getString(R.string.default_app_market_id_dk)
            ES -> context.getString(R.string.default_app_market_id_es)
            FI -> context.getString(R.string.default_app_market_id_fi)
            IE -> context.getString(R.string.default_app_market_id_ie)
            MX -> context.getString(R.string.default_app_market_id_mx)
            NL -> context.getString(R.string.default_app_market_id_nl)
            NO -> context.getString(R.string.default_app_market_id_no)
            NZ -> context.getString(R.string.default_app_market_id_nz)
            PL -> context.getString(R.string.default_app_market_id_pl)
            SE -> context.getString(R.string.default_app_market_id_se)
            UK -> context.getString(R.string.default_app_market_id_uk)
            US -> context.getString(R.string.default_app_market_id_us)
            ZA -> context.getString(R.string.default_app_market_id_za)
            else -> context.getString(R.string.default_app_market_id_us)
        }

        // Id and name come from two separate when blocks that must list the same countries to stay
        // paired.
        return MarketId(defaultMarketID, defaultMarketName)
    }


    /**
     * returns the app supported market center lat lon.
     */
    private fun getDefaultMarketLatLon(context: Context, domain: String): LatLon {
        // The domain is matched as given, without lowercasing, so only lowercase codes reach their
        // own entry. Anything else gets the US centre.
        var defaultMarketlatlon = when (domain) {
            AE -> context.getString(R.string.default_app_market_latlon_ae)
            AT -> context.getString(R.string.default_app_market_latlon_at)
            AU -> context.getString(R.string.default_app_market_latlon_au)
            BE -> context.getString(R.string.default_app_market_latlon_be)
            CA -> context.getString(R.string.default_app_market_latlon_ca)
            CH -> context.getString(R.string.default_app_market_latlon_ch)
            CZ -> context.getString(R.string.default_app_market_latlon_cz)
            DE -> context.getString(R.string.default_app_market_latlon_de)
            DK -> context.getString(R.string.default_app_market_latlon_dk)
            ES -> context.getString(R.string.default_app_market_latlon_es)
            FI -> context.getString(R.string.default_app_market_latlon_fi)
            IE -> context.getString(R.string.default_app_market_latlon_ie)
            MX -> context.getString(R.string.default_app_market_latlon_mx)
            NL -> context.getString(R.string.default_app_market_latlon_nl)
            NO -> context.getString(R.string.default_app_market_latlon_no)
            NZ -> context.getString(R.string.default_app_market_latlon_nz)
            PL -> context.getString(R.string.default_app_market_latlon_pl)
            SE -> context.getString(R.string.default_app_market_latlon_se)
            UK -> context.getString(R.string.default_app_market_latlon_uk)
            ZA -> context.getString(R.string.default_app_market_latlon_za)
            else -> context.getString(R.string.default_app_market_latlon_us)
        }

        return parseLatLonFromString(defaultMarketlatlon)
    }

    /**
     * Expects exactly "lat,lon" with optional spaces, so "-33.87, 151.21" gives LatLon(-33.87,
     * 151.21). Any other comma count or a non-numeric part returns LatLon(0.0, 0.0) instead of
     * throwing.
     */
    private fun parseLatLonFromString(latLonString: String): LatLon {
        var value = latLonString.split(",")
        var latLon = LatLon(0.0, 0.0)

        if (value.size == 2) {

            try {
                return LatLon(value[0].trim().toDouble(), value[1].trim().toDouble())
            } catch (e: NumberFormatException) {
                // No need to print stack trace
                return latLon
            }
        } else {
            return latLon
        }
    }


    /**
     * The string-resource default is computed up front so that every failure path below can return
     * it.
     */
    private fun getDefaultMarketID(context: Context, country: String): MarketId {

        var appDefaultMarketId = getAppDefaultMarketID(context)

        try {
            // The adapter reads the file as a JSON object whose values are lists of MarketId. Only
            // the "markets" key is used.
            val jsonAdapter = Moshi.Builder()
                .build()
                .adapter<Map<String?, List<MarketId>>>(
                    Types.newParameterizedType(
                        MutableMap::class.java, String::class.java,
                        Types.newParameterizedType(
                            MutableList::class.java, MarketId::class.java
                        )
                    )
                )

            // The stream opened from getFileID is closed by use even when parsing throws.
            val market = context.resources.openRawResource(getFileID(country, MARKET_NAMES))
                .use { jsonAdapter.fromJson(it.source().buffer()) }

            // Returns the first market in the list. A missing key, a null parse result or an empty
            // list all yield appDefaultMarketId; the labelled return exits the whole function from
            // inside run.
            return market?.get("markets")?.run {
                if (isEmpty()) {
                    return@getDefaultMarketID appDefaultMarketId
                }
                firstOrNull()
            } ?: appDefaultMarketId

        } catch (e: IOException) {
            // Any read or parse failure is only printed, and control falls through to the
            // string-resource default.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return appDefaultMarketId
    }


    /**
     * The country order is: the resource configuration's first locale; then, on non-CDMA phones,
     * the network country; on CDMA phones, the SIM country and then the default locale. Codes from
     * telephony must be exactly two characters. Any exception, or no match on the path taken,
     * gives "us".
     */
    private fun getUserCountry(context: Context): String {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val locale = context.resources.configuration.locales[0]
            var simCountry = tm.simCountryIso
            if (locale.country.isNotEmpty()) {
                // A locale of en_CA returns "ca" here without consulting telephony at all.
                return locale.country.lowercase(Locale.getDefault())
            } else {
                // On a non-CDMA phone without a usable network code, neither the SIM nor the
                // default locale is tried, and the result is "us".
                if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    val country = tm.networkCountryIso
                    if (country != null && country.length == 2) { // network country code is available
                        return country.lowercase(Locale.ROOT)
                    }
                } else {
                    if (simCountry != null && simCountry.length == 2) { // SIM country code is available
                        return simCountry.lowercase(Locale.ROOT)
                    } else if (Locale.getDefault().country.isNotEmpty()) {
                        return Locale.getDefault().country.lowercase(Locale.getDefault())
                    }
                }
            }
        } catch (e: Exception) {
        }

        return "us"
    }

    /**
     * True only when both the current and the app-launch models exist and their country codes
     * differ, compared exactly and case-sensitively.
     */
    fun shouldUpdateWebViewCountry(): Boolean {
        var locationMarketModel = MarketLocationManager.getLocationMarketModel()
        var appLaunchLocationMarketModel = MarketLocationManager.getAppLaunchLocationMarketModel()
        return ((appLaunchLocationMarketModel != null) && (locationMarketModel != null) && (locationMarketModel.countryCode != appLaunchLocationMarketModel.countryCode))
    }

    /**
     * Returns "" when no app-launch model has been stored.
     */
    fun getAutolocatedCountry(): String {
        var appLaunchLocationMarketModel = MarketLocationManager.getAppLaunchLocationMarketModel()
        return appLaunchLocationMarketModel?.countryCode ?: ""
    }

    /**
     * Returns the global country only when it differs from the country whose default market name
     * matches the current default model. For example, a default model named as the CA default with
     * global country "us" returns "us". It returns null if they match or the name is not a default
     * market name. This runs the full getDefaultLocationMarketModel, including resource reads.
     */
    fun countryForCurrentDefaultMarket(context: Context): String? {
        var currentDefaultMarket = getDefaultLocationMarketModel()
        var currentGlobalCountry = UserPreference.getGlobalCountry(context).lowercase()
        val currentAppDefaultCountry = countryForMarket(context, currentDefaultMarket.marketName) ?: return null
        return if (currentGlobalCountry != currentAppDefaultCountry) {
            currentGlobalCountry
        } else {
            null
        }
    }

    /**
     * Branch conditions are resource strings, so they are checked in order and the first equal one
     * wins. A name matching none of them, such as a non-default city, gives null.
     */
    private fun countryForMarket(context: Context, marketName: String): String? {
        when (marketName) {
            context.getString(R.string.default_app_market_name_ca) -> return CA
            context.getString(R.string.default_app_market_name_us) -> return US
            context.getString(R.string.default_app_market_name_au) -> return AU
            context.getString(R.string.default_app_market_name_nz) -> return NZ
            context.getString(R.string.default_app_market_name_mx) -> return MX
            context.getString(R.string.default_app_market_name_uk) -> return UK
            context.getString(R.string.default_app_market_name_ie) -> return IE
            context.getString(R.string.default_app_market_name_at) -> return AT
            context.getString(R.string.default_app_market_name_pl) -> return PL
            context.getString(R.string.default_app_market_name_no) -> return NO
            context.getString(R.string.default_app_market_name_fi) -> return FI
            context.getString(R.string.default_app_market_name_be) -> return BE
            context.getString(R.string.default_app_market_name_cz) -> return CZ
            context.getString(R.string.default_app_market_name_se) -> return SE
            context.getString(R.string.default_app_market_name_za) -> return ZA
            context.getString(R.string.default_app_market_name_es) -> return ES
            context.getString(R.string.default_app_market_name_de) -> return DE
            context.getString(R.string.default_app_market_name_ae) -> return AE
            context.getString(R.string.default_app_market_name_nl) -> return NL
            context.getString(R.string.default_app_market_name_ch) -> return CH
            context.getString(R.string.default_app_market_name_dk) -> return DK
        }
        return null
    }

    /**
     * Use a default location
     * case 1: A market change was requested through country selection, then return the app default model
     * else
     * case 2: The user has already changed the market of the app in the previous session, then return the stored model
     * else
     * case 3: A LocationMarketModel found during the app launch screen or from the IP address matches the global country, then return it
     * else
     * case 4: Use the default market derived from auto location, if it has a market name
     * else
     * case 5: Use the fixed app marketname, marketId, and latlon
     */
    fun getDefaultLocationMarketModel(): LocationMarketModel {
        // Every candidate below is built eagerly before the decision chain, so each call parses up
        // to two market-name JSON files even when an earlier case returns.
        var context = SharedToolkit.getApplicationContext()
        var globalCountry = UserPreference.getGlobalCountry(context)
        // appMarketId follows the global-country preference, while autoMarketId follows the device
        // country from getUserCountry; the two may name different countries.
        var appMarketId: MarketId = getDefaultMarketID(context, globalCountry)
        var appMarketLatLon: LatLon =
            getDefaultMarketLatLon(context, globalCountry)
        var autoMarketId: MarketId = getDefaultMarketID(
            context,
            LocationManagerUtil.getUserCountry(context)
        )

        var storedAppLocationMarketModel = MarketLocationManager.getLocationMarketModel()
        var appLaunchLocationMarketModel = MarketLocationManager.getAppLaunchLocationMarketModel()
        var ipAddressLocationMarketModel = MarketLocationManager.getIPAddressLocationMarketModel()

        // Names and the market id come from appMarketId and use autoMarketId only when those are
        // null. The coordinates always come from the global country.
        var locationMarketModelUserAuto = LocationMarketModel(
            description = appMarketId.marketName ?: autoMarketId.marketName
            ?: "" ,
            displayName = appMarketId.marketName ?: autoMarketId.marketName ?: "",
            dmaId = "",
            marketID = appMarketId.id ?: autoMarketId.id
            ?: "" ,
            marketName = appMarketId.marketName ?: autoMarketId.marketName ?: "",
            currentLanguage = "",
            geoHash = "",
            unit = "",
            lat = appMarketLatLon.lat.toString(),
            lng = appMarketLatLon.lon.toString(),
            country = globalCountry,
            userSelectedLocation = appMarketId.marketName ?: autoMarketId.marketName ?: ""
        )

        // Built only from appMarketId; the repeated elvis operands add nothing beyond the
        // empty-string fallback. Its coordinates are the same global-country centre as the auto
        // model.
        var locationMarketModelAppDefault = LocationMarketModel(
            description = appMarketId.marketName ?: appMarketId.marketName ?: "",
            displayName = appMarketId.marketName ?: appMarketId.marketName ?: "",
            dmaId = "",
            marketID = appMarketId.id
            ?: "" ,
            marketName = appMarketId.marketName ?: appMarketId.marketName ?: "",
            currentLanguage = "",
            geoHash = "",
            unit = "",
            lat = appMarketLatLon.lat.toString(),
            lng = appMarketLatLon.lon.toString(),
            country = globalCountry,
            userSelectedLocation = appMarketId.marketName ?: appMarketId.marketName ?: ""
        )

        // These log lines are diagnostics only and do not affect which model is returned.
        Log.i(javaClass.simpleName, "**********************************************************")
        Log.i(javaClass.simpleName, "**********************************************************")
        Log.i(
            javaClass.simpleName,
            "XXXX-Previous stored location: ${storedAppLocationMarketModel?.name}"
        )
        Log.i(
            javaClass.simpleName,
            "XXXX-User Auto location: ${appLaunchLocationMarketModel?.name}"
        )
        Log.i(
            javaClass.simpleName,
            "XXXX-IP Address location: ${ipAddressLocationMarketModel?.name}"
        )
        Log.i(
            javaClass.simpleName,
            "XXXX-Device Default location: ${locationMarketModelUserAuto.name}"
        )
        Log.i(
            javaClass.simpleName,
            "XXXX-App Default location: ${locationMarketModelAppDefault.name}"
        )
        Log.i(
            javaClass.simpleName,
            "XXXX-App CountrySelectionManager.hasRequestedMarketChange: ${CountrySelectionManager.hasRequestedMarketChange}"
        )
        Log.i(
            javaClass.simpleName,
            "** fin ** fin ** fin ** fin ** fin ** fin ** fin ** fin ** fin ** fin ** fin **"
        )

        // A stored model whose market id equals this resource value is not reused as a previous
        // selection.
        var mfxMarketId = context.getString(R.string.default_app_market_id_mfx)


        // Country comparisons here are exact and case-sensitive against the stored preference. An
        // app-launch or IP model whose code differs only in case is skipped.
        if (CountrySelectionManager.hasRequestedMarketChange) {
            return locationMarketModelAppDefault
        } else if ((storedAppLocationMarketModel != null && storedAppLocationMarketModel.marketId != mfxMarketId)) {
            return storedAppLocationMarketModel
        } else if ((appLaunchLocationMarketModel != null) && (appLaunchLocationMarketModel.countryCode == globalCountry)) {
            return appLaunchLocationMarketModel
        } else if ((ipAddressLocationMarketModel != null) && (ipAddressLocationMarketModel.countryCode == globalCountry)) {
            return ipAddressLocationMarketModel
        } else if (locationMarketModelUserAuto.marketName.isNotEmpty()) {
            return locationMarketModelUserAuto
        } else {
            return locationMarketModelAppDefault
        }
    }
}
