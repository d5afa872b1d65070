/*
 * Defers fetching an EventsRepository from Koin until invoked, and repeats the lookup on each
 * call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [EventsRepository] from the component's Koin scope.
 */
class EventsRepositoryLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> EventsRepository {

    override fun invoke(): EventsRepository {
        // Scoped components resolve against their own scope so that scoped definitions are
        // visible. Other components fall back to the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        return scope.get<EventsRepository>(qualifier, parameters)
    }
}
