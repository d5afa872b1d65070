/*
 * Sends a visit to an event page to the data extension with the given key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.event.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface EventDataExtensionRemoteDataSource {
    fun trackEventPageVisit(trackerParams: TrackerParams, key: String)
}
