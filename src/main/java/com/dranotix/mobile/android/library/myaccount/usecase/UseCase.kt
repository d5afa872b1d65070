/*
 * Contract for a suspending action that takes typed parameters and returns a UseCaseResult.
 */
package com.dranotix.mobile.android.library.myaccount.usecase

interface UseCase<Params, Result> {
    suspend fun execute(params: Params): UseCaseResult
}
