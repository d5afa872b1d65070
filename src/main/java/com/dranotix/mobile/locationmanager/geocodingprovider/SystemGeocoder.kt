/*
 * Runs Android's Geocoder for a fixed locale on background AsyncTasks, both from coordinates and
 * from place text, and hands each address list to a GeocoderCallback. Each request stores its
 * callback in one shared field before starting its task. Tasks read that field only when they
 * finish, so overlapping requests all report to the callback stored last. Companion helpers pick
 * an address from a result list and judge an address by its coordinates and stored settings.
 */
package com.dranotix.mobile.locationmanager.geocodingprovider

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.AsyncTask
import android.util.Log
import com.obrenor.app.Utils
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import java.io.IOException
import java.util.Locale

/**
 * System Geocoder [SystemGeocoder]
 */
class SystemGeocoder(context: Context, locale: Locale) {
    private val geocoder: Geocoder = Geocoder(context, locale)

    /**
     * Set by each request before its task starts; being lateinit, it must be assigned before any
     * task's onPostExecute reads it.
     */
    private lateinit var callback: GeocoderCallback

    companion object {
        const val MAX_RESULTS = 50

        /**
         * Returns the last address of the leading run of addresses that have a locality,
         * or the first address when the first one has none.
         */
        fun getCityPrecisionFromAddressList(addressList: List<Address>): Address {
            // Needs a non-empty list, since index 0 is read first. With localities [A, B, null, C]
            // the loop stops at the null and returns the B address; with [null, X] it breaks at
            // once and returns the first address.
            var address = addressList[0]
            for (i in addressList.indices) {
                if (addressList[i].locality != null) {
                    address = addressList[i]
                } else break
            }

            return address
        }

        fun isValidLocation(address: Address?): Boolean {
            // A null address gives true.
            if (address == null) return true
            val hasCity = address.locality
            val hasCountry = address.countryName

            // True when exactly one of locality and country name is empty by TmUtil.isEmpty; a
            // non-empty bounding-box URL then forces it to false.
            var cityAvailability = (TmUtil.isEmpty(hasCity) && !TmUtil.isEmpty(hasCountry))
                    || (!TmUtil.isEmpty(hasCity) && TmUtil.isEmpty(hasCountry))

            //When there is a Geo-Bounding boxes service...
            if (cityAvailability && !TmUtil.isEmpty(AppPreference.getBoundingBoxesUrl(SharedToolkit.getApplicationContext()))) {
                //Mask this value
                cityAvailability = false
            }

            //Auto Detection
            val ctx = SharedToolkit.getApplicationContext()
            // With auto location on, the result is false only when the coordinates are not both
            // zero and pass Utils.isValidLatLon. Otherwise cityAvailability also makes the result
            // true: locality "X", an empty country and no bounding-box URL give true even for
            // valid coordinates.
            if (MarketLocationManager.isAutoLocationEnabled(ctx)) return !((address.latitude != 0.0 || address.longitude != 0.0) &&
                    Utils.isValidLatLon(address.latitude, address.longitude))
            else return !((!cityAvailability && (address.latitude != 0.0 || address.longitude != 0.0)) &&
                    Utils.isValidLatLon(address.latitude, address.longitude))
        }
    }

    fun reverseGeocodeLocation(location: Location, geocoderCallback: GeocoderCallback) {
        this.callback = geocoderCallback
        GeocodingTask().execute(location)
    }

    /**
     * Place text goes to ReverseGeocodingTask, which looks up matching addresses with
     * getFromLocationName.
     */
    fun geocodeAddressString(address: String, geocoderCallback: GeocoderCallback) {
        this.callback = geocoderCallback
        ReverseGeocodingTask().execute(address)
    }

    /**
     * AsyncTask subclass that performs geocoding on a background thread.
     */
    inner class GeocodingTask : AsyncTask<Location, Void, List<Address>>() {
        /**
         * Runs off the main thread and uses only the first location. An IOException is logged and
         * turned into null, which onPostExecute passes to the callback on the main thread like any
         * other result.
         */
        override fun doInBackground(vararg location: Location): List<Address>? {
            @Suppress("UNREACHABLE_CODE")
            return try {
                geocoder.getFromLocation(
                    location[0].latitude,
                    location[0].longitude, MAX_RESULTS
                )
            } catch (e: IOException) {
                Log.e("GeocodingTask", "getFromLocation:" + e.localizedMessage)
                null
            }
        }

        override fun onPostExecute(addresses: List<Address>?) {
            this@SystemGeocoder.callback.addressFound(addresses)
        }
    }

    /**
     * AsyncTask subclass that performs geocoding on a background thread.
     */
    inner class ReverseGeocodingTask : AsyncTask<String, Void, List<Address>>() {
        /**
         * Uses only the first string, with the same null-on-IOException handling as GeocodingTask.
         */
        override fun doInBackground(vararg addressString: String): List<Address>? {
            @Suppress("UNREACHABLE_CODE")
            return try {
                geocoder.getFromLocationName(addressString[0], MAX_RESULTS)
            } catch (e: IOException) {
                Log.e("ReverseGeocodingTask", "getFromLocationName:" + e.localizedMessage)
                null
            }
        }

        override fun onPostExecute(addresses: List<Address>?) {
            this@SystemGeocoder.callback.addressFound(addresses)
        }
    }

}
