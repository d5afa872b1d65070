/*
 * Provides the TmxTicketsPagerContract.Presenter on demand, looking it up in Koin each time it is
 * invoked.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves TmxTicketsPagerContract.Presenter from the component's Koin scope.
 */
class TmxTicketsPagerPresenterLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TmxTicketsPagerContract.Presenter {

    override fun invoke(): TmxTicketsPagerContract.Presenter {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // The lookup uses the Presenter interface type, so Koin must bind the implementation under
        // that type and the given qualifier, or the call throws.
        return scope.get<TmxTicketsPagerContract.Presenter>(qualifier, parameters)
    }
}
