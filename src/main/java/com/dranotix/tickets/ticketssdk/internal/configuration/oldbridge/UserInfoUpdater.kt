/*
 * Both update paths fetch the details, pass them to the same store step and then return what was
 * fetched. One call therefore gives the caller the details and also updates the singletons.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager

/**
 * Fetches the member's details with [memberDetailsUpdater] and stores them, with the backends'
 * tokens, in [UserInfoManager] and [TokenManager].
 */
class UserInfoUpdater(private val memberDetailsUpdater: MemberDetailsUpdater) {

    suspend fun updateUserInfo(authenticationSDKClient: TMAuthentication): TMMemberInfo? {
        val info = memberDetailsUpdater.updateMemberDetails(authenticationSDKClient)
        store(authenticationSDKClient, info)
        return info
    }

    suspend fun updateUserInfoByMemberId(
        authenticationSDKClient: TMAuthentication,
        memberId: String
    ): TMMemberInfo? {
        val info = memberDetailsUpdater.updateMemberDetailsByMemberId(authenticationSDKClient, memberId)
        store(authenticationSDKClient, info)
        return info
    }

    /**
     * Tokens are refreshed even when info is null. A failed lookup still updates TokenManager,
     * while UserInfoManager keeps whatever it held before.
     */
    private suspend fun store(authenticationSDKClient: TMAuthentication, info: TMMemberInfo?) {
        if (info != null) UserInfoManager.getInstance().setMemberInfo(info)
        TokenManager.getInstance().updateTokens(authenticationSDKClient)
    }
}
