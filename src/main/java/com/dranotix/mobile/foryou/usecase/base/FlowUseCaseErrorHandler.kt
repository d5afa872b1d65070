package com.dranotix.mobile.foryou.usecase.base

import com.dranotix.discoveryapi.usecase.Resource
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Logs the error and emits it to the collector as a Resource.Error.
internal suspend fun <T> FlowCollector<Resource<T>>.handleError(e: Throwable) {
    // Logged at debug level only; the error is then emitted as a value rather than rethrown.
    Timber.d("fav -> error  = $e")
    val resource = Resource.Error<T>(e)
    emit(resource)
}
