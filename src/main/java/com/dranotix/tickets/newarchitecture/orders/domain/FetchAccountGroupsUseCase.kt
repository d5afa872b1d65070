/*
 * Fetches account group names through the Tickets SDK singleton's authentication object, and is
 * provided to Koin as a factory.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.authenticationsdk.accountgroups.AccountGroups
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

import org.koin.core.annotation.Factory

@Factory
class FetchAccountGroupsUseCase {

    /**
     * If tmAuthentication is null, the fetch yields null, or the value is not AccountGroups, an
     * empty list is returned instead.
     */
    suspend operator fun invoke(): List<String> {
        return (TicketsSDKSingleton.tmAuthentication
            ?.fetchAccountGroups()
            ?.getOrNull() as? AccountGroups)
            ?.accountGroups
            ?: emptyList()
    }
}
