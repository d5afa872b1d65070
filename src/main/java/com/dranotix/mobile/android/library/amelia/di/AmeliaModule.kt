/*
 * Hilt module that binds the Amelia chat interfaces to their implementations as singletons. The
 * chat helper feeds AmeliaUtilImpl and the WebView listener feeds AmeliaWebViewClient, so the util
 * and the client hold the same instances that every other injection point receives.
 */
package com.dranotix.mobile.android.library.amelia.di

import android.content.Context
import com.dranotix.mobile.android.library.amelia.AmeliaUtil
import com.dranotix.mobile.android.library.amelia.AmeliaUtilImpl
import com.dranotix.mobile.android.library.amelia.AmeliaWebViewClient
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelperImpl
import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper
import com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListener
import com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListenerImpl
import com.dranotix.mobile.android.library.util.AmeliaUrlBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * App-wide Amelia chat objects: one chat helper, util, JavaScript bridge, WebView client and URL
 * builder for the whole process.
 */
@Module
@InstallIn(SingletonComponent::class)
object AmeliaModule {

    /**
     * Takes the application context, not an activity context, so the singleton keeps no screen
     * alive.
     */
    @Provides
    @Singleton
    fun provideAmeliaChatHelper(@ApplicationContext context: Context): AmeliaChatHelper =
        AmeliaChatHelperImpl(context)

    @Provides
    @Singleton
    fun provideAmeliaUtil(ameliaChatHelper: AmeliaChatHelper): AmeliaUtil =
        AmeliaUtilImpl(ameliaChatHelper)

    /**
     * Built with no arguments; this same instance is what provideAmeliaWebViewClient receives.
     */
    @Provides
    @Singleton
    fun provideAmeliaWebViewListener(): AmeliaWebViewListener = AmeliaWebViewListenerImpl()

    @Provides
    @Singleton
    fun provideAmeliaWebViewClient(ameliaWebViewListener: AmeliaWebViewListener): AmeliaWebViewClient =
        AmeliaWebViewClient(ameliaWebViewListener)

    /**
     * The URL builder depends on DomainMapper, which the cookie repository and the Amelia local
     * source in CookieDataModule also take.
     */
    @Provides
    @Singleton
    fun provideAmeliaUrlBuilder(domainMapper: DomainMapper): AmeliaUrlBuilder =
        AmeliaUrlBuilder(domainMapper)
}
