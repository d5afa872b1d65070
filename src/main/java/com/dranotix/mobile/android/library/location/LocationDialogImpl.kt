/*
 * Keeps the latest location in MutableLiveData and returns it as read-only LiveData from
 * getLocationLiveDate. Distance updates are accepted but discarded.
 */
package com.dranotix.mobile.android.library.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranotix.android.shared.models.LocationMarketModel
import javax.inject.Inject

class LocationDialogImpl @Inject constructor(): LocationDialog {

    private val locationMutableLiveData = MutableLiveData<LocationMarketModel>()
    override fun onLocationUpdate(locationMarketModel: LocationMarketModel) {
        // postValue can be called from any thread. If several values are posted before the main
        // thread runs, observers get only the last one.
        locationMutableLiveData.postValue(locationMarketModel)
    }

    override fun onDistanceUpdate(distance: Int) {
    }

    override fun getLocationLiveDate(): LiveData<LocationMarketModel> {
        return locationMutableLiveData
    }


}
