package com.dranotix.tickets.util

/**
 * The result of a call: its error [Error.e] or its data [Data.d].
 */
sealed class Either<out E, out D> {

    data class Error<out E>(val e: E) : Either<E, Nothing>()

    data class Data<out D>(val d: D) : Either<Nothing, D>()

    val isData: Boolean get() = this is Data<D>

    val isError: Boolean get() = this is Error<E>
}
