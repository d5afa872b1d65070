/*
 * Dagger subcomponent that exposes a SportXRLogoutInteractor. The builder takes the SportXR
 * instance, the module binds SportXRLogoutInteractor.Impl and SportXRLogoutRepository.Impl to
 * their interfaces, and the companion provides the Retrofit logout Service against the
 * BaseUrl-qualified address.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(modules = [SportXRLogoutComponent.LogoutModule::class])
internal interface SportXRLogoutComponent {

    /**
     * Provision method, so callers obtain the interactor directly instead of through member
     * injection.
     */
    fun logoutInteractor(): SportXRLogoutInteractor

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun data(sportXR: SportXR): Builder

        fun build(): SportXRLogoutComponent
    }

    @Module
    interface LogoutModule {
        @Binds
        fun bindsTokenFetcher(interactor: SportXRLogoutInteractor.Impl): SportXRLogoutInteractor

        @Binds
        fun bindsLoginRepository(repository: SportXRLogoutRepository.Impl): SportXRLogoutRepository

        @Module
        companion object {
            @Provides
            internal fun providesLogoutService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String
            ): SportXRLogoutRepository.Service {
                // Rebuilds the shared Retrofit with the BaseUrl-qualified URL so that
                // connect/endsession resolves against it, while the parent's other settings stay
                // in place.
                val retrofitWithSportXRBaseUrl = retrofit.newBuilder()
                    .baseUrl(baseUrl)
                    .build()
                return retrofitWithSportXRBaseUrl.create(SportXRLogoutRepository.Service::class.java)
            }
        }
    }
}
