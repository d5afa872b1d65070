/*
 * Stores and reads the app's location and market state, and keeps no mutable state of its own.
 * Most methods forward directly to UserPreference or ModelPreference. Its own logic covers three
 * things: the default market name, chosen by the global country; two market ids kept under this
 * class's keys in AppPreference's shared preferences; and the recent-location history. That
 * history is rebuilt on each update with the newest entry first, drops entries whose user-selected
 * location matches it ignoring case, and is capped at MAX_HISTORY_SIZE.
 */
package com.dranotix.mobile.locationmanager.marketstorageprovider

import android.content.Context
import android.util.Log
import com.obrenor.app.model.LatLon
import com.dranotix.android.shared.R
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.ModelPreference
import com.dranotix.android.shared.preferences.UserPreference

class MarketStorageProvider {

    fun setCity(context: Context, city: String) {
        return UserPreference.setCity(context, city)
    }

    fun getCity(context: Context): String {
        return UserPreference.getCity(context)
    }

    fun setState(context: Context, state: String) {
        return UserPreference.setState(context, state)
    }

    fun getState(context: Context): String {
        return UserPreference.getState(context)
    }

    fun getCountry(context: Context): String {
        return UserPreference.getCountry(context)
    }

    fun setCountry(context: Context, country: String) {
        return UserPreference.setCountry(context, country)
    }

    fun setMarket(context: Context, market: String) {
        return UserPreference.setMarket(context, market)
    }

    fun getMarket(context: Context): String {
        return UserPreference.getMarket(context)
    }

    fun getMarketLocation(context: Context): LatLon? {
        return UserPreference.getMarketLocation(context)
    }

    fun setMarketLocation(context: Context, latLon: LatLon?) {
        return UserPreference.setMarketLocation(context, latLon)
    }

    fun setCurrentMarketId(context: Context, currentMarketId: Int) {
        return UserPreference.setCurrentMarketId(context, currentMarketId)
    }

    fun getCurrentMarketId(context: Context?): Int {
        return UserPreference.getCurrentMarketId(context)
    }

    fun clearGeoLocation() {
        return UserPreference.clearGeoLocation()
    }

    fun isAutoLocationEnabled(context: Context): Boolean {
        return UserPreference.isAutoLocationEnabled(context)
    }

    fun setAutoLocationEnabled(isAutoLocationEnabled: Boolean) {
        return UserPreference.setAutoLocationEnabled(isAutoLocationEnabled)
    }

    fun getCurrentLocationName(context: Context): String {
        return UserPreference.getCurrentLocationName(context)
    }

    fun setCurrentLocationName(context: Context, currentLocationName: String) {
        return UserPreference.setCurrentLocationName(context, currentLocationName)
    }

    fun getLocationAbbrevString(context: Context): String {
        return UserPreference.getLocationAbbrevString(context)
    }

    fun getCurrentLocation(context: Context): LatLon? {
        return UserPreference.getCurrentLocation(context)
    }

    fun setCurrentLocation(context: Context, latitude: Double, longitude: Double) {
        return UserPreference.setCurrentLocation(context, latitude, longitude)
    }

    /**
     * This string search history lives in UserPreference and is separate from the
     * LocationMarketModel history kept through ModelPreference below; nothing here keeps the two
     * in step.
     */
    fun updateLocationSearchHistory(cityState: String) {
        return UserPreference.updateLocationSearchHistory(cityState)
    }

    fun getLocationSearchHistory(): List<String>? {
        return UserPreference.getLocationSearchHistory()
    }

    fun clearLocationSearchHistory() {
        return UserPreference.clearLocationSearchHistory()
    }

    fun setDefaultMarketId(context: Context, currentMarketId: Int) {
        return UserPreference.setDefaultMarketId(context, currentMarketId)
    }

    fun getDefaultMarketId(context: Context?): Int {
        return UserPreference.getDefaultMarketId(context)
    }

    fun setDefaultMarketName(context: Context, defaultMarketName: String) {
        return UserPreference.setDefaultMarketName(context, defaultMarketName)
    }

    fun setDefaultMarketNameEs(context: Context, defaultMarketNameEs: String) {
        return UserPreference.setDefaultMarketNameEs(context, defaultMarketNameEs)
    }

    /**
     * Picks a localized default market name resource by the global country code. The match is
     * exact and lowercase, so an unlisted, uppercase or null code falls to the US string; for
     * example "gb" and "DE" both give the US name. With a null context, resources is null and
     * every branch returns null.
     */
    fun getDefaultMarketName(context: Context?): String? {
        val resources = context?.resources
        when (UserPreference.getGlobalCountry(context)) {
            "ae" -> return resources?.getString(R.string.default_app_market_name_ae)
            "at" -> return resources?.getString(R.string.default_app_market_name_at)
            "au" -> return resources?.getString(R.string.default_app_market_name_au)
            "be" -> return resources?.getString(R.string.default_app_market_name_be)
            "ca" -> return resources?.getString(R.string.default_app_market_name_ca)
            "ch" -> return resources?.getString(R.string.default_app_market_name_ch)
            "cz" -> return resources?.getString(R.string.default_app_market_name_cz)
            "de" -> return resources?.getString(R.string.default_app_market_name_de)
            "dk" -> return resources?.getString(R.string.default_app_market_name_dk)
            "es" -> return resources?.getString(R.string.default_app_market_name_es)
            "fi" -> return resources?.getString(R.string.default_app_market_name_fi)
            "ie" -> return resources?.getString(R.string.default_app_market_name_ie)
            "mx" -> return resources?.getString(R.string.default_app_market_name_mx)
            "nl" -> return resources?.getString(R.string.default_app_market_name_nl)
            "no" -> return resources?.getString(R.string.default_app_market_name_no)
            "nz" -> return resources?.getString(R.string.default_app_market_name_nz)
            "pl" -> return resources?.getString(R.string.default_app_market_name_pl)
            "se" -> return resources?.getString(R.string.default_app_market_name_se)
            "uk" -> return resources?.getString(R.string.default_app_market_name_uk)
            "za" -> return resources?.getString(R.string.default_app_market_name_za)
            else -> return resources?.getString(R.string.default_app_market_name_us)
        }
    }

    /**
     * Returns 0 both when nothing was saved and when no preferences object is available, so a
     * missing id cannot be told apart from a stored 0.
     */
    fun getAppLaunchMarketId(context: Context): Int {
        val preferences = AppPreference.getSharedPreferences(context)
        return preferences?.getInt(APP_LAUNCH_MARKET_ID, 0) ?: 0
    }

    /**
     * Saved with apply, so the call returns without waiting for the disk write.
     */
    fun setAppLaunchMarketId(context: Context, marketId: Int) {
        val editor = AppPreference.getSharedPreferencesEditor(context)
        editor.putInt(APP_LAUNCH_MARKET_ID, marketId)
        editor.apply()
    }

    /**
     * Same storage and 0 fallback as getAppLaunchMarketId, under its own key.
     */
    fun getLastDeclinedMarketId(context: Context): Int {
        val preferences = AppPreference.getSharedPreferences(context)
        return preferences?.getInt(LAST_DECLINED_MARKET_ID, 0) ?: 0
    }

    fun setLastDeclinedMarketId(context: Context, marketId: Int) {
        val editor = AppPreference.getSharedPreferencesEditor(context)
        editor.putInt(LAST_DECLINED_MARKET_ID, marketId)
        editor.apply()
    }

    /**
     * The current, app-launch and IP-address market models are each saved and read through their
     * own ModelPreference calls.
     */
    fun getLocationMarketModel(): LocationMarketModel? {
        return ModelPreference.getLocationMarketPayload()
    }

    fun setLocationMarketModel(obj: LocationMarketModel) {
        return ModelPreference.saveLocationMarketPayload(obj)
    }

    fun setLocationHistory(locationList: List<LocationMarketModel>) {
        ModelPreference.setLocationHistory(locationList)
    }

    /**
     * Null entries in the stored list are dropped; null comes back only when ModelPreference
     * returns null, so an empty history and a missing one stay distinct.
     */
    fun getLocationHistory(): List<LocationMarketModel>? {
        return ModelPreference.getLocationHistory()?.filterNotNull()
    }

    /**
     * Rebuilds the history rather than editing it. The new model goes first, then older entries in
     * stored order, skipping any whose userSelectedLocation equals the new one ignoring case. For
     * example, with stored [A, B, C, D, E], adding c gives [c, A, B, D, E], and adding F gives [F,
     * A, B, C, D] with E dropped.
     */
    fun updateLocationHistory(locationMarketModel: LocationMarketModel) {
        val locationHistories = ArrayList<LocationMarketModel>()
        locationHistories.add(locationMarketModel)
        val locations = getLocationHistory()
        Log.i(
            "JKL", "XXX-MarketLocationManager updateLocationHistory() " +
                    "locationMarketModel: $locationMarketModel, locationHistory: $locations"
        )
        if (!locations.isNullOrEmpty()) {
            for (location in locations) {
                if (!location.userSelectedLocation.equals(locationMarketModel.userSelectedLocation, ignoreCase = true)) {
                    locationHistories.add(location)
                    // The new model already fills one slot, so at most four older entries are kept
                    // before the loop stops.
                    if (locationHistories.size == MAX_HISTORY_SIZE) {
                        break
                    }
                }
            }
        }
        // Replaces the stored history completely; an empty or missing history yields a one-entry
        // list.
        setLocationHistory(locationHistories)
    }

    fun getAppLaunchLocationMarketModel(): LocationMarketModel? {
        return ModelPreference.getAppLaunchLocationMarketModel()
    }

    fun setAppLaunchLocationMarketModel(obj: LocationMarketModel) {
        return ModelPreference.setAppLaunchLocationMarketModel(obj)
    }

    fun setIPAddressLocationMarketModel(locationMarketModel: LocationMarketModel) {
        return ModelPreference.setIPAddressLocationMarketModel(locationMarketModel)
    }

    fun getIPAddressLocationMarketModel(): LocationMarketModel? {
        return ModelPreference.getIPAddressLocationMarketModel()
    }

    /**
     * Keys in AppPreference's shared preferences for the two market ids above; they are public
     * per-instance properties, not companion constants.
     */
    val APP_LAUNCH_MARKET_ID = "APP_LAUNCH_MARKET_ID"
    val LAST_DECLINED_MARKET_ID = "LAST_DECLINED_MARKET_ID"
    /**
     * Counts the newest entry too, so updateLocationHistory keeps it plus up to four earlier ones.
     */
    private val MAX_HISTORY_SIZE = 5
}
