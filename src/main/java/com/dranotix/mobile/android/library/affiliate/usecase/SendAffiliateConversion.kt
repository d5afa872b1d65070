/*
 * Turns affiliate tracking data and a commerce event into a conversion request and sends it
 * through the repository, but only when a click id is present. The mapper builds the request and
 * the repository sends it. The outcome is a Resource: Success once the send call returns,
 * otherwise Error carrying AffiliateClassIdNotFound.
 */
package com.dranotix.mobile.android.library.affiliate.usecase

import com.dranotix.mobile.android.library.affiliate.exception.AffiliateClassIdNotFound
import com.dranotix.mobile.android.library.affiliate.model.AffiliateConversionMapper
import com.dranotix.mobile.android.library.affiliate.repository.AffiliateRepository
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SendAffiliateConversion @Inject constructor(
    private val affiliateRepository: AffiliateRepository,
    private val affiliateConversionMapper: AffiliateConversionMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<SendAffiliateConversionParams, Unit>(coroutineDispatcher) {

    override suspend fun execute(parameter: SendAffiliateConversionParams): Resource<Unit> {
        // An empty click id skips both the mapper and the repository and falls through to the
        // Error below.
        if (parameter.affiliateTrackingData.clickId.isNotEmpty()) {
            val conversionRequest = affiliateConversionMapper.createAffiliateConversionFrom(
                affiliateTrackingData = parameter.affiliateTrackingData,
                ualCommerceEvent = parameter.ualCommerceEvent
            )
            affiliateRepository.sendAffiliateConversion("YOUR_UAL_API_KEY", conversionRequest)
            return Resource.Success(Unit)
        }
        return Resource.Error(AffiliateClassIdNotFound())
    }
}
