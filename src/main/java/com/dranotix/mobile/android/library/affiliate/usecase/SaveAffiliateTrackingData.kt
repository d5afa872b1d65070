package com.dranotix.mobile.android.library.affiliate.usecase

import com.dranotix.mobile.android.library.affiliate.model.AffiliateTrackingData
import com.dranotix.mobile.android.library.affiliate.repository.AffiliateRepository
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

internal class SaveAffiliateTrackingData @Inject constructor(
    private val affiliateRepository: AffiliateRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<AffiliateTrackingData, Unit>(coroutineDispatcher) {
    /**
     * Always returns Success. How an existing record is handled on insert is left to AffiliateDAO,
     * and any failure leaves as an exception.
     */
    override suspend fun execute(parameter: AffiliateTrackingData): Resource<Unit> {
        affiliateRepository.saveTrackingData(parameter)

        return Resource.Success(Unit)

    }

}
