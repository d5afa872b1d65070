/*
 * Returns pending assigns followed by pending invites; invites are fetched only when the config
 * manager reports transfers as enabled.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list

import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import org.koin.core.annotation.Factory

@Factory
class GetPendingTransfersUseCase(
    private val pendingTransfersRepository: PendingTransfersRepository,
    private val configManager: ConfigManager,
) {
    suspend operator fun invoke(forceUpdate: Boolean): List<PendingTransfer> {
        // A result for which getOrNull gives null becomes an empty list, so one failing source
        // never blanks the other; forceUpdate reaches only the assigns call.
        val pendingAssigns = pendingTransfersRepository.getPendingAssigns(forceUpdate).getOrNull() ?: emptyList()
        val pendingInvites = when (configManager.isTransferEnabled()) {
            false -> emptyList()
            true -> pendingTransfersRepository.getPendingInvites().getOrNull() ?: emptyList()
        }

        return pendingAssigns + pendingInvites
    }
}
