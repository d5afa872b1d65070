/*
 * Binds the AffiliateDAO interface to AffiliateDAOImpl, so anything injecting the interface
 * receives the implementation.
 */
package com.dranotix.mobile.android.library.affiliate.local.di

import com.dranotix.mobile.android.library.affiliate.local.AffiliateDAO
import com.dranotix.mobile.android.library.affiliate.local.AffiliateDAOImpl

import dagger.Binds
import dagger.Module

@Module
abstract class AffiliateDAOModule {

    /**
     * Binds needs no body, because Dagger generates the binding.
     */
    @Binds
    abstract fun providesAffiliateDAO(
        affiliateDAOImpl: AffiliateDAOImpl
    ): AffiliateDAO

}
