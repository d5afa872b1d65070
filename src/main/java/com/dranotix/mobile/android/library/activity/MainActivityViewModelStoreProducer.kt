/*
 * Function object returning the activity's own `ViewModelStore`, so lookups through it share that
 * activity's ViewModels.
 */
package com.dranotix.mobile.android.library.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
