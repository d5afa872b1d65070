/*
 * Sends a visit to an artist page to the data extension with the given key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.artist.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface ArtistDataExtensionRemoteDataSource {
    fun trackArtistPageVisit(trackerParams: TrackerParams, key: String)
}
