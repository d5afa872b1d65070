package com.dranotix.mobile.android.library.activity

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The market check of a link that names a country: only a link of the app's own scheme, opened
 * through the link table (the deep-link flag), is checked against the stored market; every other
 * link goes on in the stored market (the screens behind the link wait for that answer).
 */
@RunWith(RobolectricTestRunner::class)
class AppDeeplinkUtilTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The app's own scheme, as the link table registers it. */
    private val appScheme = AppDeepLinkModuleLoader.REGISTRY.map { it.uriTemplate.substringBefore("://") }
        .first { it != "http" && it != "https" }

    private val answers = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        UserPreference.setGlobalCountry(context, "ca")
    }

    private fun check(link: String, flag: Boolean = true, vararg extras: Pair<String, String>) {
        val intent = Intent().putExtra("deep_link_uri", link)
        if (flag) intent.putExtra("is_deep_link_flag", true)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        AppDeeplinkUtil.handleDeeplink(intent, context) { answers.add(it) }
    }

    @Test
    fun aLinkInTheStoredMarketKeepsIt() {
        check("$appScheme:///account?country=CA", true, "country" to "CA")

        assertEquals(listOf(false), answers)
        assertEquals("ca", UserPreference.getGlobalCountry(context))
    }

    @Test
    fun theCountryIsReadBeforeTheMarketDomainWhichStandsInWithoutIt() {
        check("$appScheme:///account", true, "country" to "ca", "market_domain" to "US")
        check("$appScheme:///account", true, "market_domain" to "CA")

        assertEquals(listOf(false, false), answers)
    }

    @Test
    fun webLinksAndLinksWithoutTheFlagOrACountryGoOnInTheStoredMarket() {
        check("https://www.eventshop-com.example/account?country=US", true, "country" to "US")
        check("$appScheme:///account?country=US", false, "country" to "US")
        check("$appScheme:///account", true)

        assertEquals(listOf(false, false, false), answers)
        assertEquals("ca", UserPreference.getGlobalCountry(context))
    }
}
