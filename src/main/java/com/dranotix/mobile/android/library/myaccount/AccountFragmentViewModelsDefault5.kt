/*
 * Resolves the view model factory: the lazily supplied owner's default factory if it offers one,
 * else the fragment's default factory.
 */
package com.dranotix.mobile.android.library.myaccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the owner's default view model factory, or the fragment's when the owner has none.
 */
class `AccountFragment$special$$inlined$viewModels$default$5`(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner comes from the shared lazy delegate, so it is resolved once and reused on
        // later calls.
        val owner = ownerDelegate.value
        // An owner that is not a HasDefaultViewModelProviderFactory makes the cast null and sends
        // the call to the fragment's factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
