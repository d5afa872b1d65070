/*
 * Resolves the cancel-transfer view model through Koin on each invocation. The view-model store
 * comes from the owner supplier. Creation extras are taken from the extras supplier if present,
 * else from the owner's defaults when it is a ComponentActivity, else from the fragment's own
 * defaults. Resolution then runs in the fragment's Koin scope with the optional qualifier and
 * parameters, and the file opts in to Koin's internal API for that call.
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

internal class CancelTransferViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CancelTransferViewModel {
    override fun invoke(): CancelTransferViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        val defaultExtras = extrasProducer?.invoke() ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            CancelTransferViewModel::class,
            viewModelStore,
            null,
            defaultExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
