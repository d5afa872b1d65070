/*
 * Dagger subcomponent that hands out SportXRTokenRefresh. The builder takes the SportXR instance,
 * which SportXRRefreshRepository.Impl reads its client_id from. The module binds that Impl to its
 * interface and provides its Retrofit Service.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(modules = [SportXRRefreshComponent.RefreshModule::class])
internal interface SportXRRefreshComponent {

    fun refreshInteractor(): SportXRTokenRefresh

    @Subcomponent.Builder
    interface Builder {

        /**
         * Must be called before build(), since SportXRRefreshRepository.Impl takes the SportXR
         * instance in its constructor.
         */
        @BindsInstance
        fun data(sportXR: SportXR): Builder

        fun build(): SportXRRefreshComponent
    }

    @Module
    interface RefreshModule {
        @Binds
        fun bindsRefreshRepository(repository: SportXRRefreshRepository.Impl): SportXRRefreshRepository

        @Module
        companion object {
            @Provides
            internal fun providesRefreshService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String
            ): SportXRRefreshRepository.Service {
                // Same rebuild as for the other SportXR services: connect/token resolves against
                // the BaseUrl-qualified address, with the parent Retrofit's other settings kept.
                val retrofitWithSportXRBaseUrl = retrofit.newBuilder()
                    .baseUrl(baseUrl)
                    .build()
                return retrofitWithSportXRBaseUrl.create(SportXRRefreshRepository.Service::class.java)
            }
        }
    }
}
