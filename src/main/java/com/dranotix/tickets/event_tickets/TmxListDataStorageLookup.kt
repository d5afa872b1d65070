/*
 * Resolves a TmxListDataStorage of unspecified element type from Koin, choosing the component's
 * scope or the root scope on each call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [com.dranotix.tickets.datastore.TmxListDataStorage] from the component's Koin scope.
 */
class TmxListDataStorageLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TmxListDataStorage<*> {

    override fun invoke(): TmxListDataStorage<*> {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // With the star projection, the lookup matches the TmxListDataStorage class alone. Callers
        // get no element type and must not assume one.
        return scope.get<TmxListDataStorage<*>>(qualifier, parameters)
    }
}
