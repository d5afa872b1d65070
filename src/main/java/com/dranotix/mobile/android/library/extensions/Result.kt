/*
 * Models an operation's state as loading, success with data, or an error with an optional type.
 */
package com.dranotix.mobile.android.library.extensions

sealed interface Result<out T> {
    data class Success<T> (val data: T) : Result<T>

    data class Error(val errorType: ErrorType? = null) : Result<Nothing>

    object Loading: Result<Nothing>
}
