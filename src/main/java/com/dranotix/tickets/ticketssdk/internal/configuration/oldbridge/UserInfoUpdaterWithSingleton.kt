package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

/**
 * Gives the one [UserInfoUpdater] of the process, which fetches through the accounts SDK (its
 * details updater remembers the member id looked up last).
 */
class UserInfoUpdaterWithSingleton {

    val userInfoUpdater: UserInfoUpdater
        get() = SHARED

    private companion object {
        val SHARED = UserInfoUpdater(MemberInfoUpdaterWithAuthSDK())
    }
}
