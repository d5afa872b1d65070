/*
 * Provides the process-wide default EventBus instance to Dagger as a singleton.
 */
package com.dranotix.android.shared.eventbus.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus

@Module
class EventBusModule {

    @Provides
    @Singleton
    fun provideEventBus(): EventBus = EventBus.getDefault()
}
