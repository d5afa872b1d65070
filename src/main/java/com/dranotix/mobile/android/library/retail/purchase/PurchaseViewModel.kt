/*
 * Reports an affiliate conversion for a purchase. It fetches tracking data in the view model's
 * coroutine scope, then passes that data with the commerce event to the conversion use case only
 * when the data carries a non-empty click id.
 */
package com.dranotix.mobile.android.library.retail.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.affiliate.usecase.GetAffiliateTrackingData
import com.dranotix.mobile.android.library.affiliate.usecase.SendAffiliateConversion
import com.dranotix.mobile.android.library.affiliate.usecase.SendAffiliateConversionParams
import com.dranotix.purchase.entity.UALCommerceEvent
import javax.inject.Inject
import kotlinx.coroutines.launch

class PurchaseViewModel @Inject constructor(
    private val getAffiliateTrackingData: GetAffiliateTrackingData,
    private val sendAffiliateConversion: SendAffiliateConversion
) : ViewModel(){

    var event: DiscoveryEvent? = null

    fun sendAffiliateData(event: UALCommerceEvent) {
        viewModelScope.launch {
            val result = getAffiliateTrackingData(null)
            // only report a conversion when tracking data carries a click id
            result.data?.clickId?.let {
                // Returning the whole result rather than the id lets the chain below build the
                // params from result.data, while a null or empty click id yields null and stops
                // the chain.
                if (it.isNotEmpty() == true) return@let result
                else null
            }?.data?.let {
                sendAffiliateConversion(SendAffiliateConversionParams(
                    it, event))
            }
        }
    }
}
