/*
 * Wraps the config check of whether MFA applies to an event source as a callable use case. Koin
 * creates a new instance each time one is requested.
 */
package com.dranotix.tickets.newarchitecture.mfa.domain

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import org.koin.core.annotation.Factory

@Factory
class IsMfaEnabledForEventUseCase(
    private val configManager: ConfigManager
) {

    operator fun invoke(source: EventSource): Boolean =
        configManager.isMfaEnabledForSource(source)
}
