/*
 * Supplies an AssignSenderNavigationManager on demand. Invoking it picks the component's own Koin
 * scope when it has one, otherwise the root scope, and fetches the instance there.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves AssignSenderNavigationManager from the component's Koin scope.
 */
class AssignSenderNavigationManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AssignSenderNavigationManager {

    override fun invoke(): AssignSenderNavigationManager {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // The qualifier narrows the lookup to one named definition when several exist, and a null
        // qualifier matches the unqualified one. If nothing matches, the call throws.
        return scope.get<AssignSenderNavigationManager>(qualifier, parameters)
    }
}
