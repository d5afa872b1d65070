/*
 * Holds a float latitude and longitude pair for Gson.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPCoordinatesF (
        @SerializedName("latitude") val latitude: Float,
        @SerializedName("longitude") val longitude: Float
) {
    /**
     * Writes JSON-like text but quotes both numbers as strings, unlike Gson's numeric output.
     */
    override fun toString(): String =
            "{\"latitude\":\"$latitude\",\"longitude\":\"$longitude\"}"
}
