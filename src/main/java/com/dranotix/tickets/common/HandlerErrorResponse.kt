package com.dranotix.tickets.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * This object is used to handle the non UI flow error response
 *
 */
object HandlerErrorResponse {
    interface ErrorResponseInterface {
        /**
         * This function send the response to to the User when error response receive in Non UI Flow
         *
         * @param error Error response
         */
        fun sendErrorResponse(error: ErrorResponse)

        /**
         *  Fire method that error response received from Non UI Flow.
         */
        val errorResponse: LiveData<ErrorResponse>

        /**
         * Return Last Error if any, null if nothing
         */
        fun peekLastError(): ErrorResponse?
    }

    private class HandlerErrorResponseImpResponse : ErrorResponseInterface {
        /**
         * Volatile so peekLastError on any thread sees the newest error without waiting for the
         * LiveData dispatch.
         */
        @Volatile
        private var lastError: ErrorResponse? = null
        private val mutableErrorResponse = MutableLiveData<ErrorResponse>()

        /**
         * This function send the response to to the User when error response receive in Non UI Flow
         *
         * @param error Error response
         */
        override fun sendErrorResponse(error: ErrorResponse) {
            // Set before posting because postValue delivers later on the main thread, and several
            // posts made before delivery collapse into the last one. lastError is always the
            // newest value.
            lastError = error
            mutableErrorResponse.postValue(error)
        }

        /**
         *  Fire method that error response received from Non UI Flow.
         */
        override val errorResponse: LiveData<ErrorResponse>
            get() = mutableErrorResponse

        /**
         * Return Last Error if any, null if nothing
         */
        override fun peekLastError(): ErrorResponse? {
            return lastError
        }
    }

    /**
     * A var, so another implementation can be installed in place of the default one.
     */
    var handlerError: ErrorResponseInterface = HandlerErrorResponseImpResponse()
}
