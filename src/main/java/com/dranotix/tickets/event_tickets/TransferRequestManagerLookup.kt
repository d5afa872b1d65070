/*
 * Returns a TransferRequestManager from Koin whenever invoked, taking it from the component's own
 * scope if the component is scoped and from the root scope if not.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.TransferRequestManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves TransferRequestManager from the component's Koin scope.
 */
class TransferRequestManagerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> TransferRequestManager {

    override fun invoke(): TransferRequestManager {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        // A non-null parameters producer is handed to Koin and supplies the definition's
        // arguments. A missing definition throws.
        return scope.get<TransferRequestManager>(qualifier, parameters)
    }
}
