package com.dranotix.tickets.newarchitecture.assign.common.domain.usecase

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Executes business logic in its execute method and keeps posting updates to the result
 * as [Result<R>].
 *
 * Emits [Result.Loading] first; an exception thrown by the flow from execute is emitted as [Result.Error].
 */
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {
    /**
     * flowOn moves execute and every emission onto coroutineDispatcher, while the collector keeps
     * its own context.
     */
    operator fun invoke(parameters: P): Flow<Result<R>> = flow {
        emit(Result.Loading)
        // catch wraps only the flow from execute, so exceptions thrown by the collector still
        // propagate; after an error the flow completes.
        emitAll(execute(parameters).catch { e ->
            emit(Result.Error(e))
        })
    }.flowOn(coroutineDispatcher)
    abstract fun execute(parameters: P): Flow<Result<R>>
}
