/*
 * Provides one app-lifetime CoroutineScope per singleton component, running on the IO dispatcher.
 */
package com.dranotix.android.shared.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object AppCoroutineScopeModule {

    @Provides
    @Singleton
    fun provideAppCoroutineScope(): CoroutineScope {
        // SupervisorJob stops a failing child from cancelling the scope's other coroutines.
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
