/*
 * Dagger module that supplies UserDetailsLocalRepository as its Impl, built on the application
 * Context the graph provides.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import android.content.Context
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import dagger.Module
import dagger.Provides

@Module
interface LocalUserDetailsModule {

    @Module
    companion object {
        /**
         * Has no scope annotation, so Dagger calls it for each injection, and each call builds a
         * new Impl.
         */
        @Provides
        internal fun providesUserDetailsLocalRepository(applicationContext: Context): UserDetailsLocalRepository =
            UserDetailsLocalRepository.Impl(applicationContext)
    }
}
