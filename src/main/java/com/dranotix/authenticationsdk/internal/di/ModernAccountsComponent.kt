/*
 * Declares the Dagger root graph for the Archtics, Host and Microflex logins. Its builder takes
 * the retrofit instance, api key, device id, application context, environment, colours and app
 * name as bound instances. The generated builder checks each non-null @BindsInstance value, so
 * build() fails unless every setter has been called. The graph hands out builders for the login,
 * user details, logout, token refresh and MFA subcomponents, which share these bindings.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * The root graph of the modern accounts logins (Archtics, Host, Microflex).
 */
@Component(modules = [ModernAccountsComponent.SingletonModule::class])
internal interface ModernAccountsComponent : ParentComponent, RefreshTokenWrapperProvider {

    fun modernAccountsLoginComponent(): ModernAccountsLoginComponent.Builder

    fun modernAccountsUserDetailsComponent(): ModernAccountsDetailsComponent.Builder

    fun modernAccountsLogoutComponent(): ModernAccountsLogoutComponent.Builder

    fun modernAccountsRefreshTokenComponent(): ModernAccountsTokenRefreshComponent.Builder

    fun modernAccountsMFAComponent(): MFAComponent.Builder

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun retrofit(retrofit: Retrofit): Builder

        @BindsInstance
        fun consumerKey(@Qualifiers.ApiKey consumerKey: String): Builder

        @BindsInstance
        fun uniqueId(@Qualifiers.UniqueId uniqueId: String): Builder

        /**
         * ComponentProvider passes the application context here, never an activity.
         */
        @BindsInstance
        fun applicationContext(applicationContext: Context): Builder

        @BindsInstance
        fun environment(environment: TMXDeploymentEnvironment): Builder

        @BindsInstance
        fun colors(colors: TMAuthentication.ColorTheme): Builder

        @BindsInstance
        fun appName(appName: String): Builder

        fun build(): ModernAccountsComponent
    }

    @Module
    interface SingletonModule {
        @Module
        companion object {
            /**
             * These are the file names of the modern accounts shared preferences. They are
             * declared in the companion object so Dagger can call them as static provider methods
             * without an instance of the module.
             */
            @Provides
            internal fun bindsOldMASharedPreferencesFileName(): String = "auth_sdk_modern_accounts_tokens"

            @Provides
            internal fun bindsMASharedPreferencesFileName(): String = "auth_sdk_modern_accounts_preferences"
        }
    }
}
