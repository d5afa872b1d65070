package com.dranotix.android.shared.di

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Robolectric ends each test's Application with onTerminate, where the app's Application cancels
 * the process-wide [AppScope] for good, while its statics stay for the next test. As in a new
 * process, the scope gets a running job again (the job of the test before is cancelled).
 */
fun freshAppScope() {
    val context = AppScope.scope.javaClass.getDeclaredField("coroutineContext").apply { isAccessible = true }
    (context.get(AppScope.scope) as CoroutineContext)[Job]?.cancel()
    context.set(AppScope.scope, SupervisorJob() + Dispatchers.IO)
}
