/*
 * Stores app models in the app's shared preferences as Gson JSON strings, one string per key, and
 * reads them back as typed objects. Every read and write goes through getDataModel and
 * saveDataModel, except the location history, which uses a list TypeToken. Some keys are fixed
 * constants. The location market and IP address keys are built from the global country on each
 * call, so a value saved under one country is not returned after the country changes. Writes use
 * commit, so the data is written before the call returns.
 */
package com.dranotix.android.shared.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obrenor.app.model.HomePageSkeletonAnimation
import com.obrenor.app.model.MyOrderPopup
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.util.CountrySelectionManager

object ModelPreference {

    /**
     * Fixed keys that are the same for every country, unlike the keys built from the country in
     * the location market and IP address methods.
     */
    private const val HOME_PAGE_SKELETON_ANIMATION = "HomePageSkeletonAnimation"
    private const val APP_LAUNCH_LOCATION_MARKET_PAYLOAD_KEY = "AppLaunchLocationMarketModel"
    private const val IP_ADDRESS_LOCATION_MARKET_PAYLOAD_KEY = "IPAddressLocationMarketModel"
    private const val LOCATION_HISTORY_KEY = "LocationHistory"
    private const val MY_ORDER_POPUP = "MyOrderPopup"

    /**
     * The key comes from the current global country, so switching country changes which stored
     * payload is returned, and the result is null if nothing was saved for that country.
     */
    fun getLocationMarketPayload(): LocationMarketModel? {
        val currentContext = SharedToolkit.getApplicationContext()
        val countryModelKey = CountrySelectionManager.countryMarketModelKey(
            currentContext,
            UserPreference.getGlobalCountry(currentContext)
        )
        return getDataModel(currentContext, countryModelKey, LocationMarketModel::class.java)
    }

    /**
     * Writes under the same country-derived key that getLocationMarketPayload reads, so the value
     * only round-trips while the global country stays the same.
     */
    fun saveLocationMarketPayload(obj: LocationMarketModel) {
        val currentContext = SharedToolkit.getApplicationContext()
        val countryModelKey = CountrySelectionManager.countryMarketModelKey(
            currentContext,
            UserPreference.getGlobalCountry(currentContext)
        )
        saveDataModel(currentContext, countryModelKey, obj)
    }

    /**
     * Saved under one fixed key, so the app launch model is shared across countries.
     */
    fun setAppLaunchLocationMarketModel(obj: LocationMarketModel) {
        saveDataModel(SharedToolkit.getApplicationContext(), APP_LAUNCH_LOCATION_MARKET_PAYLOAD_KEY, obj)
    }

    fun getAppLaunchLocationMarketModel(): LocationMarketModel? {
        return getDataModel(
            SharedToolkit.getApplicationContext(),
            APP_LAUNCH_LOCATION_MARKET_PAYLOAD_KEY,
            LocationMarketModel::class.java
        )
    }

    fun getLocationHistory(): List<LocationMarketModel?>? {
        // The TypeToken keeps the generic element type, which a plain Class cannot carry, so Gson
        // builds LocationMarketModel items rather than generic maps.
        val type = object : TypeToken<List<LocationMarketModel?>?>() {}.type
        val settings = AppPreference.getSharedPreferences(SharedToolkit.getApplicationContext())
        // With no saved history, data is null, and Gson returns null for a null string, so the
        // caller gets null rather than an empty list.
        val data = settings?.getString(LOCATION_HISTORY_KEY, null)
        return GsonBuilder().create().fromJson(data, type)
    }

    /**
     * @param context current application context
     * @return the stored home page skeleton animation, or null if none is saved
     */
    fun getHomePageSkeletonAnimation(context: Context): HomePageSkeletonAnimation? {
        return getDataModel(context, HOME_PAGE_SKELETON_ANIMATION, HomePageSkeletonAnimation::class.java)
    }

    /**
     * Saves the home page skeleton animation
     *
     * @param context current application context
     */
    fun saveHomePageSkeletonAnimation(context: Context, obj: HomePageSkeletonAnimation?) {
        saveDataModel(context, HOME_PAGE_SKELETON_ANIMATION, obj)
    }

    /**
     * Replaces the whole stored history with the given list rather than appending to it.
     */
    fun setLocationHistory(locationList: List<LocationMarketModel?>) {
        val data = GsonBuilder().create().toJson(locationList)
        var e: SharedPreferences.Editor = AppPreference.getSharedPreferencesEditor(SharedToolkit.getApplicationContext())
        e = e.putString(LOCATION_HISTORY_KEY, data)
        e.commit()
    }

    /**
     * A null obj writes nothing and leaves any earlier value under key in place, so this helper
     * cannot clear a key.
     */
    private fun <T> saveDataModel(context: Context, key: String, obj: T) {
        if (obj != null) {
            val data = GsonBuilder().create().toJson(obj)
            var e: SharedPreferences.Editor = AppPreference.getSharedPreferencesEditor(context)
            e = e.putString(key, data)
            e.commit()
        }
    }

    /**
     * Returns null when the store or the key is missing. Malformed JSON is not caught here, so
     * Gson's exception reaches the caller.
     */
    private fun <T> getDataModel(context: Context, key: String, clazz: Class<T>): T? {
        val settings = AppPreference.getSharedPreferences(context)
        val data = settings?.getString(key, null)
        return if (data != null) {
            GsonBuilder().create().fromJson(data, clazz)
        } else null
    }

    fun setIPAddressLocationMarketModel(locationMarketModel: LocationMarketModel) {
        val context = SharedToolkit.getApplicationContext()
        val countryCode = UserPreference.getGlobalCountry(context)
        // The key is the ip_location_key string resource formatted with the country code, so each
        // country keeps its own model from the IP address lookup.
        val savedCountryCodeKey = context.resources.getString(R.string.ip_location_key, countryCode)
        saveDataModel(SharedToolkit.getApplicationContext(), savedCountryCodeKey, locationMarketModel)
    }

    fun getIPAddressLocationMarketModel(): LocationMarketModel? {
        // to support multi country
        val context = SharedToolkit.getApplicationContext()
        val countryCode = UserPreference.getGlobalCountry(context)
        val savedCountryCodeKey = context.resources.getString(R.string.ip_location_key, countryCode)

        return getDataModel(context, savedCountryCodeKey, LocationMarketModel::class.java)
    }

    /**
     * The notice shown above the orders screen, or null if none is saved.
     */
    fun getOrderPopup(context: Context): MyOrderPopup? {
        return getDataModel(context, MY_ORDER_POPUP, MyOrderPopup::class.java)
    }

    /**
     * Saves the orders screen notice (with its dismissed flag); a null obj writes nothing.
     */
    fun saveOrderPopup(context: Context, obj: MyOrderPopup?) {
        saveDataModel(context, MY_ORDER_POPUP, obj)
    }
}
