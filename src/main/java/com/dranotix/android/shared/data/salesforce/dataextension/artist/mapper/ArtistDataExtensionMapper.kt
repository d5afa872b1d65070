/*
 * Turns the tracker parameters of an artist page visit into a one-element list of data extension
 * requests, keyed by device ID and time stamp.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.artist.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

class ArtistDataExtensionMapper {

    /**
     * A null device ID, time stamp, artist ID or artist name falls back to an empty string;
     * marketCode is the browseMarket's toString with no fallback.
     */
    fun createArtistVisitedTrackerData(trackerParams: TrackerParams): List<DataExtensionRequest> {
        return listOf(
            DataExtensionRequest(
            keys = DataExtensionKeys(
                trackerParams.deviceId?:"",
                trackerParams.timeStamp?:""
            ),
            values = DataExtensionValue(
                attrRefId = trackerParams.artistParam?.id?:"",
                attrTitle = trackerParams.artistParam?.artistName?:"",
                marketCode =   trackerParams.browseMarket.toString()
            )
                )
        )
    }

}
