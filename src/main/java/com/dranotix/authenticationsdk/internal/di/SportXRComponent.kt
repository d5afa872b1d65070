/*
 * Declares the Dagger root graph for the SportXR login, which ComponentProvider builds when the
 * configuration has SportXR settings. It binds the same instances as the modern accounts graph
 * plus the identity server base URL, and takes the common token store's preference file names from
 * CommonModule. Its four accessors return builders for the login, logout, token refresh and user
 * details subcomponents.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent
import dagger.BindsInstance
import dagger.Component
import retrofit2.Retrofit

/**
 * The root graph of the SportXR login.
 */
@Component(modules = [CommonModule::class])
internal interface SportXRComponent : ParentComponent, RefreshTokenWrapperProvider {

    fun loginComponentBuilder(): SportXRLoginComponent.Builder

    fun logoutComponentBuilder(): SportXRLogoutComponent.Builder

    fun refreshComponentBuilder(): SportXRRefreshComponent.Builder

    fun detailsComponentBuilder(): SportXRDetailsComponent.Builder

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun retrofit(retrofit: Retrofit): Builder

        @BindsInstance
        fun consumerKey(@Qualifiers.ApiKey consumerKey: String): Builder

        @BindsInstance
        fun uniqueId(@Qualifiers.UniqueId uniqueId: String): Builder

        @BindsInstance
        fun environment(environment: TMXDeploymentEnvironment): Builder

        @BindsInstance
        fun applicationContext(applicationContext: Context): Builder

        @BindsInstance
        fun colors(colors: TMAuthentication.ColorTheme): Builder

        @BindsInstance
        fun appName(appName: String): Builder

        /**
         * The BaseUrl qualifier keeps this string apart from the api key and device id strings.
         * ComponentProvider passes the fixed SportXR identity server address.
         */
        @BindsInstance
        fun baseUrl(@Qualifiers.BaseUrl baseUrl: String): Builder

        fun build(): SportXRComponent
    }
}
