/*
 * Checks that MFXVenueInfoHostInterceptor moves a venue-info request onto the web host of the
 * market set on the ApiEndPointProvider. A second interceptor placed after it records the host
 * actually sent and answers 200 itself, so no network is used.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class MFXVenueInfoHostInterceptorTest {

    private fun hostSentFor(market: TMMarketDomain): String {
        var sentHost = ""
        val endPoints = ApiEndPointProvider().apply { marketDomain = market }
        val client = OkHttpClient.Builder()
            .addInterceptor(MFXVenueInfoHostInterceptor(endPoints, ApiUserAgentProvider()))
            .addInterceptor(Interceptor { chain ->
                sentHost = chain.request().url.host
                // Ending the chain here means the recorded host is the one left after the
                // interceptor under test has run.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("{}".toResponseBody()).build()
            })
            .build()
        client.newCall(
            Request.Builder().url("https://${ApiEndPointProvider().getWebEndpoint()}/api/venue-info/1").build()
        ).execute().close()
        return sentHost
    }

    @Test
    fun venueInfoRequestsGoToTheWebHostOfTheScopesMarket() {
        val germanHost = hostSentFor(TMMarketDomain.DE)
        val danishHost = hostSentFor(TMMarketDomain.DK)

        assertEquals(true, germanHost.startsWith("www.") && germanHost.endsWith(".de"))
        assertEquals(true, danishHost.startsWith("www.") && danishHost.endsWith(".dk"))
        // Different hosts for the two markets show that the market, not a fixed value, picks the
        // host.
        assertNotEquals(germanHost, danishHost)
    }
}
