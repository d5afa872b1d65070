/*
 * Chooses which resale flow builds the Intent, based on app identity and the region flags in
 * ConfigManager. The branches are checked in order, so the host GFS flow takes precedence over the
 * legacy sell-buttons flow for the US and Canada. Any market not matched falls through to the
 * legacy transfer-sell-order flow.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.resale

import android.content.Intent

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacySendSellButtonsModuleResaleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacyTransferSellOrderResaleUseCase
import com.dranotix.tickets.util.locale.getWebLocale

import org.koin.core.annotation.Factory

@Factory
internal class GetResaleWebIntentUseCase(
    private val appIdentityProvider: AppIdentityProvider,
    private val configManager: ConfigManager,
    private val legacySendSellButtonsModuleResaleUseCase: LegacySendSellButtonsModuleResaleUseCase,
    private val legacyTransferSellOrderResaleUseCase: LegacyTransferSellOrderResaleUseCase,
    private val hostGfsResaleUseCase: HostGfsResaleUseCase,
) {
    operator fun invoke(
        eventId: String,
        orderId: String,
        encodedOrderId: String,
        uniqueId: String?,
        eventSource: EventSource,
    ): Intent =
        when {
            // Because && binds tighter than ||, this reads as (isLnApp and US or Canada) or
            // isHostOnlyUsOrCaClient, so an app that is not isLnApp in the US moves on to the next
            // branch unless it is a host-only client.
            appIdentityProvider.isLnApp() &&
                (configManager.isUS || configManager.isCanada) ||
                configManager.isHostOnlyUsOrCaClient -> {
                hostGfsResaleUseCase(eventId, encodedOrderId, eventSource)
            }
            configManager.isUS || configManager.isCanada || configManager.isMx -> {
                legacySendSellButtonsModuleResaleUseCase(
                    eventId,
                    orderId,
                    encodedOrderId,
                    uniqueId,
                    eventSource,
                )
            }
            else -> {
                // For MICROFLEX events the uniqueId is passed in place of the event id, and a null
                // uniqueId becomes an empty string.
                legacyTransferSellOrderResaleUseCase(
                    configManager.locale.getWebLocale(),
                    eventSource,
                    if (eventSource == EventSource.MICROFLEX) uniqueId.orEmpty() else eventId,
                    encodedOrderId,
                )
            }
        }
}
