package com.dranotix.mobile.android.library.affiliate.usecase

import com.dranotix.mobile.android.library.affiliate.model.AffiliateTrackingData
import com.dranotix.mobile.android.library.affiliate.repository.AffiliateRepository
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

internal class GetAffiliateTrackingData @Inject constructor(
    private val affiliateRepository: AffiliateRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<String?, AffiliateTrackingData?>(coroutineDispatcher) {

    /**
     * A non-null URL fetches fresh data from the network without saving it. Null reads stored
     * data, wrapped in Success even when that data is null.
     */
    override suspend fun execute(parameter: String?): Resource<AffiliateTrackingData?> {
        return if (parameter != null) {
            affiliateRepository.getTrackingData(parameter)
        } else {
            Resource.Success(affiliateRepository.getSavedTrackingData())
        }

    }
}
