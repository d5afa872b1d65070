/*
 * Contract that loads member details through an accounts SDK client, either for the signed-in
 * member or for a given member id; both calls suspend and may give null.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo

/**
 * Fetches the signed-in member's details through the accounts SDK.
 */
interface MemberDetailsUpdater {

    suspend fun updateMemberDetails(authenticationSDKClient: TMAuthentication): TMMemberInfo?

    suspend fun updateMemberDetailsByMemberId(
        authenticationSDKClient: TMAuthentication,
        memberId: String
    ): TMMemberInfo?
}
