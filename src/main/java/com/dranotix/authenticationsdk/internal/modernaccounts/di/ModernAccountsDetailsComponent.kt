/*
 * Declares a Dagger subcomponent whose only exposed binding is the user details fetcher, built
 * from the user details repository module and the enclosing graph.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import dagger.Subcomponent

/**
 * The user details graph of the modern accounts logins.
 */
@Subcomponent(modules = [UserDetailsRepositoryModule::class])
internal interface ModernAccountsDetailsComponent {

    fun userDetailsFetcher(): UserDetailsFetcher

    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsDetailsComponent
    }
}
