/*
 * Decides whether extras are enabled for an event: ARCHTICS events always get them, and other
 * sources only when the config flag is on and the event does not disable add-ons.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager
import org.koin.core.annotation.Factory

@Factory
internal class GetExtrasEnabledUseCase(
    private val configManager: ConfigManager
) {
    operator fun invoke(event: Event): Boolean {
        return (configManager.upsellAddOnsEnabled && !event.eventInfo.disableAddOns) ||
                event.eventInfo.sourceType == EventSourceType.ARCHTICS
    }
}
