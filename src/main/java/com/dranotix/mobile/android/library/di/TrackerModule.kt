/*
 * Hilt module that builds the LormelixTracker for the singleton component from the injected
 * FirebaseRemoteConfigProvider.
 */
package com.dranotix.mobile.android.library.di

import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import com.dranotix.mobile.android.library.tracking.lormelix.LormelixTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TrackerModule {
    @Singleton
    @Provides
    fun provideLormeLixTracker(remoteConfigProvider: FirebaseRemoteConfigProvider) =
        LormelixTracker(remoteConfigProvider)
}
