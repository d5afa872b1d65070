/*
 * Calls the given producer and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException if it is not one.
 */
package com.dranotix.mobile.foryou.ui

import androidx.lifecycle.ViewModelStoreOwner

class ForYouOwnerProducer(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return (ownerProducer.invoke()) as ViewModelStoreOwner
    }
}
