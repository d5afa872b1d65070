/*
 * Hilt module that wires the cookie layer as singletons. The platform CookieManager and one
 * Calendar go into CookieLocalDataSourceImpl, which together with DomainMapper makes the
 * CookieRepository. The same CookieManager with DomainMapper makes the Amelia local source behind
 * TokenRepository. Unlike AmeliaModule this is a class, so its factories hold a module instance.
 */
package com.dranotix.mobile.android.library.amelia.di

import android.webkit.CookieManager
import com.dranotix.mobile.android.library.amelia.cookie.AmeliaLocalDataSourceImpl
import com.dranotix.mobile.android.library.amelia.cookie.AmelieLocalDataSource
import com.dranotix.mobile.android.library.amelia.cookie.CookieLocalDataSource
import com.dranotix.mobile.android.library.amelia.cookie.CookieLocalDataSourceImpl
import com.dranotix.mobile.android.library.amelia.cookie.CookieRepository
import com.dranotix.mobile.android.library.amelia.cookie.CookieRepositoryImpl
import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper
import com.dranotix.mobile.android.library.amelia.cookie.TokenRepository
import com.dranotix.mobile.android.library.amelia.cookie.TokenRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Calendar
import javax.inject.Singleton

/**
 * The WebView cookie store and the sources and repositories that write the sign-in cookies for
 * the chat page and read the Amelia token cookie back.
 */
@Module
@InstallIn(SingletonComponent::class)
class CookieDataModule {

    /**
     * getInstance already returns the process-wide WebView cookie store.
     */
    @Provides
    @Singleton
    fun provideCookieManager(): CookieManager = CookieManager.getInstance()

    /**
     * The calendar the cookie expiry dates are computed from.
     */
    @Provides
    @Singleton
    fun provideCookieData(): Calendar = Calendar.getInstance()

    /**
     * Because the Calendar is a singleton, this source gets the one instance created at its first
     * injection, holding that moment's time unless the source changes it.
     */
    @Provides
    @Singleton
    fun provideCookieLocalDataSourc(cookieManager: CookieManager, calendar: Calendar): CookieLocalDataSource =
        CookieLocalDataSourceImpl(cookieManager, calendar)

    @Provides
    @Singleton
    fun provideCookieRepository(
        cookieLocalDataSource: CookieLocalDataSource,
        domainMapper: DomainMapper
    ): CookieRepository = CookieRepositoryImpl(cookieLocalDataSource, domainMapper)

    /**
     * Shares the CookieManager singleton with the cookie source, so cookies written through one
     * can be read through the other.
     */
    @Provides
    @Singleton
    fun providesAmeliaLocalDataSource(cookieManager: CookieManager, domainMapper: DomainMapper): AmelieLocalDataSource =
        AmeliaLocalDataSourceImpl(cookieManager, domainMapper)

    @Provides
    @Singleton
    fun providesTokenRepository(ameliaLocalDataSource: AmelieLocalDataSource): TokenRepository =
        TokenRepositoryImpl(ameliaLocalDataSource)
}
