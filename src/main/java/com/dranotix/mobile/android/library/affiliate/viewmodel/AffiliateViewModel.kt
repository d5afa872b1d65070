/*
 * Takes affiliate link data from the UI and persists it in the background. One path resolves a URL
 * through GetAffiliateTrackingData and saves the result. The other saves a given URL and id
 * directly. Both launch on AppScope.scope.
 */
package com.dranotix.mobile.android.library.affiliate.viewmodel

import androidx.lifecycle.ViewModel
import com.dranotix.mobile.android.library.affiliate.model.AffiliateTrackingData
import com.dranotix.mobile.android.library.affiliate.usecase.GetAffiliateTrackingData
import com.dranotix.mobile.android.library.affiliate.usecase.SaveAffiliateTrackingData
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.android.shared.di.AppScope
import javax.inject.Inject
import kotlinx.coroutines.launch

class AffiliateViewModel @Inject constructor(
    private val getAffiliateTrackingData: GetAffiliateTrackingData,
    private val saveAffiliateTrackingData: SaveAffiliateTrackingData
) : ViewModel() {

    fun getAffiliateData(url: String) {
        // Not cancelled when the ViewModel is cleared: the link's routing screen may close before
        // the lookup answers, and the click is still kept.
        AppScope.scope.launch {
            val trackingDataResponse: Resource<AffiliateTrackingData?> =
                getAffiliateTrackingData(url)
            // A failed lookup, or a successful one that returns null data, calls no save at all.
            if (trackingDataResponse.isSuccess) {
                trackingDataResponse.data?.let {
                    saveAffiliateTrackingData(it)
                }
            }
        }
    }

    fun saveAffiliateID(url: String, id: String) {
        AppScope.scope.launch {
            // The url is passed as the first constructor argument and the id as the second, with
            // no lookup before the save.
            saveAffiliateTrackingData(AffiliateTrackingData(url, id))
        }
    }
}
