/*
 * Turns search tracking parameters into a request list for a search data extension, with device id
 * and timestamp as keys and market and search term as values.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.search.mapper

import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionKeys
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionRequest
import com.dranotix.android.shared.data.salesforce.dataextension.entity.DataExtensionValue
import com.dranotix.android.shared.tracking.TrackerParams

class SearchDataExtensionMapper {

    fun createSearchTrackingData(trackerParams: TrackerParams): List<DataExtensionRequest> {
        // A null device id or timestamp becomes an empty string, so the keys are always non-null.
        val keys = DataExtensionKeys(
            deviceid = trackerParams.deviceId ?: "",
            timestamp = trackerParams.timeStamp ?: ""
        )
        val values = DataExtensionValue(
            browseMarket = trackerParams.browseMarket.toString(),
            searchTerm = trackerParams.searchTerm ?: ""
        )
        // Always returns a list with exactly one request per call.
        return listOf(DataExtensionRequest(keys, values))
    }
}
