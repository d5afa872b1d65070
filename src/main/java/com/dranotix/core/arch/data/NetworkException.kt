package com.dranotix.core.arch.data

import com.dranotix.core.arch.domain.result.BaseResult
import kotlin.coroutines.cancellation.CancellationException

data class NetworkException(
    val status: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null,
) : Exception()

/**
 * NetworkException is caught first so its status is kept. Cancellation is thrown on, not turned
 * into an error. Any other Exception becomes GenericError. Non-Exception throwables still
 * propagate.
 */
inline fun <T, R> T.catchingResult(block: T.() -> R): BaseResult<R, Nothing> {
    return try {
        BaseResult.Success(block())
    } catch (networkException: NetworkException) {
        BaseResult.NetworkError(
            status = networkException.status,
            message = networkException.message
        )
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: java.lang.Exception) {
        BaseResult.GenericError(message = exception.message, exception = exception)
    }
}
