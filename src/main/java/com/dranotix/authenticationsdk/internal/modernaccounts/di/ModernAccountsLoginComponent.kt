/*
 * Declares the login screen's Dagger subcomponent and three child subcomponents, one per backend
 * variant. The parent builds with no arguments; a caller then picks a variant builder, binds that
 * variant's ModernAccountsData and builds a component whose only job is to inject the login
 * screen. The module provides the code-exchange Retrofit service and a custom tabs client themed
 * with the color theme from the enclosing graph.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * The login screen's graph; each variant (Archtics, Host, Microflex) gets its login settings
 * through modernAccountsData().
 */
@Subcomponent(modules = [ModernAccountsLoginComponent.ModernAccountsModule::class])
internal interface ModernAccountsLoginComponent {

    fun archticsSubcomponent(): ModernAccountsArchticsComponent.Builder

    fun hostSubcomponent(): ModernAccountsHostComponent.Builder

    fun mfxSubcomponent(): ModernAccountsMFXComponent.Builder

    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsLoginComponent
    }

    /**
     * Shared by the three variants, so the screen can be injected through any of them without
     * knowing which one it holds.
     */
    interface ModernAccountsBaseComponent {
        fun injectModernAccountsScreen(screen: ModernAccountsLoginScreen)
    }

    @Subcomponent
    interface ModernAccountsArchticsComponent : ModernAccountsBaseComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder

            fun build(): ModernAccountsArchticsComponent
        }
    }

    @Subcomponent
    interface ModernAccountsHostComponent : ModernAccountsBaseComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder

            fun build(): ModernAccountsHostComponent
        }
    }

    @Subcomponent
    interface ModernAccountsMFXComponent : ModernAccountsBaseComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData): Builder

            fun build(): ModernAccountsMFXComponent
        }
    }

    @Module
    interface ModernAccountsModule {
        @Module
        companion object {
            @Provides
            internal fun providesLoginRepository(retrofit: Retrofit): ModernAccountsLoginRepository.Service =
                retrofit.create(ModernAccountsLoginRepository.Service::class.java)

            /**
             * ColorTheme must already be bound in an enclosing graph; the method is unscoped, so a
             * new client is built each time one is requested.
             */
            @Provides
            internal fun providesChromeCustomTabsClient(colorTheme: TMAuthentication.ColorTheme): ChromeCustomTabsClient =
                ChromeCustomTabsClient(colorTheme)
        }
    }
}
