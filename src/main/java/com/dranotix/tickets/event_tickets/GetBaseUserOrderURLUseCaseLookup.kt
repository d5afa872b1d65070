/*
 * Fetches a GetBaseUserOrderURLUseCase from Koin each time it is invoked, using the component's
 * own scope when it is a KoinScopeComponent and the root scope otherwise.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves GetBaseUserOrderURLUseCase from the component's Koin scope.
 */
class GetBaseUserOrderURLUseCaseLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> GetBaseUserOrderURLUseCase {

    override fun invoke(): GetBaseUserOrderURLUseCase {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // Koin's definition, single or factory, decides whether callers share one instance. The
        // call throws when nothing matches.
        return scope.get<GetBaseUserOrderURLUseCase>(qualifier, parameters)
    }
}
