/*
 * Handles uncaught coroutine failures by printing the stack trace and logging it through Timber;
 * the exception is not rethrown, so the failing coroutine's error goes no further than this
 * handler.
 */
package com.dranotix.mobile.foryou.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ForYouExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        Timber.e(exception)
    }
}
