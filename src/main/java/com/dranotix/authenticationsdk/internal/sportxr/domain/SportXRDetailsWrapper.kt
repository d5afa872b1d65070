/*
 * Fetches SportXR member details by building a new SportXRDetailsComponent for each call and
 * running its fetcher.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import javax.inject.Inject

internal class SportXRDetailsWrapper @Inject constructor(
    private val builder: SportXRDetailsComponent.Builder
) : UserDetailsWrapper {
    /**
     * configuration is not used; only memberId reaches the fetcher, and the subcomponent is
     * rebuilt on every call.
     */
    override suspend fun fetchDetails(configuration: TMApigeeConfig, memberId: String): Either<Error, TMMemberInfo> =
        builder.build().detailsInteractor().fetch(memberId)
}
