/*
 * Binds AffiliateRepository to AffiliateRepositoryImpl, so anything that injects the interface
 * receives the implementation built by its @Inject constructor.
 */
package com.dranotix.mobile.android.library.affiliate.repository.di

import com.dranotix.mobile.android.library.affiliate.repository.AffiliateRepository
import com.dranotix.mobile.android.library.affiliate.repository.AffiliateRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class AffiliateRepoModule {

    @Binds
    abstract fun providesAffiliateRepo(affiliateDAOImpl: AffiliateRepositoryImpl) : AffiliateRepository

}
