/*
 * Resolves a TmxTicketsPagerModel from Koin only when invoked.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves TmxTicketsPagerModel from the component's Koin scope.
 */
class TmxTicketsPagerModelLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TmxTicketsPagerModel {

    override fun invoke(): TmxTicketsPagerModel {
        // A KoinScopeComponent contributes its own scope; otherwise the application-wide root
        // scope is used. The choice is made again on every call.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // Throws when no definition matches.
        return scope.get<TmxTicketsPagerModel>(qualifier, parameters)
    }
}
