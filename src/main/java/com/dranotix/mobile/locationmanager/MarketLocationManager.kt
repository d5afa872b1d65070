/*
 * A process-wide singleton that routes location and market requests to separate providers. Stored
 * market, city, location and history values go to a MarketStorageProvider, city suggestions go to
 * a LocalCitySuggestionProvider, market lookups go to local, web or MarketLookupProvider helpers,
 * alert dialogs go to MarketChangeAlertProvider, and device location and geocoding go to a
 * CoreLocationManager. Most members forward their arguments unchanged, so every caller shares the
 * same provider instances. with must run before any method that uses coreLocationManager, because
 * that lateinit property throws UninitializedPropertyAccessException if read earlier. The only
 * logic of its own is unwrapping the web market response and the location-change prompt rules
 * built on the app-launch and last-declined market ids.
 */
package com.dranotix.mobile.locationmanager

import android.app.Dialog
import android.content.Context
import android.location.Address
import android.location.Location
import com.obrenor.app.model.LatLon
import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.locationmanager.citysuggestionprovider.LocalCitySuggestionProvider
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager
import com.dranotix.mobile.locationmanager.marketchangealertprovider.MarketChangeAlertProvider
import com.dranotix.mobile.locationmanager.marketlookupprovider.LocalMarketLookup
import com.dranotix.mobile.locationmanager.marketlookupprovider.MarketLookupProvider
import com.dranotix.mobile.locationmanager.marketlookupprovider.WebMarketLookup
import com.dranotix.mobile.locationmanager.marketstorageprovider.MarketStorageProvider
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import com.dranotix.mobile.locationmanager.providerprotocols.MarketLookupCallback
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.MarketData
import java.util.Locale

object MarketLocationManager {
    /**
     * Every stored-value getter and setter in this object delegates to this one provider, which is
     * created when the object is first accessed.
     */
    val mMarketStorageProvider = MarketStorageProvider()
    val mMarketChangeAlertProvider = MarketChangeAlertProvider()
    val mLocalCitySuggestionProvider = LocalCitySuggestionProvider()
    /**
     * The two lookups are vars that can be reassigned from outside. Each call reads the current
     * value, so a replacement takes effect for later lookups.
     */
    var localMarketLookup = LocalMarketLookup()
    var webMarketLookup = WebMarketLookup()
    /**
     * Assigned only by with. isLocationEnabled, hasLocationPermissions, the location-update calls,
     * the geocoders and getMessageFromFailure all throw if they are called before with.
     */
    lateinit var coreLocationManager: CoreLocationManager
    lateinit var locale: Locale

    /**
     * Each call builds a fresh CoreLocationManager and replaces any earlier one, so later calls go
     * to the instance for the most recent context and locale.
     */
    fun with(context: Context, locale: Locale) {
        coreLocationManager = CoreLocationManager(context, locale)
        this.locale = locale
    }

    fun getCities(context: Context): List<String>? {
        return mLocalCitySuggestionProvider.getCities(context)
    }

    fun getMarketLocation(context: Context): LatLon? {
        return mMarketStorageProvider.getMarketLocation(context)
    }

    fun setMarketLocation(context: Context, latLon: LatLon?) {
        mMarketStorageProvider.setMarketLocation(context, latLon)
    }

    /**
     * This call, along with the search-history, location-history and model accessors, takes no
     * Context, unlike most storage calls here.
     */
    fun clearGeoLocation() {
        mMarketStorageProvider.clearGeoLocation()
    }

    fun isAutoLocationEnabled(context: Context): Boolean {
        return mMarketStorageProvider.isAutoLocationEnabled(context)
    }

    fun setAutoLocationEnabled(isAutoLocationEnabled: Boolean) {
        mMarketStorageProvider.setAutoLocationEnabled(isAutoLocationEnabled)
    }

    fun getCurrentLocationName(context: Context): String {
        return mMarketStorageProvider.getCurrentLocationName(context)
    }

    fun setCurrentLocationName(context: Context, currentLocationName: String) {
        mMarketStorageProvider.setCurrentLocationName(context, currentLocationName)
    }

    fun setCurrentMarketId(context: Context, currentMarketId: Int) {
        mMarketStorageProvider.setCurrentMarketId(context, currentMarketId)
    }

    fun getCurrentMarketId(context: Context?): Int {
        return mMarketStorageProvider.getCurrentMarketId(context)
    }

    fun getLocationAbbrevString(context: Context): String {
        return mMarketStorageProvider.getLocationAbbrevString(context)
    }

    fun getCurrentLocation(context: Context): LatLon? {
        return mMarketStorageProvider.getCurrentLocation(context)
    }

    fun setCurrentLocation(context: Context, latitude: Double, longitude: Double) {
        mMarketStorageProvider.setCurrentLocation(context, latitude, longitude)
    }

    fun updateLocationSearchHistory(cityState: String) {
        mMarketStorageProvider.updateLocationSearchHistory(cityState)
    }

    fun getLocationSearchHistory(): List<String>? {
        return mMarketStorageProvider.getLocationSearchHistory()
    }

    fun clearLocationSearchHistory() {
        mMarketStorageProvider.clearLocationSearchHistory()
    }

    fun setMarket(context: Context, market: String) {
        mMarketStorageProvider.setMarket(context, market)
    }

    fun getMarket(context: Context): String {
        return mMarketStorageProvider.getMarket(context)
    }

    fun setCity(context: Context, city: String) {
        mMarketStorageProvider.setCity(context, city)
    }

    fun getCity(context: Context): String {
        return mMarketStorageProvider.getCity(context)
    }

    fun setState(context: Context, state: String) {
        mMarketStorageProvider.setState(context, state)
    }

    fun getState(context: Context): String {
        return mMarketStorageProvider.getState(context)
    }

    fun getCountry(context: Context): String {
        return mMarketStorageProvider.getCountry(context)
    }

    fun setCountry(context: Context, country: String) {
        mMarketStorageProvider.setCountry(context, country)
    }

    fun setDefaultMarketId(context: Context, currentMarketId: Int) {
        mMarketStorageProvider.setDefaultMarketId(context, currentMarketId)
    }

    fun getDefaultMarketId(context: Context?): Int {
        return mMarketStorageProvider.getDefaultMarketId(context)
    }

    fun setDefaultMarketName(context: Context, defaultMarketName: String) {
        mMarketStorageProvider.setDefaultMarketName(context, defaultMarketName)
    }

    fun setDefaultMarketNameEs(context: Context, defaultMarketNameEs: String) {
        mMarketStorageProvider.setDefaultMarketNameEs(context, defaultMarketNameEs)
    }

    fun getDefaultMarketName(context: Context?): String? {
        return mMarketStorageProvider.getDefaultMarketName(context)
    }

    /**
     * This is a call on the MarketLookupProvider type itself, not on an instance held here, so
     * reassigning localMarketLookup or webMarketLookup does not change address processing.
     */
    fun processAddressMarket(address: Address, callback: CityMarketLookupCallback) {
        MarketLookupProvider.processAddressMarket(address, callback)
    }

    /**
     * Returns the lookup result directly, unlike fetchMarketData, which reports only through a
     * callback.
     */
    fun getMarketIdForInterNational(loc: LatLon): MarketId {
        return localMarketLookup.getMarketIdForInterNational(loc)
    }

    /**
     * Adapts the web lookup's NetworkCallback to a MarketLookupCallback, so callers see only the
     * first market's id and name, or a bare failure with no details.
     */
    fun fetchMarketData(
        country: String,
        latitude: Double,
        longitude: Double,
        callback: MarketLookupCallback
    ) {
        webMarketLookup.fetchMarketData(
            country,
            latitude,
            longitude,
            object : NetworkCallback<MarketData> {
                override fun onSuccess(result: MarketData?) {
                    // A null result, a null location list and an empty list are all treated as
                    // failure, so get(0) below always has an element to read.
                    if (result == null || result.locations() == null || result.locations().isEmpty()) {
                        callback.onFail()
                    } else {
                        // When several locations come back, only the first is used. Its id is
                        // passed on as a String, not parsed into the Int that setCurrentMarketId
                        // takes.
                        val marketId: String = result.locations().get(0).marketId()
                        val marketName: String = result.locations().get(0).marketName()

                        callback.onSuccess(marketId, marketName)
                    }
                }

                // The NetworkFailure is dropped, so callers cannot tell a network error from an
                // empty result.
                override fun onFail(error: NetworkFailure) {
                    callback.onFail()
                }
            })
    }

    fun updateLocationHistory(locationMarketModel: LocationMarketModel) {
        mMarketStorageProvider.updateLocationHistory(locationMarketModel)
    }

    fun getLocationMarketModel(): LocationMarketModel? {
        return mMarketStorageProvider.getLocationMarketModel()
    }

    fun setLocationMarketModel(locationMarketModel: LocationMarketModel) {
        mMarketStorageProvider.setLocationMarketModel(locationMarketModel)
    }

    fun getLocationHistory(): List<LocationMarketModel>? {
        return mMarketStorageProvider.getLocationHistory()
    }

    /**
     * True only when auto-location is on, the stored app-launch market id differs from the current
     * one, and that launch id is not the last declined one. Example: current 27, launch 35 and
     * declined 35 give false; after acceptLocationChange sets the declined id to 0, the same ids
     * give true.
     */
    fun shouldShowLocationChangePrompt(context: Context): Boolean {
        return (isAutoLocationEnabled(context)
                && getCurrentMarketId(context) != getAppLaunchMarketId(context)
                && getAppLaunchMarketId(context) != mMarketStorageProvider.getLastDeclinedMarketId(
            context
        ))
    }

    fun setAppLaunchLocationMarketModel(locationMarketModel: LocationMarketModel) {
        mMarketStorageProvider.setAppLaunchLocationMarketModel(locationMarketModel)
    }

    fun getAppLaunchLocationMarketModel(): LocationMarketModel? {
        return mMarketStorageProvider.getAppLaunchLocationMarketModel()
    }

    fun setIPAddressLocationMarketModel(locationMarketModel: LocationMarketModel) {
        mMarketStorageProvider.setIPAddressLocationMarketModel(locationMarketModel)
    }

    fun getIPAddressLocationMarketModel(): LocationMarketModel? {
        return mMarketStorageProvider.getIPAddressLocationMarketModel()
    }

    fun getAppLaunchMarketId(context: Context): Int {
        return mMarketStorageProvider.getAppLaunchMarketId(context)
    }

    fun setAppLaunchMarketId(context: Context, marketId: Int) {
        mMarketStorageProvider.setAppLaunchMarketId(context, marketId)
    }

    /**
     * Only the declined id is reset. The current market id is not changed, so callers must store
     * the new market separately or the prompt condition can still hold.
     */
    fun acceptLocationChange(context: Context) {
        mMarketStorageProvider.setLastDeclinedMarketId(context, 0)
    }

    /**
     * Records the app-launch market id as declined, so the prompt stays hidden until the
     * app-launch id changes or acceptLocationChange clears it.
     */
    fun declineLocationChange(context: Context) {
        mMarketStorageProvider.setLastDeclinedMarketId(
            context,
            mMarketStorageProvider.getAppLaunchMarketId(context)
        )
    }

    /**
     * Returns nothing and only hands the dialog to the alert provider's marketIDChangeAlertDialog.
     */
    fun getMarketChangeAlertProvider(dialog: Dialog) {
        mMarketChangeAlertProvider.marketIDChangeAlertDialog(dialog)
    }

    fun isLocationEnabled(): Boolean {
        return coreLocationManager.isLocationEnabled()
    }

    fun hasLocationPermissions(): Boolean {
        return coreLocationManager.hasLocationPermissions()
    }

    /**
     * The declared exceptions matter to Java callers. Kotlin callers are not forced to catch them,
     * so a missing permission or unavailable location reaches the caller as a thrown exception
     * unless it is handled.
     */
    @Throws(
        CoreLocationManager.LocationUnavailableException::class,
        CoreLocationManager.NoLocationPermissionException::class
    )
    fun startLocationUpdate(locatorCallback: LocatorCallback) {
        coreLocationManager.startLocationUpdate(locatorCallback)
    }

    fun stopLocationUpdate() {
        coreLocationManager.stopLocationUpdate()
    }

    fun forwardGeocode(address: String, geocoderCallback: GeocoderCallback) {
        coreLocationManager.forwardGeocode(address, geocoderCallback)
    }

    fun reverseGeocode(location: Location, geocoderCallback: GeocoderCallback) {
        coreLocationManager.reverseGeocode(location, geocoderCallback)
    }

    fun getMessageFromFailure(message: String, cause: Exception?): String {
        return coreLocationManager.getMessageFromFailure(message, cause)
    }

    /**
     * A plain holder for a LocationMarketModel. Nothing in this object creates or sends it.
     */
    class LocationMarketFoundEvent(val event: LocationMarketModel)
}
