/*
 * Sends a search to the data extension with the given key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.search.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface SearchDataExtensionRemoteDataSource {
    fun trackSearch(trackerParams: TrackerParams, key: String)
}
