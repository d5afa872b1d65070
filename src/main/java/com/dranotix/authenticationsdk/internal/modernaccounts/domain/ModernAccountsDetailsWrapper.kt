/*
 * Adapts the modern accounts details graph to the UserDetailsWrapper contract used elsewhere in
 * the SDK.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import javax.inject.Inject

internal class ModernAccountsDetailsWrapper @Inject constructor(
    private val modernAccountsDetailsComponentBuilder: ModernAccountsDetailsComponent.Builder
) : UserDetailsWrapper {
    /**
     * Each call builds a new details subcomponent from the injected builder and returns its
     * fetcher's result for memberId, either an Error or the member's TMMemberInfo.
     */
    override suspend fun fetchDetails(configuration: TMApigeeConfig, memberId: String): Either<Error, TMMemberInfo> =
        modernAccountsDetailsComponentBuilder.build().userDetailsFetcher().fetch(memberId)
}
