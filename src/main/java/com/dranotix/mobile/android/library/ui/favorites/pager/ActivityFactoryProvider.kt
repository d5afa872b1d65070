/*
 * Yields the default ViewModelProvider.Factory of the activity hosting the fragment, for
 * activity-scoped view models.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Return owner default ViewModelProvider.Factory.
 */

internal class ActivityFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Looked up on every call rather than stored, so it follows the fragment's current
        // activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
