/*
 * Dagger subcomponent that produces a UserDetailsFetcher for SportXR. It binds that interface to
 * SportXRUserDetailsFetcher alongside the shared UserDetailsRepositoryModule.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUserDetailsFetcher
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import dagger.Binds
import dagger.Module
import dagger.Subcomponent

/**
 * The user details graph of the SportXR login.
 */
@Subcomponent(modules = [UserDetailsRepositoryModule::class, SportXRDetailsComponent.DetailsModule::class])
internal interface SportXRDetailsComponent {

    fun detailsInteractor(): UserDetailsFetcher

    @Subcomponent.Builder
    interface Builder {
        /**
         * The builder takes no inputs; everything comes from the parent graph and the listed
         * modules.
         */
        fun build(): SportXRDetailsComponent
    }

    @Module
    interface DetailsModule {
        @Binds
        fun bindsDetailsFetcher(fetcher: SportXRUserDetailsFetcher): UserDetailsFetcher
    }
}
