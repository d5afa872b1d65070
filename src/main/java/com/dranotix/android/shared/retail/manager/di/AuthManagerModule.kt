/*
 * Dagger module that binds the TMAuthenticationManager returned by getInstance() as an
 * application-wide singleton for injection.
 */
package com.dranotix.android.shared.retail.manager.di

import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AuthManagerModule {

    @Provides
    @Singleton
    fun providesTMAuthenticationManager(): TMAuthenticationManager {
        return TMAuthenticationManager.getInstance()
    }
}
