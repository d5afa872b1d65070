/*
 * Models an outcome as Success or one of three error kinds. The helpers transform or read the
 * success value and pass every error through as the same object.
 */
package com.dranotix.core.arch.domain.result

/**
 * S and E are covariant and the error variants use Nothing, so GenericError or NetworkError fits
 * any BaseResult<S, E>.
 */
sealed interface BaseResult<out S, out E> {

    data class Success<out S>(val value: S) : BaseResult<S, Nothing>
    data class SpecificError<out E>(val error: E) : BaseResult<Nothing, E>
    data class GenericError(
        val message: String? = null,
        val exception: Exception? = null
    ) : BaseResult<Nothing, Nothing>

    data class NetworkError(
        val status: Int? = null,
        val message: String? = null
    ) : BaseResult<Nothing, Nothing>
}

fun <S, E> BaseResult<S, E>.isSuccess(): Boolean = this is BaseResult.Success

/**
 * The error branches return this unchanged, which type-checks because errors never carry S. For
 * example, Success(2) mapped with { it * 10 } gives Success(20), while NetworkError(404) stays as
 * it is.
 */
inline fun <S, E, R> BaseResult<S, E>.mapSuccess(onSuccess: (S) -> R): BaseResult<R, E> {
    return when (this) {
        is BaseResult.Success -> BaseResult.Success(onSuccess(value))
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

/**
 * Unlike mapSuccess, the lambda returns a whole result, so a step can itself fail; its error type
 * must match E.
 */
inline fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (S) -> BaseResult<R, E>): BaseResult<R, E> {
    return when (this) {
        is BaseResult.Success -> onSuccess(value)
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

fun <S, E> BaseResult<S, E>.getOrNull(): S? {
    // Every error kind yields null, so a Success holding null cannot be told apart from an error.
    return if (this is BaseResult.Success) value else null
}

/**
 * The same instance is returned, so calls can be chained after the side effect.
 */
inline fun <S, E> BaseResult<S, E>.onSuccess(action: (S) -> Unit): BaseResult<S, E> {
    if (this is BaseResult.Success) {
        action(value)
    }
    return this
}

fun <T> T.toSuccessResult(): BaseResult.Success<T> {
    return BaseResult.Success(this)
}

fun Exception.toGenericError(): BaseResult.GenericError {
    return BaseResult.GenericError(message, this)
}

/**
 * Chains a step that runs only on Success; every error is passed through unchanged.
 */
inline fun <S, E, R> BaseResult<S, E>.then(onSuccess: (S) -> BaseResult<R, E>): BaseResult<R, E> =
    flatMapSuccess(onSuccess)
