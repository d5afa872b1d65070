/*
 * Declares the Dagger subcomponent for MFA. It injects the MFA activity and exposes the token
 * verifier. Its module binds each repository interface to its Impl and builds the two Retrofit
 * services from the Retrofit instance of the enclosing graph. The Builder takes no arguments, so
 * every dependency not provided here must come from the enclosing component.
 */
package com.dranotix.authenticationsdk.internal.mfa.di

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

/**
 * The MFA screen's graph and the MFA token verifier, under the modern accounts component.
 */
@Subcomponent(modules = [MFAComponent.MFAModule::class])
internal interface MFAComponent {

    fun injectMFAActivity(mfaActivity: MFAActivity)

    fun mfaTokenVerifier(): MFATokenVerifier

    @Subcomponent.Builder
    interface Builder {
        fun build(): MFAComponent
    }

    @Module
    interface MFAModule {
        @Binds
        fun bindsTokenRepository(repository: MFATokenRepository.Impl): MFATokenRepository

        @Binds
        fun bindsTokenSaverRepository(repository: MFATokenSaverRepository.Impl): MFATokenSaverRepository

        @Binds
        fun bindsVerificationRepository(repository: MFAVerificationRepository.Impl): MFAVerificationRepository

        @Module
        companion object {
            @Provides
            fun providesService(retrofit: Retrofit): MFATokenRepository.Service =
                retrofit.create(MFATokenRepository.Service::class.java)

            @Provides
            fun providesMFAVerifierService(retrofit: Retrofit): MFAVerificationRepository.Service =
                retrofit.create(MFAVerificationRepository.Service::class.java)

            /**
             * Returns the process-wide WebView cookie store rather than creating one, so cookies
             * set through it are seen by the web views of this process.
             */
            @Provides
            fun providesCookieManager(): CookieManager = CookieManager.getInstance()
        }
    }
}
