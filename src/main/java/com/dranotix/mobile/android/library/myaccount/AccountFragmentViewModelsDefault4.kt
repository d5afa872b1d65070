/*
 * Picks the creation extras used to build a view model by trying three sources in turn and
 * stopping at the first non-null one.
 */
package com.dranotix.mobile.android.library.myaccount

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the producer's creation extras, else the owner's defaults, else empty extras.
 */
class `AccountFragment$special$$inlined$viewModels$default$4`(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    /**
     * A missing producer, or one that returns null, falls back to the owner's default extras; an
     * owner without default support falls back to CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
