/*
 * Supplies `CreationExtras` for a ViewModel lookup: the given producer's extras when a producer is
 * passed, otherwise the activity's default extras.
 */
package com.dranotix.mobile.android.library.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
