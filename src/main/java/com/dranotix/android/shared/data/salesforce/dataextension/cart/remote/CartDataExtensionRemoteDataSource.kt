/*
 * Sends a cart to the data extension with the given key.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.cart.remote

import com.dranotix.android.shared.tracking.TrackerParams

interface CartDataExtensionRemoteDataSource {
    fun trackCart(trackerParams: TrackerParams, key: String)
}
