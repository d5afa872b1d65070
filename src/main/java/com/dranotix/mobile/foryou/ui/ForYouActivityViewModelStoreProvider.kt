/*
 * Returns the host activity's ViewModelStore, so fragments that use it share activity-scoped view
 * models; requireActivity throws if the fragment is detached.
 */
package com.dranotix.mobile.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ForYouActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
