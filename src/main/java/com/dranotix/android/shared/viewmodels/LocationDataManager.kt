/*
 * Shares a LocationMarketModel through a ViewModel: callers pass it to setLocationMarketModel,
 * which wraps it in SingleLiveDataValue and posts it, and observers read it only through the
 * read-only marketModel LiveData.
 */
package com.dranotix.android.shared.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.util.SingleLiveDataValue
import javax.inject.Inject

class LocationDataManager @Inject constructor() : ViewModel() {

    private val _marketModel: MutableLiveData<SingleLiveDataValue<LocationMarketModel>> = MutableLiveData()
    val marketModel: LiveData<SingleLiveDataValue<LocationMarketModel>>
        get() = _marketModel

    fun setLocationMarketModel(marketModel: LocationMarketModel) {
        // postValue sets the value on the main thread, so any thread may call this; if several
        // posts land before that runs, observers see only the last.
        _marketModel.postValue(SingleLiveDataValue(marketModel))
    }

}
