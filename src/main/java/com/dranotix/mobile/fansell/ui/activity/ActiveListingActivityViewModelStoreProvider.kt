/*
 * Returns the activity's ViewModelStore on every invocation, for APIs that take a function
 * producing the store.
 */
package com.dranotix.mobile.fansell.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActiveListingActivityViewModelStoreProvider(val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
