/*
 * Checks the URLs GetTicketSelectionUrlUseCase builds from the CCPUrl and ICCPUrl builders, parsed
 * into a Uri so host, path and parameters can be checked apart. The helper always passes the host
 * id 0B00ABCD, and the market defaults to the configuration's host type. The cases show that the
 * market decides the host while the configuration's host type decides which app-view flag is
 * added. They also cover the environment's subdomain, a path replacing the event path, the
 * tracking parameters, and an origin id that has no parameter name.
 */
package com.dranotix.purchase.internal.usecase.ticket

import android.net.Uri
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetTicketSelectionUrlUseCaseTest {

    private val useCase = GetTicketSelectionUrlUseCase(CCPUrl(), ICCPUrl())
    private val production = TMPurchase(apiKey = "key")

    /**
     * Only the market and intercepted path can be varied apart from the configuration. The
     * test-level environment is production.
     */
    private fun url(
        configuration: TMPurchaseWebsiteConfiguration,
        purchase: TMPurchase = production,
        market: TMMarketDomain = configuration.hostType,
        interceptedPath: String? = null
    ): Uri = Uri.parse(useCase.getUrl(market, purchase, configuration, "0B00ABCD", interceptedPath))

    @Test
    fun northAmericanHostGetsTheEventPageFlaggedAsAppView() {
        // Only the configuration changes per test. The URL gets the production host id path
        // because the helper fixes 0B00ABCD.
        val uri = url(TMPurchaseWebsiteConfiguration(eventId = "E1", hostType = TMMarketDomain.US))

        assertEquals("https", uri.scheme)
        assertEquals("www." + TMMarketDomain.US.toDomainQueryString(), uri.host)
        assertEquals("/event/0B00ABCD", uri.path)
        assertEquals("true", uri.getQueryParameter("f_appview"))
        // The two flags exclude each other. The US builder adds only f_appview.
        assertNull(uri.getQueryParameter("f_appviewglobal"))
    }

    @Test
    fun internationalHostGetsTheGlobalAppViewFlagInstead() {
        val uri = url(TMPurchaseWebsiteConfiguration(eventId = "E1", hostType = TMMarketDomain.UK))

        assertEquals("www." + TMMarketDomain.UK.toDomainQueryString(), uri.host)
        // The UK builder adds f_appviewglobal and no f_appview, the reverse of the US case.
        assertEquals("true", uri.getQueryParameter("f_appviewglobal"))
        assertNull(uri.getQueryParameter("f_appview"))
    }

    @Test
    fun builderFollowsTheConfigurationsHostTypeNotTheMarketPassed() {
        // IE configuration with US market: the host comes from the US market, while the global
        // flag shows the configuration's host type chose the builder.
        val uri = url(TMPurchaseWebsiteConfiguration(eventId = "E1", hostType = TMMarketDomain.IE), market = TMMarketDomain.US)

        assertEquals("www." + TMMarketDomain.US.toDomainQueryString(), uri.host)
        assertEquals("true", uri.getQueryParameter("f_appviewglobal"))
    }

    @Test
    fun otherEnvironmentsUseTheirNameAsSubdomain() {
        val uri = url(
            TMPurchaseWebsiteConfiguration(eventId = "E1", hostType = TMMarketDomain.CA),
            purchase = TMPurchase(apiKey = "key", environment = TMEnvironment.Beta)
        )

        assertEquals("beta." + TMMarketDomain.CA.toDomainQueryString(), uri.host)
    }

    @Test
    fun interceptedPathReplacesTheEventPath() {
        val uri = url(
            TMPurchaseWebsiteConfiguration(eventId = "E1", hostType = TMMarketDomain.US),
            interceptedPath = "the-show-tickets/event/0B00FFFF"
        )

        // The path given without a leading slash gains one, and it replaces the "/event/0B00ABCD"
        // path entirely.
        assertEquals("/the-show-tickets/event/0B00FFFF", uri.path)
    }

    @Test
    fun trackingIdsAndExtraParametersAreAdded() {
        val uri = url(
            TMPurchaseWebsiteConfiguration(
                eventId = "E1",
                hostType = TMMarketDomain.US,
                discreteId = "d-1",
                cameFromCode = "CF",
                subChannelId = "sc-2",
                originId = "o-3",
                originIdParamName = "origin",
                additionalURLParameters = mapOf("extra" to "x")
            )
        )

        // Each field maps to its own name: discreteId to did, subChannelId to subchannel_id,
        // cameFromCode to CAMEFROM, originId to the name in originIdParamName. Extra parameters
        // keep their own names.
        assertEquals("d-1", uri.getQueryParameter("did"))
        assertEquals("sc-2", uri.getQueryParameter("subchannel_id"))
        assertEquals("CF", uri.getQueryParameter("CAMEFROM"))
        assertEquals("o-3", uri.getQueryParameter("origin"))
        assertEquals("x", uri.getQueryParameter("extra"))
    }

    @Test
    fun originIdWithoutItsParameterNameIsLeftOut() {
        val uri = url(TMPurchaseWebsiteConfiguration(eventId = "E1", hostType = TMMarketDomain.US, originId = "o-3"))

        // Only the app-view flag remains. The origin id is dropped with no name to carry it, and
        // unset tracking fields add no empty parameters.
        assertEquals(setOf("f_appview"), uri.queryParameterNames)
    }
}
