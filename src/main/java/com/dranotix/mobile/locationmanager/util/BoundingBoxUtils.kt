/*
 * Finds which market a coordinate falls in, using rectangular boxes parsed from a JSON raw
 * resource. getBoundingBoxesLocally loads the list, or null on failure, and findMarketId scans a
 * list that the caller passes in.
 */
package com.dranotix.mobile.locationmanager.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dranotix.android.shared.util.CountrySelectionManager
import java.io.InputStreamReader
import timber.log.Timber

object BoundingBoxUtils {

    data class BoundingBox(
        @SerializedName("market_id")
        val marketId: Int,
        @SerializedName("city")
        val city: String,
        @SerializedName("northwestCoordinate")
        val northwestCoordinate: Coordinate,
        @SerializedName("southeastCoordinate")
        val southeastCoordinate: Coordinate
    )

    data class BoundingBoxesResponse(
        @SerializedName("boundingBoxes")
        val boundingBoxes: List<BoundingBox>
    )

    data class Coordinate(
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double
    )

    fun getBoundingBoxesLocally(context: Context): List<BoundingBox>? {
        try {
            // The resource ID depends on the current country selection.
            val rawFile = CountrySelectionManager.getDomainBoundingBoxRawFile()
            val inputStream = context.resources.openRawResource(rawFile)
            val inputStreamReader = InputStreamReader(inputStream)
            val gson = Gson()
            // use closes the reader and its stream even if parsing throws.
            val boundingBoxResponse = inputStreamReader.use { gson.fromJson(it, BoundingBoxesResponse::class.java) }

            return boundingBoxResponse.boundingBoxes
        } catch (e: Exception) {
            // A missing resource and malformed JSON are both logged and turned into null.
            Timber.e("Failed load bounding box res $e")
            return null
        }
    }

    fun findMarketId(
        lat: Double,
        lon: Double,
        boxes: List<BoundingBox>
    ): Int {
        // Edges are inclusive and the first box in list order wins. For example, a box with NW
        // (41.0, -74.0) and SE (40.0, -73.0) contains (40.5, -73.5).
        for (boundingBox in boxes) {
            val validLat: Boolean =
                lat <= boundingBox.northwestCoordinate.latitude && lat >= boundingBox.southeastCoordinate.latitude
            val validLng: Boolean =
                lon >= boundingBox.northwestCoordinate.longitude && lon <= boundingBox.southeastCoordinate.longitude
            if (validLat && validLng) {
                return boundingBox.marketId
            }
        }
        // 0 means no box matched, which includes an empty list.
        return 0
    }
}
