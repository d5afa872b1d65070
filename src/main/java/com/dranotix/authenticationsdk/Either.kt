package com.dranotix.authenticationsdk

/**
 * Either an error ([Error]) or a value ([Data]).
 */
sealed class Either<out E, out D> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Data<out D>(val data: D) : Either<Nothing, D>()

    val isData: Boolean get() = this is Data<D>
    val isError: Boolean get() = this is Error<E>

    /** The value, or null for an error. */
    fun getOrNull(): D? = (this as? Data<D>)?.data

    fun <R> fold(onError: (E) -> R, onData: (D) -> R): R = when (this) {
        is Error -> onError(error)
        is Data -> onData(data)
    }
}
