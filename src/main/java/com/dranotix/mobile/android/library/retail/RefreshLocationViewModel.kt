/*
 * Exposes two event streams for UI observers: a location to refresh with and a bare screen-refresh
 * signal, each value wrapped in SingleLiveDataValue.
 */
package com.dranotix.mobile.android.library.retail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.prepurchase.data.Location

class RefreshLocationViewModel : ViewModel() {

    private val _refreshLocation = MutableLiveData<SingleLiveDataValue<Location>>()
    val refreshLocation: LiveData<SingleLiveDataValue<Location>> get() = _refreshLocation

    private val _shouldRefreshScreen = MutableLiveData<SingleLiveDataValue<Unit>>()
    val shouldRefreshScreen: LiveData<SingleLiveDataValue<Unit>> get() = _shouldRefreshScreen

    fun triggerRefreshScreen() {
        // setValue must run on the main thread.
        _shouldRefreshScreen.value = SingleLiveDataValue(Unit)
    }

    fun triggerRefreshLocation(location: Location) {
        // postValue works from any thread, and posts made before the main thread runs collapse to
        // the last one.
        _refreshLocation.postValue(SingleLiveDataValue(location))
    }
}
