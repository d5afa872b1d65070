/*
 * Implements the repository by sending remote calls to AffiliateService and local storage calls to
 * AffiliateDAO, using AffiliateTrackingMapper to turn a tracking response into
 * AffiliateTrackingData. Only getTrackingData interprets results; the other methods hand their
 * work off directly.
 */
package com.dranotix.mobile.android.library.affiliate.repository

import com.dranotix.mobile.android.library.affiliate.exception.AffiliateClassIdNotFound
import com.dranotix.mobile.android.library.affiliate.exception.AffiliateEmptyUrl
import com.dranotix.mobile.android.library.affiliate.exception.AffiliateNetworkError
import com.dranotix.mobile.android.library.affiliate.local.AffiliateDAO
import com.dranotix.mobile.android.library.affiliate.mapper.AffiliateTrackingMapper
import com.dranotix.mobile.android.library.affiliate.model.AffiliateConversion
import com.dranotix.mobile.android.library.affiliate.model.AffiliateTrackingData
import com.dranotix.mobile.android.library.affiliate.network.AffiliateService
import com.dranotix.discoveryapi.usecase.Resource
import java.net.HttpURLConnection
import javax.inject.Inject

internal class AffiliateRepositoryImpl @Inject constructor(
    private val affiliateService: AffiliateService,
    private val affiliateDAO : AffiliateDAO,
    private val affiliateTrackingMapper: AffiliateTrackingMapper
) : AffiliateRepository {

    override suspend fun getTrackingData(
        url: String
    ): Resource<AffiliateTrackingData> {
        val response = affiliateService.getTrackingData(url)
        // Only 301 and 200 count as answers, and any other code, for example 302 or 404, becomes
        // AffiliateNetworkError. Exceptions thrown by the service call are not caught here.
        return when (response.code()) {

            HttpURLConnection.HTTP_MOVED_PERM,
            HttpURLConnection.HTTP_OK -> {
                // A null mapping becomes AffiliateEmptyUrl, which is returned straight from the
                // function rather than from the when branch.
                val data = affiliateTrackingMapper.toAffiliateTracking(response, url)
                    ?: return Resource.Error(AffiliateEmptyUrl())

                // Data with an empty clickId is rejected with AffiliateClassIdNotFound, so every
                // Success carries a non-empty clickId.
                if (data.clickId.isEmpty()) {
                    Resource.Error(AffiliateClassIdNotFound())
                } else {
                    Resource.Success(data)
                }
            }

            else -> Resource.Error(AffiliateNetworkError())
        }
    }

    override suspend fun getSavedTrackingData() : AffiliateTrackingData? {
        return affiliateDAO.getAffiliateData()
    }

    override suspend fun saveTrackingData(affiliateTrackingData: AffiliateTrackingData) {
        return affiliateDAO.insertAffiliateData(affiliateTrackingData)
    }

    override suspend fun sendAffiliateConversion(
        apiKey: String,
        affiliateConversion: AffiliateConversion
    ) {
        // The content type is passed as a header argument, and whatever the call returns is
        // discarded.
        affiliateService.affiliateConversion("application/json",apiKey,affiliateConversion)
    }

    override suspend fun deleteAffiliateTrackingData() {
        return affiliateDAO.deleteAffiliateData()
    }
}
