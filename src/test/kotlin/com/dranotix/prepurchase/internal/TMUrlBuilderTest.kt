/*
 * Checks TMUrlBuilder's query editing. An existing parameter is replaced where it stands, values
 * are percent-encoded, added flags go to the end and empty names are dropped. A region is added
 * from PrePurchaseSDK's market only for some market domains. PrePurchaseSDK holds the market
 * domain and location model globally, so tests set them and tearDown puts back US and null.
 */
package com.dranotix.prepurchase.internal

import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TMUrlBuilderTest {

    @After
    fun tearDown() {
        // Without this reset, a domain or model set in one test would carry into the next; the
        // last test relies on US being the domain.
        PrePurchaseSDK.currentMarketDomain = TMMarketDomain.US
        PrePurchaseSDK.locationMarketModel = null
    }

    /**
     * Only marketId varies; it is the fourth argument of the model.
     */
    private fun market(marketId: String) = LocationMarketModel(
        "", "Leeds", "", marketId, "Leeds", "en", "", "mi", "53.8", "-1.5", "uk", "Leeds, UK"
    )

    @Test
    fun parameterOfTheUrlIsReplacedInPlaceAndValuesAreEncoded() {
        val url = TMUrlBuilder("https://www.site.example/search?did=old&q=rock")
            .addDiscreteId("new id")
            .addGlobalFlag()
            .build()

        // did keeps its place before q, the space becomes %20, and f_appviewglobal=true is
        // appended last.
        assertEquals("https://www.site.example/search?did=new%20id&q=rock&f_appviewglobal=true", url)
    }

    @Test
    fun additionalParametersWithAnEmptyNameAreSkipped() {
        val builder = TMUrlBuilder("https://www.site.example/")
        builder.addAdditionalURLParameters(mapOf("" to "x", "utm" to "app"))

        // The pair with the empty name is skipped, while utm=app still goes in.
        assertEquals("https://www.site.example/?utm=app", builder.build())
    }

    @Test
    fun internationalMarketGetsTheRegionOfItsLocationMarket() {
        PrePurchaseSDK.currentMarketDomain = TMMarketDomain.UK
        PrePurchaseSDK.locationMarketModel = market("907")

        // With the UK domain, the location model's marketId 907 becomes region=907.
        assertEquals("https://www.site.example/?region=907", TMUrlBuilder("https://www.site.example/").addInternationalRegionCode().build())
    }

    @Test
    fun northAmericanMarketAndTheMfxMarketIdGetNoRegion() {
        PrePurchaseSDK.locationMarketModel = market("27")
        // Under the US domain no region is added, even with a market id of 27.
        assertEquals("https://www.site.example/", TMUrlBuilder("https://www.site.example/").addInternationalRegionCode().build())

        PrePurchaseSDK.currentMarketDomain = TMMarketDomain.DE
        PrePurchaseSDK.locationMarketModel = market("MFX-ID")
        // Under DE, a market id of MFX-ID also adds no region, so the URL stays as given.
        assertEquals("https://www.site.example/", TMUrlBuilder("https://www.site.example/").addInternationalRegionCode().build())
    }
}
