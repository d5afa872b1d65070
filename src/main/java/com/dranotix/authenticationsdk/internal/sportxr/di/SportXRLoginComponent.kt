/*
 * Dagger subcomponent for the SportXR login screen. Its builder takes the SportXR instance, and
 * the built component injects a SportXRLoginScreen with the token fetcher, login repository, login
 * Service and custom tabs client wired here. Retrofit, the BaseUrl-qualified string and the color
 * theme have to come from the parent graph.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(modules = [SportXRLoginComponent.LoginModule::class])
internal interface SportXRLoginComponent {

    fun injectSportXRScreen(sportXRScreen: SportXRLoginScreen)

    @Subcomponent.Builder
    interface Builder {

        // Must be called before build(), and Dagger then makes the given SportXR injectable
        // anywhere in this subcomponent.
        @BindsInstance
        fun data(sportXR: SportXR): Builder

        fun build(): SportXRLoginComponent
    }

    @Module
    interface LoginModule {
        @Binds
        fun bindsTokenFetcher(fetcher: SportXRTokenFetcher.Impl): SportXRTokenFetcher

        @Binds
        fun bindsLoginRepository(repository: SportXRLoginRepository.Impl): SportXRLoginRepository

        @Module
        companion object {
            @Provides
            internal fun providesLoginService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String
            ): SportXRLoginRepository.Service {
                // newBuilder keeps the shared Retrofit's client and converters but swaps in the
                // BaseUrl-qualified base URL, so relative endpoint paths resolve against it. The
                // provider has no scope, so each request for the Service builds a new Retrofit.
                val retrofitWithSportXRBaseUrl = retrofit.newBuilder()
                    .baseUrl(baseUrl)
                    .build()
                return retrofitWithSportXRBaseUrl.create(SportXRLoginRepository.Service::class.java)
            }

            @Provides
            internal fun providesChromeCustomTabsClient(colorTheme: TMAuthentication.ColorTheme): ChromeCustomTabsClient {
                // The color theme is not bound here and has to come from the parent graph.
                return ChromeCustomTabsClient(colorTheme)
            }
        }
    }
}
