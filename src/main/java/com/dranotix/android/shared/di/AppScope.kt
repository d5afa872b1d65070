/*
 * Holds a static, process-wide coroutine scope on the IO dispatcher, outside dependency injection.
 */
package com.dranotix.android.shared.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 静的でアプリ全体的に常に生きいたいスコープ
 */
object AppScope {
    private val job = SupervisorJob()
    val scope: CoroutineScope = CoroutineScope(job + Dispatchers.IO)

    /**
     * After this call, every coroutine in scope is cancelled.
     */
    fun cancel() = job.cancel()
}
