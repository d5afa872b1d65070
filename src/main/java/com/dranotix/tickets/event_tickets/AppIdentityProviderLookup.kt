/*
 * A deferred getter: an AppIdentityProvider is looked up in Koin only when invoked, and afresh on
 * every call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves AppIdentityProvider from the same Koin scope as the owning component:
 * - KoinScopeComponent -> component.scope
 * - Otherwise -> component.getKoin().scopeRegistry.rootScope
 */
class AppIdentityProviderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppIdentityProvider {

    /**
     * Each call makes the scope choice again, so the result reflects the component's scope at call
     * time.
     */
    override fun invoke(): AppIdentityProvider {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // Koin throws when no definition in the chosen scope matches the type and qualifier. A
        // null parameters producer means the definition receives no arguments.
        return scope.get<AppIdentityProvider>(qualifier, parameters)
    }
}
