/*
 * Helpers over discovery data: they order images by size, merge classification names, and turn an
 * event's first venue or a stored venue into a Location. An event's location feeds a distance
 * check, which the list-item check reuses. A string can also be fetched in a chosen locale.
 */
package com.dranotix.mobile.android.library.ui.favorites.util

import android.content.Context
import android.content.res.Configuration
import android.location.Location
import androidx.annotation.StringRes
import com.dranotix.discoveryapi.models.DiscoveryClassification
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemWithDataUi
import java.util.Locale

/**
 * Keeps only images with url, width and height, then orders them smallest area first; a null
 * receiver yields an empty list.
 */
fun List<DiscoveryImageMetadata>?.sortImagesBySize(): List<DiscoveryImageMetadata> {
    if (this != null) {
        return this.filter { it.height != null && it.width != null && it.url != null }.sortedBy {
            (it.width ?: 1) * (it.height ?: 1)
        }
    }
    return emptyList()
}

/**
 * Genre, sub-genre and segment names of every classification go into a set, so a name repeated
 * across classifications appears once, in first-seen order.
 */
fun List<DiscoveryClassification>?.getAllClassifications(): List<String> {
    val allClassifications = mutableSetOf<String>()
    this?.forEach { discoveryClassification ->
        discoveryClassification.genre?.name?.let { genreName -> allClassifications.add(genreName) }
        discoveryClassification.subGenre?.name?.let { subGenre -> allClassifications.add(subGenre) }
        discoveryClassification.segment?.name?.let { segment -> allClassifications.add(segment) }
    }
    return allClassifications.toList()
}

/**
 * Uses only the first venue; no venues gives null, and a missing coordinate becomes 0.0.
 */
fun DiscoveryEvent.toLocation(): Location? {
    return venues?.firstOrNull()?.let {
        val eventLocation = Location("")
        eventLocation.latitude = it.latitude?.toDouble() ?: 0.0
        eventLocation.longitude = it.longitude?.toDouble() ?: 0.0
        eventLocation
    }
}

/**
 * The stored venue's own coordinates; a missing or unreadable one becomes 0.0, as for events.
 */
fun DiscoveryVenueEntity.toLocation(): Location {
    val venueLocation = Location("")
    venueLocation.latitude = latitude?.toDoubleOrNull() ?: 0.0
    venueLocation.longitude = longitude?.toDoubleOrNull() ?: 0.0
    return venueLocation
}

fun DiscoveryEvent.isNear(currentLocation: Location?, maxDistanceInKilometers: Float): Boolean {
    val eventLocation = this.toLocation()
    // distanceTo gives metres, so it is divided by 1000: 2500 m is 2.5 km, near when the limit is
    // 2.5 or more; a null location on either side means not near.
    return eventLocation != null && currentLocation != null && eventLocation.distanceTo(currentLocation).div(1000) <= maxDistanceInKilometers
}

fun FavoriteEntityAndEventsItemUi.isNear(
    currentLocation: Location?,
    maxDistanceInKilometers: Float
) = if (this is FavoriteEntityAndEventsItemWithDataUi) {
    // True only for an item with data whose active event passes the event distance check.
    if (this.activeDiscoveryEvent.isNear(currentLocation, maxDistanceInKilometers)) {
        true
    } else {
        false
    }
} else {
    false
}

fun FavoriteEntityAndEventsItemUi.hasEvents() = if (this is FavoriteEntityAndEventsItemWithDataUi) {
    true
} else {
    false
}

fun Context.getStringByLocale(
    @StringRes stringRes: Int, locale: Locale, vararg formatArgs: Any
): String {
    // The configuration is copied so the receiver's own stays untouched; the string is then
    // resolved through a context built for the given locale.
    val configuration = Configuration(this.resources.configuration)
    configuration.setLocale(locale)
    return createConfigurationContext(configuration).resources.getString(stringRes, *formatArgs)
}
