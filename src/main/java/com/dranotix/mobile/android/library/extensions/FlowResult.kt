package com.dranotix.mobile.android.library.extensions

import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Wraps each value of the flow in Result.Success, starts with Result.Loading, and ends with
 * Result.Error when the flow fails: NO_NETWORK for I/O failures, no type for any other.
 */
fun <T> Flow<T>.asResult(): Flow<Result<T>> =
    map<T, Result<T>> { Result.Success(it) }
        .onStart { emit(Result.Loading) }
        .catch { error ->
            emit(Result.Error(if (error is IOException) ErrorType.NO_NETWORK else null))
        }
