/*
 * Produces CancelTransferViewModel on demand for a fragment via Koin, as a Function0 suited to
 * lazy creation. Each call takes the store from ownerProducer and picks creation extras. It then
 * passes the fragment's Koin scope, the qualifier and the parameters to resolveViewModel, which
 * finds or adds the ViewModel in that store.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CancelTransferViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CancelTransferViewModel> {
    override operator fun invoke(): CancelTransferViewModel {
        val owner = ownerProducer()
        val vms = owner.viewModelStore
        // If extrasProducer is absent or returns null, the code falls through to the defaults
        // below.
        var extras = extrasProducer?.invoke()
        // Fall back to the owner's default extras, or the fragment's
        if (extras == null) {
            extras = when (owner) {
                is ComponentActivity -> owner.defaultViewModelCreationExtras
                else -> fragment.defaultViewModelCreationExtras
            }
        }
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            CancelTransferViewModel::class,
                vms, extras = extras, qualifier = qualifier, scope = scope, parameters = parameters)
    }
}
