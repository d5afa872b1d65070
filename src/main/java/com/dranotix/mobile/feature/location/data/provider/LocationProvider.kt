package com.dranotix.mobile.feature.location.data.provider

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.dranotix.mobile.feature.location.domain.model.City
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.Locale

/**
 * Finds the city the device is in, and the supported city nearest to it.
 */
class LocationProvider(private val context: Context) {

    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * The device's last known location as a city (its country and locality from the geocoder), or
     * null without location permission, without a known location or when the geocoder finds
     * nothing.
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentCity(): City? {
        if (!hasLocationPermission()) return null
        return try {
            val location = fusedLocationClient.lastLocation.await() ?: return null
            @Suppress("DEPRECATION")
            val address = Geocoder(context, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull() ?: return null
            City(
                id = 0,
                countryCode = address.countryCode ?: "",
                name = address.locality ?: address.subAdminArea ?: address.adminArea ?: "",
                lat = location.latitude,
                lng = location.longitude
            )
        } catch (e: Exception) {
            Timber.e(e, "LocationProvider getCurrentCity failed")
            null
        }
    }

    /**
     * The city of the list nearest to the current one; the current city itself when the list is
     * empty.
     */
    fun findNearestSupportedCity(current: City, cities: List<City>): City {
        return cities.minByOrNull { distanceMeters(current, it) } ?: current
    }

    private fun distanceMeters(from: City, to: City): Float {
        val result = FloatArray(1)
        android.location.Location.distanceBetween(from.lat, from.lng, to.lat, to.lng, result)
        return result[0]
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
}
