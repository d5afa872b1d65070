/*
 * Two Robolectric shadows give the app answers that depend on the actions: a geocoder over the
 * places added by place, and a fused location client fed by fix. All state lives in the companion
 * objects, so every Geocoder and every client returned shares it, and the @Resetter methods clear
 * it between tests. A lookup finds only places added before it, while a location callback that
 * registers after a fix still gets that fix at once.
 */
package com.dranotix.mobile.android

import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.Executor

/**
 * The emulated device's geocoder (a device stand-in): it finds the places that the start's
 * `place NAME LAT LNG` action put on its map, by name (forward) and as the nearest place within
 * 50 km (reverse). Robolectric's own geocoder answers one list for every question.
 */
@Implements(Geocoder::class)
class ShadowDeviceGeocoder {
    companion object {
        /**
         * The places are kept in the order they were added, and duplicates are kept too.
         */
        private val places = mutableListOf<Address>()

        /**
         * The name fills featureName, locality and the first address line alike; the country comes
         * from the default locale.
         */
        fun place(name: String, latitude: Double, longitude: Double) {
            places += Address(Locale.getDefault()).apply {
                featureName = name
                locality = name
                setAddressLine(0, name)
                this.latitude = latitude
                this.longitude = longitude
                countryCode = Locale.getDefault().country
                countryName = Locale.getDefault().displayCountry
            }
        }

        /**
         * This reports a geocoder as present, so code that checks Geocoder.isPresent goes on to
         * call it.
         */
        @JvmStatic
        @Implementation
        fun isPresent() = true

        /**
         * Robolectric calls this between tests, so one test's places do not reach the next.
         */
        @JvmStatic
        @Resetter
        fun reset() = places.clear()
    }

    /**
     * This returns the distance in metres from the Address to the given point, taken from the
     * first element that distanceBetween fills.
     */
    private fun distance(a: Address, latitude: Double, longitude: Double): Float {
        val result = FloatArray(1)
        Location.distanceBetween(a.latitude, a.longitude, latitude, longitude, result)
        return result[0]
    }

    /**
     * Only places closer than 50,000 m count, nearest first; with A at 10 km and B at 60 km, only
     * A is returned.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        places.filter { distance(it, latitude, longitude) < 50_000 }.sortedBy { distance(it, latitude, longitude) }.take(maxResults)

    /**
     * The listener is called at once on the calling thread.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults))

    /**
     * A place matches if its name contains the trimmed query or the query contains its name,
     * ignoring case, so a place named "Lyon" matches "Lyon, France". Matches come in the order the
     * places were added.
     */
    @Implementation
    fun getFromLocationName(name: String, maxResults: Int): List<Address> =
        places.filter { it.featureName.contains(name.trim(), ignoreCase = true) || name.contains(it.featureName, ignoreCase = true) }
            .take(maxResults)

    @Implementation
    fun getFromLocationName(name: String, maxResults: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(getFromLocationName(name, maxResults))

    /**
     * The bounding box is ignored; only the name counts.
     */
    @Implementation
    fun getFromLocationName(name: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                            upperRightLatitude: Double, upperRightLongitude: Double): List<Address> =
        getFromLocationName(name, maxResults)

    /**
     * The bounding box is ignored here as well, and the listener is called at once.
     */
    @Implementation
    fun getFromLocationName(name: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                            upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(getFromLocationName(name, maxResults))
}

/**
 * The emulated device's Play services fused location (a device stand-in: Robolectric's device has
 * no Play services process to bind): the last fix that the start's `location` action gave, and
 * that fix handed to each listener or callback the program registers. Requests by PendingIntent,
 * orientation and mock modes are taken and answer nothing.
 */
@Implements(LocationServices::class)
class ShadowFusedLocation {
    companion object {
        /**
         * This stays null until the first fix, so getLastLocation's task until then has a null
         * result.
         */
        private var last: Location? = null
        /**
         * Listeners are keyed by the app's callback or listener object, so registering the same
         * object again replaces its delivery.
         */
        private val listeners = mutableMapOf<Any, (Location) -> Unit>()

        fun fix(location: Location) {
            last = location
            // The values are copied first, so a delivery that registers or removes a listener does
            // not disturb the loop.
            listeners.values.toList().forEach { it(location) }
        }

        @Resetter
        @JvmStatic
        fun reset() {
            last = null
            listeners.clear()
        }

        /**
         * Each call returns a new proxy, but all of them share last and listeners.
         */
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client()

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client()

        /**
         * A LocationCallback gets a LocationResult holding this one location.
         */
        private fun deliver(target: Any, location: Location) = when (target) {
            is LocationCallback -> target.onLocationResult(LocationResult.create(listOf(location)))
            is LocationListener -> target.onLocationChanged(location)
            else -> Unit
        }

        /**
         * Calls are dispatched by method name alone, so every overload of a method behaves the
         * same. removeLocationUpdates removes its first argument's entry, and equality and hashing
         * go by the proxy's identity.
         */
        private fun client(): FusedLocationProviderClient = Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { proxy, method, args ->
            when (method.name) {
                "getLastLocation", "getCurrentLocation" -> Tasks.forResult(last)
                "requestLocationUpdates" -> {
                    // A request made with a PendingIntent has no callback or listener among its
                    // arguments, so nothing is registered.
                    val target = args.firstOrNull { it is LocationCallback || it is LocationListener }
                    val looper = args.filterIsInstance<Looper>().firstOrNull() ?: Looper.getMainLooper()
                    // A request without an executor gets deliveries posted to the given looper, or
                    // to the main looper if none is given.
                    val executor = args.filterIsInstance<Executor>().firstOrNull() ?: Executor { Handler(looper).post(it) }
                    if (target != null) {
                        listeners[target] = { location -> executor.execute { deliver(target, location) } }
                        // An existing fix is handed on at registration, through the same executor.
                        last?.let { listeners[target]!!(it) }
                    }
                    // This returns an already completed Task with a null result.
                    Tasks.forResult(null)
                }
                "removeLocationUpdates" -> Tasks.forResult(null).also { listeners.remove(args[0]) }
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> "device fused location"
                "getApiKey" -> null
                else -> Tasks.forResult(null)
            }
        } as FusedLocationProviderClient
    }
}
