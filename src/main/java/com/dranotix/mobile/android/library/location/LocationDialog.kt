/*
 * Contract for receiving location and distance updates and for exposing the latest location as
 * observable LiveData.
 */
package com.dranotix.mobile.android.library.location

import androidx.lifecycle.LiveData
import com.dranotix.android.shared.models.LocationMarketModel

interface LocationDialog {
    fun onLocationUpdate(locationMarketModel: LocationMarketModel)
    fun onDistanceUpdate(distance: Int)
    fun getLocationLiveDate(): LiveData<LocationMarketModel>
}
