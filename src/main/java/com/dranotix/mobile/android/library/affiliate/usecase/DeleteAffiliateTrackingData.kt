/*
 * Clears the stored affiliate tracking data through the repository, running on the dispatcher
 * handed to SuspendUseCase. It reports Success(Unit) once the deletion returns, and a thrown
 * exception skips that return.
 */
package com.dranotix.mobile.android.library.affiliate.usecase

import com.dranotix.mobile.android.library.affiliate.repository.AffiliateRepository
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

internal class DeleteAffiliateTrackingData @Inject constructor(
    private val affiliateRepository: AffiliateRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {
    override suspend fun execute(parameter: Unit): Resource<Unit> {

        affiliateRepository.deleteAffiliateTrackingData()

        return Resource.Success(Unit)
    }
}
