/*
 * Resolves a market model for a city or for the device's current location. Cities outside North
 * America get a market from locally stored bounding boxes and a default market. North American
 * cities are looked up through the remote API on the IO dispatcher. Coordinates are sent to the
 * API as integers scaled by COORDINATE_SCALE, and the coordinates that come back are divided by
 * the same scale before the model is built. Outcomes are wrapped in Result, and the API path turns
 * any caught Exception into a failure.
 */
package com.dranotix.mobile.feature.location.data

import android.content.Context
import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.util.roundUp
import com.dranotix.mobile.core.data.utils.CountryCodes
import com.dranotix.mobile.feature.location.data.model.Location
import com.dranotix.mobile.feature.location.data.provider.LocationProvider
import com.dranotix.mobile.feature.location.data.remote.LocationMarketApiService
import com.dranotix.mobile.feature.location.domain.model.City
import com.dranotix.mobile.feature.location.domain.repository.CitiesRepository
import com.dranotix.mobile.feature.location.domain.repository.LocationMarketRepository
import com.dranotix.mobile.locationmanager.util.BoundingBoxUtils
import com.dranotix.mobile.locationmanager.util.GeoHashUtil
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Resolves a [LocationMarketModel] for a city or for the current location.
 *
 * For cities outside North America resolution is local:
 * 1. Locally stored bounding boxes identify a market id for the city coordinates.
 * 2. When no box matches, [LocationManagerUtil.getDefaultLocationMarketModel]
 *    is used as the fallback market id/name, then
 *    [LocationManagerUtil.createLocationMarketModel] builds the model.
 * 3. The market id must be [MFX_MARKET_ID] or a positive number.
 * North American cities call the location/market API with rounded lat/lng.
 */
class LocationMarketRepositoryImpl(
    private val context: Context,
    private val locationMarketApiService: LocationMarketApiService,
    private val citiesRepository: CitiesRepository,
    private val ioDispatcher: CoroutineDispatcher
) : LocationMarketRepository {

    /**
     * Built only on first access, which happens in getMarketForCurrentLocation.
     */
    val locationProvider: LocationProvider by lazy {
        LocationProvider(context)
    }

    override suspend fun getMarketForCity(city: City): Result<LocationMarketModel> {
        if (!CountryCodes.isNorthAmerica(city.countryCode)) {
            val boundingBoxes = BoundingBoxUtils.getBoundingBoxesLocally(context)
            // Without stored boxes the id is 0, which falls through to the default market below.
            val computedMarketId = if (boundingBoxes != null) {
                BoundingBoxUtils.findMarketId(
                    lat = city.lat,
                    lon = city.lng,
                    boxes = boundingBoxes
                )
            } else {
                0
            }
            val defaultLocationMarketModel = LocationManagerUtil.getDefaultLocationMarketModel()
            // A positive box match keeps the default market's name. For example, a match of 42
            // gives MarketId("42", default name).
            val market = if (computedMarketId > 0) {
                MarketId(computedMarketId.toString(), defaultLocationMarketModel.marketName)
            } else {
                MarketId(defaultLocationMarketModel.marketId, defaultLocationMarketModel.marketName)
            }
            // Accepts only MFX_MARKET_ID or a string that parses to a positive Int, so "0", "-3"
            // and "abc" fail. This also checks the default market's id when no box matched.
            if((market.id == MFX_MARKET_ID) || (market.id.toIntOrNull() != null && market.id.toInt() > 0)) {
                return Result.success(LocationManagerUtil.createLocationMarketModel(
                    marketId = market,
                    latitude = city.lat,
                    longitude = city.lng,
                    countryCode = city.countryCode,
                    city = city.name
                ))
            } else {
                return Result.failure(Exception("Invalid marketId"))
            }
        }

        return fetchMarket(city)
    }

    override suspend fun getMarketForCurrentLocation(): Result<LocationMarketModel> {
        // Fails early, before the popular cities are loaded.
        val current = locationProvider.getCurrentCity()
            ?: return Result.failure(Exception("No current location found"))
        val popularCities = citiesRepository.getPopularCities()
        // The model is built for this nearest popular city, not the raw device location, so its
        // coordinates and name are the city's.
        val nearest = locationProvider.findNearestSupportedCity(current, popularCities)
        return getMarketForCity(nearest)
    }

    private suspend fun fetchMarket(city: City): Result<LocationMarketModel> = withContext(ioDispatcher) {
        try {
            val latRounded = city.lat.roundUp(2)
            val lonRounded = city.lng.roundUp(2)
            val params = mutableMapOf<String, String>()
            params[KEY_BOUNDARY_COUNTRY] = city.countryCode
            // The rounded value is scaled and truncated by toInt. For example, 12.5 becomes
            // "125000" and -12.5 becomes "-125000".
            params[KEY_LATITUDE] = (latRounded * COORDINATE_SCALE).toInt().toString()
            params[KEY_LONGITUDE] = (lonRounded * COORDINATE_SCALE).toInt().toString()

            val response = locationMarketApiService.getMarketByLatLong(params)
            // A null response or an empty list yields "No location found". Only the first location
            // is used.
            val location = response?.locations?.firstOrNull()

            val model = if (location != null) {
                createLocationMarketModel(
                    city,
                    location,
                    city.countryCode
                )
            } else {
                null
            }

            if (model != null) {
                Result.success(model)
            } else {
                Result.failure(Exception("No location found"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun createLocationMarketModel(
        city: City,
        location: Location,
        country: String
    ): LocationMarketModel {
        // Reverses the request scaling, so 125000 becomes 12.5.
        val lat = location.latitude.toDouble() / COORDINATE_SCALE
        val lng = location.longitude.toDouble() / COORDINATE_SCALE
        // Uses the coordinates returned by the API, not the city's own lat/lng.
        val geoHash = GeoHashUtil.encode(lat, lng, GEO_HASH_PRECISION)
        // Only "us", in any case, gets miles. Every other country, Canada included, gets km.
        val unit = if ("us".equals(country, ignoreCase = true)) "miles" else "km"

        // The language is read from the default locale on each call. The id comes from the city,
        // while the other fields come from the API location.
        return LocationMarketModel(
            description = location.description,
            displayName = location.name,
            dmaId = location.dmaId.toString(),
            marketID = location.marketId.toString(),
            marketName = location.marketName,
            currentLanguage = Locale.getDefault().language,
            geoHash = geoHash,
            unit = unit,
            lat = lat.toString(),
            lng = lng.toString(),
            country = country,
            userSelectedLocation = location.description,
            id = city.id
        )
    }

    companion object {
        const val MFX_MARKET_ID = "MFX-ID"
        private const val KEY_BOUNDARY_COUNTRY = "boundary.country"
        private const val KEY_LATITUDE = "latitude"
        private const val KEY_LONGITUDE = "longitude"
        /**
         * The request encoding and the response decoding share this scale, so they must stay in
         * step.
         */
        private const val COORDINATE_SCALE = 10000
        private const val GEO_HASH_PRECISION = 4
    }
}
