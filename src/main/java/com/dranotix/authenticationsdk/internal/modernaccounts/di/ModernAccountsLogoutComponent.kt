/*
 * Declares the logout Dagger subcomponent with three child subcomponents, one per backend variant,
 * each exposing a LogoutInteractor. Callers pick a variant builder, bind that backend's
 * ModernAccountsData through data() and build; the interactor is then resolved against that data.
 * The module supplies the logout Retrofit service used by all variants.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * The logout graph; each variant gets its backend's login settings through data().
 */
@Subcomponent(modules = [ModernAccountsLogoutComponent.LogoutModule::class])
internal interface ModernAccountsLogoutComponent {

    /**
     * Each accessor returns a fresh builder, so separate logouts get separate graphs with their
     * own bound data.
     */
    fun archticsSubcomponentLogout(): ArchticsSubcomponent.Builder

    fun hostSubcomponentLogout(): HostSubcomponentLogout.Builder

    fun mfxSubcomponentLogout(): MfxSubcomponentLogout.Builder

    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsLogoutComponent
    }

    @Subcomponent
    interface ArchticsSubcomponent {
        fun logoutInteractor(): LogoutInteractor

        @Subcomponent.Builder
        interface Builder {
            /**
             * Must be called before build; without it Dagger's build fails because the data is a
             * required instance.
             */
            @BindsInstance
            fun data(data: ModernAccountsData): Builder

            fun build(): ArchticsSubcomponent
        }
    }

    @Subcomponent
    interface HostSubcomponentLogout {
        fun logoutInteractor(): LogoutInteractor

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun data(data: ModernAccountsData): Builder

            fun build(): HostSubcomponentLogout
        }
    }

    @Subcomponent
    interface MfxSubcomponentLogout {
        fun logoutInteractor(): LogoutInteractor

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun data(data: ModernAccountsData): Builder

            fun build(): MfxSubcomponentLogout
        }
    }

    @Module
    interface LogoutModule {
        @Module
        companion object {
            /**
             * Unscoped, so Retrofit creates a new service proxy each time one is requested.
             */
            @Provides
            internal fun providesLogoutRepository(retrofit: Retrofit): ModernAccountsLogoutRepository.Service =
                retrofit.create(ModernAccountsLogoutRepository.Service::class.java)
        }
    }
}
