package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Return owner ViewModelStore.
 */

internal class ActivityStoreProvider4(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException when detached; the activity's store is shared by its
        // fragments.
        return fragment.requireActivity().viewModelStore
    }
}
