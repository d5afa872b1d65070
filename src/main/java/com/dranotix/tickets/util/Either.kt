package com.dranotix.tickets.util

/**
 * The result of a call: its error [Error.e] or its data [Data.d].
 */
sealed class Either<out E, out D> {

    data class Error<out E>(val e: E) : Either<E, Nothing>()

    data class Data<out D>(val d: D) : Either<Nothing, D>()

    val isData: Boolean get() = this is Data<D>

    val isError: Boolean get() = this is Error<E>

    /** Runs [onError] on an error's value or [onSuccess] on the data, and returns its result. */
    fun <R> wrap(onError: (E) -> R, onSuccess: (D) -> R): R = when (this) {
        is Error -> onError(e)
        is Data -> onSuccess(d)
    }
}
