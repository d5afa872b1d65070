/*
 * Builds an EventTicketsViewModel through Koin when invoked, keeping it in the ViewModelStore of
 * whatever owner the producer returns while resolving its dependencies from the fragment's Koin
 * scope.
 */
package com.dranotix.tickets.event_tickets

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ActivityEventTicketsViewModelProvider (
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) :  () -> ViewModel {

    /**
     * Opt-in is needed because resolveViewModel is a Koin internal API. The owner is produced once
     * per call. Extras come from the explicit producer if there is one, else from the owner's
     * defaults when it is a ComponentActivity, else from the fragment's own defaults.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        return resolveViewModel(
                EventTicketsViewModel::class,
                owner.viewModelStore,
                extras = extrasProducer?.invoke()
                    ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras,
                qualifier = qualifier,
                scope = fragment.getKoinScope(),
                parameters = parameters
            )
    }
}
