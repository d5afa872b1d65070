package com.dranotix.purchase.internal.usecase

import com.dranotix.discoveryapi.usecase.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class SuspendUseCase<in Request : Any?, Result>(
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    /**
     * Runs execute on the given dispatcher. Any thrown Exception other than cancellation becomes Resource.Error, so
     * callers get a result instead of an exception.
     */
    suspend operator fun invoke(parameter: Request): Resource<Result> {
        return try {
            withContext(coroutineDispatcher) {
                execute(parameter)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.Error(e)
        }

    }

    protected abstract suspend fun execute(parameter: Request): Resource<Result>
}
