/*
 * Contract for storing a single affiliate tracking record, plus the preference file name that
 * qualifies its injected storage.
 */
package com.dranotix.mobile.android.library.affiliate.local

import com.dranotix.mobile.android.library.affiliate.model.AffiliateTrackingData

interface AffiliateDAO {
    companion object {
        const val PREFERENCE_NAME = "Affiliate"
    }
    suspend fun insertAffiliateData(affiliateTrackingData: AffiliateTrackingData)
    suspend fun getAffiliateData(): AffiliateTrackingData?
    suspend fun deleteAffiliateData()
}
