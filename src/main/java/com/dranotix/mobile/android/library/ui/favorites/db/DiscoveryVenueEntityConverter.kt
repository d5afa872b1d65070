/*
 * Converts a DiscoveryVenueEntity to a JSON string and back with the default kotlinx Json
 * instance, so the entity needs a generated serializer.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DiscoveryVenueEntityConverter {
    fun convertToJsonString(discoveryVenue: DiscoveryVenueEntity): String =
        Json.encodeToString(discoveryVenue)

    fun convertToObject(json: String): DiscoveryVenueEntity =
        Json.decodeFromString(json)
}
