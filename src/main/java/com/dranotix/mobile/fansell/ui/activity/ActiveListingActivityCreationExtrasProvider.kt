/*
 * Supplies ViewModel creation extras on demand: the producer's result when there is a producer and
 * it yields non-null, otherwise the activity's default extras.
 */
package com.dranotix.mobile.fansell.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActiveListingActivityCreationExtrasProvider(
    val extrasProducer: (() -> CreationExtras?)?,
    val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
