package com.dranotix.mobile.android.library.myaccount

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the view model store owner from the given producer.
 */
class `AccountFragment$special$$inlined$viewModels$default$2`(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    /**
     * Nothing is cached here: each call runs the producer again and returns its result.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
