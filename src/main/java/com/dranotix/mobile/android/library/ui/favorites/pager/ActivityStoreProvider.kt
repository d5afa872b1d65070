package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Return owner ViewModelStore.
 */

internal class ActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * Activity scope lets ViewModels outlive this fragment and be shared with other fragments of
     * the activity.
     */
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is not attached; call it
        // only while attached.
        // Throws IllegalStateException when detached; the activity's store is shared by its
        // fragments.
        return fragment.requireActivity().viewModelStore
    }
}
