/*
 * A ViewModelProvider.Factory built by injection from a map of ViewModel classes to providers. It
 * looks up the requested class and then asks that class's provider for a new instance.
 */
package com.dranotix.mobile.android.library.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>,
            @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // With no exact key, it uses the first key that is a subtype of the requested class,
            // following the map's iteration order.
            val alternateClass = creators[creators.keys.firstOrNull {
                modelClass.isAssignableFrom(it)
            }]
            if (alternateClass != null) creator = alternateClass
            else throw IllegalArgumentException("Unknown model class $modelClass")
        }

        try {
            // Provider failures are rethrown wrapped in RuntimeException.
            return creator.get() as T
        } catch (exception: Exception) {
            throw RuntimeException(exception)
        }
    }
}
