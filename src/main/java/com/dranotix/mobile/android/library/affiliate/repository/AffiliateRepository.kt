package com.dranotix.mobile.android.library.affiliate.repository

import com.dranotix.mobile.android.library.affiliate.model.AffiliateConversion
import com.dranotix.mobile.android.library.affiliate.model.AffiliateTrackingData
import com.dranotix.discoveryapi.usecase.Resource

internal interface AffiliateRepository {

    /**
     * Failures come back as Resource.Error rather than as thrown exceptions.
     */
    suspend fun getTrackingData(
        url: String
    ): Resource<AffiliateTrackingData>

    /**
     * Nullable, so callers must handle having no stored data.
     */
    suspend fun getSavedTrackingData(): AffiliateTrackingData?

    suspend fun saveTrackingData(affiliateTrackingData: AffiliateTrackingData)

    suspend fun sendAffiliateConversion(
        apiKey: String,
        affiliateConversion: AffiliateConversion
    )

    suspend fun deleteAffiliateTrackingData()
}
