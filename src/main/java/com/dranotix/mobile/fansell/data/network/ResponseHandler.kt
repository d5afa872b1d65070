/*
 * Wraps a value or a failure in a Resource; the error forms carry no data.
 */
package com.dranotix.mobile.fansell.data.network

/**
 * Wraps request results and failures in a Resource.
 */
class ResponseHandler {

    fun <T : Any> handleSuccess(data: T): Resource<T> {
        return Resource.success(data)
    }

    fun <T : Any> handleError(message: String?): Resource<T> {
        return Resource.error(message, null)
    }

    /**
     * An exception with no message falls back to its toString, so the message is never null.
     */
    fun <T : Any> handleException(e: Exception): Resource<T> {
        return Resource.error(e.message ?: e.toString(), null)
    }
}
