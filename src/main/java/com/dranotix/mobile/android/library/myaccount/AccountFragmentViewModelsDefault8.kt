package com.dranotix.mobile.android.library.myaccount

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the view model store of the lazily resolved owner.
 */
class `AccountFragment$special$$inlined$viewModels$default$8`(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    /**
     * Reading the store forces the lazy owner to resolve first, so the producer runs before the
     * store is returned.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
