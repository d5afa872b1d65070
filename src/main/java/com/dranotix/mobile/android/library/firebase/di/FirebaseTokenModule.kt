/*
 * Dagger module that binds FirebaseTokenRetriever by returning the single Kotlin object, so each
 * injection receives the same instance.
 */
package com.dranotix.mobile.android.library.firebase.di

import com.dranotix.mobile.android.library.util.FirebaseTokenRetriever
import dagger.Module
import dagger.Provides

@Module
object FirebaseTokenModule {
    @Provides
    fun provideFirebaseToken(): FirebaseTokenRetriever {
        return FirebaseTokenRetriever
    }
}
