/*
 * Runs a subclass's execute on the dispatcher given to the constructor and turns any thrown
 * Exception into a Resource.Error, so invoke returns a result instead of throwing.
 */
package com.dranotix.mobile.foryou.usecase.base

import com.dranotix.discoveryapi.usecase.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * UseCase that executes an operation on the given coroutine dispatcher, it is suspendable
 *
 */
abstract class SuspendUseCase<in Request, Result>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(parameter: Request): Resource<Result> {
        return try {
            // withContext moves only the execute call onto the dispatcher, and the result comes
            // back in the caller's context.
            withContext(coroutineDispatcher) {
                execute(parameter)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so a cancelled caller still stops.
            // This catch must come before the Exception catch because CancellationException is
            // itself an Exception.
            throw e
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }

    @Throws(RuntimeException::class)
    protected abstract suspend fun execute(parameter: Request): Resource<Result>
}
