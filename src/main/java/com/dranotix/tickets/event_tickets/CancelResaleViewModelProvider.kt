/*
 * Serves as a Function0 producer that resolves CancelResaleViewModel through Koin for a fragment.
 * Each call takes the ViewModelStoreOwner, picks creation extras and gets the fragment's Koin
 * scope, then hands these to resolveViewModel, so the ViewModel is held in the owner's store and
 * not in this object.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.dranotix.tickets.event_tickets

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class CancelResaleViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CancelResaleViewModel> {
    override operator fun invoke(): CancelResaleViewModel {
        val owner = ownerProducer()
        val vms = owner.viewModelStore
        // A missing extrasProducer and one that returns null are treated alike, and both lead to
        // the defaults below.
        var extras = extrasProducer?.invoke()
        // Fall back to the owner's default extras, or the fragment's
        if (extras == null) {
            extras = when (owner) {
                is ComponentActivity -> owner.defaultViewModelCreationExtras
                else -> fragment.defaultViewModelCreationExtras
            }
        }
        // The scope comes from the fragment even when the owner is an activity.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
                CancelResaleViewModel::class,
                vms, extras = extras, qualifier = qualifier, scope = scope, parameters = parameters)
    }
}
