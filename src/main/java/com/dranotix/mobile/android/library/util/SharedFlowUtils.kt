/*
 * Collects a SharedFlow inside the owner's lifecycleScope and passes each emitted value to a
 * callback.
 */
package com.dranotix.mobile.android.library.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

object SharedFlowUtils {
    @JvmStatic
    fun <T> observeSharedFlow(owner: LifecycleOwner, flow: SharedFlow<T>, onEvent: (T) -> Unit) {
        // The collection is cancelled when the owner is destroyed, because lifecycleScope ends
        // then.
        owner.lifecycleScope.launch {
            flow.collect { value -> onEvent(value) }
        }
    }
}
