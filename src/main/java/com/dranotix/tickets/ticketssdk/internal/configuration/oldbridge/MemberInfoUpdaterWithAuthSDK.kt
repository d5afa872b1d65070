/*
 * Fetches member details through the authentication client and caches the member id of the last
 * successful by-id lookup, so later refreshes without an id reuse it. A 401 error on a refresh
 * throws UnauthorizedException; any other error gives null.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.util.UnauthorizedException

internal class MemberInfoUpdaterWithAuthSDK : MemberDetailsUpdater {

    // This is unfortunately mutable state. We don't always get
    // the member id so we need to cache it.
    private var lastMemberId: String = ""

    override suspend fun updateMemberDetails(authenticationSDKClient: TMAuthentication): TMMemberInfo? {
        // Reads the cached id, which changes only after updateMemberDetailsByMemberId gets data
        // back.
        val memberId = lastMemberId
        return when (val result = authenticationSDKClient.fetchUserDetails(memberId)) {
            is Either.Error -> {
                if (result.error.code == 401) {
                    throw UnauthorizedException
                } else {
                    null
                }
            }
            is Either.Data -> result.data
        }
    }

    override suspend fun updateMemberDetailsByMemberId(
        authenticationSDKClient: TMAuthentication,
        memberId: String
    ): TMMemberInfo? {
        // The id is cached only when data comes back; on any error the old id is kept and null is
        // returned, with no 401 check here.
        val infoOfNew = authenticationSDKClient.fetchUserDetails(memberId).getOrNull()?.also {
            lastMemberId = memberId
        }

        return infoOfNew
    }
}
