package com.dranotix.tickets.newarchitecture.assign.common.domain

/**
 * The outcome of a use case: still loading, its data, or the error it ended with.
 */
sealed class Result<out R> {
    data object Loading : Result<Nothing>()
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()
}
