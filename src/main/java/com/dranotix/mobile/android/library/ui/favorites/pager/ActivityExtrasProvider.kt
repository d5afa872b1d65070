package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Return the producer's CreationExtras, or the owner's default ones.
 */

internal class ActivityExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The producer cannot return null, so the activity defaults are used only when no producer
        // was passed.
        // A given producer always wins; the activity is then never touched, so no attach check
        // happens.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
