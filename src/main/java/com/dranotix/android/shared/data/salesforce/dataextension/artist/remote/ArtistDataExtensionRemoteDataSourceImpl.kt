/*
 * Sends an artist page visit to the data extension service in the background, mapping the tracker
 * parameters through ArtistDataExtensionMapper and passing the given key through unchanged.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.artist.remote

import com.dranotix.android.shared.data.salesforce.dataextension.artist.mapper.ArtistDataExtensionMapper
import com.dranotix.android.shared.data.salesforce.dataextension.remote.DataExtensionService
import com.dranotix.android.shared.tracking.TrackerParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArtistDataExtensionRemoteDataSourceImpl constructor(
    private val dataExtensionService: DataExtensionService,
    private val artistDataExtensionMapper: ArtistDataExtensionMapper
) : ArtistDataExtensionRemoteDataSource {
    override fun trackArtistPageVisit(
        trackerParams: TrackerParams,
        key: String
    ) {
        // Each call starts a coroutine in a new IO scope and returns at once, so callers get no
        // result and no error.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                dataExtensionService.track(
                    key,
                    artistDataExtensionMapper.createArtistVisitedTrackerData(
                        trackerParams
                    )
                )
            } catch (e: Exception) {
                // Any exception from mapping or tracking is only printed.
                e.printStackTrace()
            }
        }
    }
}
