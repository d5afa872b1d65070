/*
 * Dagger module that binds the UserDetailsRepository interface to UserDetailsRepoImpl and also
 * includes LocalUserDetailsModule. Its companion supplies the Retrofit-generated Service.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(includes = [LocalUserDetailsModule::class])
interface UserDetailsRepositoryModule {
    @Binds
    fun userDetailsRepository(userDetailsRepository: UserDetailsRepository.UserDetailsRepoImpl): UserDetailsRepository

    @Module
    companion object {
        /**
         * Retrofit builds the Service implementation from its annotated interface, so a Retrofit
         * instance must be available in the graph.
         */
        @Provides
        internal fun providesUserDetailsRepository(retrofit: Retrofit): UserDetailsRepository.Service =
            retrofit.create(UserDetailsRepository.Service::class.java)
    }
}
