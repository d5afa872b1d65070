/*
 * Builds any requested ViewModel by calling the supplied lambda and casting its result unchecked
 * to the requested class.
 */
package com.dranotix.mobile.android.library.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
