/*
 * Builds the ICCP discovery configuration for one market, chosen from a suffix string.
 * createConfig picks a market branch and calls that market's four private builders: market
 * identity, region map, per-environment endpoint table and supported-URL categoriser. It then
 * passes the four results to ICCPConfigDiscovery.Builder. The market and region builders use only
 * fixed values and shared constants. The endpoint and categoriser builders read AppPreference
 * through the Context, so the result depends on what is stored there when createConfig is called.
 */
package com.dranotix.mobile.discovery_iccp.sample

import com.dranotix.mobile.discovery_iccp.data.ICCPSupportedUrls
import com.google.gson.Gson
import android.content.Context
import android.net.Uri

import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigDiscovery
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigEndpoints
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigMarket
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigRegions
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser
import com.dranotix.mobile.discovery_iccp.data.ICCPEndpoint

/**
 * Holds no instance state. Callers go through the companion's createConfig on the class itself,
 * for example ICCPDiscoveryConfigFactory.createConfig(context, "au").
 */
class ICCPDiscoveryConfigFactory {
    companion object {
        /**
         * Returns the IE, AU, NZ or MX config when marketSuffix names that market in any letter
         * case, and the UK config otherwise. Every branch calls its builders in the same order:
         * market, regions, categoriser, endpoints. Only the categoriser and endpoint builders use
         * context.
         */
        fun createConfig(context: Context, marketSuffix: String): ICCPConfigDiscovery {
            // These four are declared without values. Kotlin accepts their use in the build call
            // below only because every branch of the if chain assigns all four. A new market
            // branch must therefore set each one, or the file will not compile.
            var market: ICCPConfigMarket
            var regions: ICCPConfigRegions
            var categoriser: ICCPConfigUrlCategoriser
            var endpoints: ICCPConfigEndpoints
            // Both sides are uppercased, so "ie", "Ie" and "IE" all match. Kotlin's
            // String.uppercase() uses the root locale, so the device language cannot change the
            // outcome. Example: "mx" becomes "MX", fails the IE, AU and NZ tests and takes the MX
            // branch. An empty string or "GB" matches none of the four tests.
            if (marketSuffix.uppercase() == "IE".uppercase()) {
                market = createIEMarketConfig()
                regions = createIERegionsConfig()
                categoriser = createIEUrlCategorizer(context)
                endpoints = createIEEndpointsConfig(context)
            } else if (marketSuffix.uppercase() == "AU".uppercase()) {
                market = createAUMarketConfig()
                regions = createAURegionsConfig()
                categoriser = createAUUrlCategorizer(context)
                endpoints = createAUEndpointsConfig(context)
            } else if (marketSuffix.uppercase() == "NZ".uppercase()) {
                market = createNZMarketConfig()
                regions = createNZRegionsConfig()
                categoriser = createNZUrlCategorizer(context)
                endpoints = createNZEndpointsConfig(context)
            } else if (marketSuffix.uppercase() == "MX".uppercase()) {
                market = createMXMarketConfig()
                regions = createMXRegionsConfig()
                categoriser = createMXUrlCategorizer(context)
                endpoints = createMXEndpointsConfig(context)
            } else {
                // Any other suffix falls back to the UK market
                market = createUKMarketConfig()
                regions = createUKRegionsConfig()
                categoriser = createUKUrlCategorizer(context)
                endpoints = createUKEndpointsConfig(context)
            }
            // Each part is built before this chain starts. An exception from any part, such as a
            // Gson parse failure in the categoriser, leaves createConfig before the builder runs,
            // so no partial config is returned.
            return ICCPConfigDiscovery.Builder()
                    .market(market)
                    .regions(regions)
                    .endpoints(endpoints)
                    .supported(categoriser)
                    .build()
        }

        /**
         * The build suffix is "UK" but the ISO alpha-2 code is "GB", so code comparing against
         * these values must use the matching field. 826 is the ISO 3166-1 numeric code for the
         * United Kingdom.
         */
        private fun createUKMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                    .name("United Kingdom of Great Britain and Northern Ireland")
                    .buildSuffix("UK")
                    .isoAlpha2("GB")
                    .isoNumeric(826)
                    .marketId(201)
                    .build()
        }

        /**
         * Passes the shared UK map from ICCPDiscoveryConstants unchanged, so editing that constant
         * changes every UK config built here.
         */
        private fun createUKRegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                    .marketMap(ICCPDiscoveryConstants.UK_MARKET_TO_REGION_MAP)
                    .build()
        }

        // Every non-release environment gets its own endpoint plus an override to the release host
        private fun createUKEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                    .environment("release")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-uk.example"))
                            .build())
                    .environment("alpha")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://alpha.eventhub-uk.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-uk.example"))
                            .build())
                    .environment("beta")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://beta.eventhub-uk.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-uk.example"))
                            .build())
                    .environment("local")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("http://iccp.eventhub-uk.example:8081"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-uk.example"))
                            .build())
                    .environment("demo")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context)))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-uk.example"))
                            .build())
                    .environment("dev")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://dev.eventhub-uk.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-uk.example"))
                            .build())
                    .build()
        }

        /**
         * Reads the supported-URL JSON string from preferences and parses it into
         * ICCPSupportedUrls with a new Gson instance on each call. Gson returns null for a null or
         * empty string. It throws JsonSyntaxException for malformed JSON, and that exception
         * propagates out of createConfig.
         */
        private fun createUKUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                    .supported(Gson().fromJson(AppPreference.getICCPDiscoverySupportedUrls(context), ICCPSupportedUrls::class.java))
                    .build()
        }

        /**
         * Here the build suffix and the ISO alpha-2 code are both "IE". 372 is the ISO 3166-1
         * numeric code for Ireland.
         */
        private fun createIEMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                    .name("Ireland")
                    .buildSuffix("IE")
                    .isoAlpha2("IE")
                    .isoNumeric(372)
                    .marketId(208)
                    .build()
        }

        /**
         * Uses the shared IE map from ICCPDiscoveryConstants as is. Only the constant chosen
         * differs from the other markets' region builders.
         */
        private fun createIERegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                    .marketMap(ICCPDiscoveryConstants.IE_MARKET_TO_REGION_MAP)
                    .build()
        }

        /**
         * Defines the same six environments as the UK, but lists dev before demo. Each name still
         * keeps its own endpoint and override, because every pair directly follows its
         * environment() call. Every override points at the IE release host, and local again uses
         * http on port 8081.
         */
        private fun createIEEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                    .environment("release")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-ie.example"))
                            .build())
                    .environment("alpha")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://alpha.eventhub-ie.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-ie.example"))
                            .build())
                    .environment("beta")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://beta.eventhub-ie.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-ie.example"))
                            .build())
                    .environment("local")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("http://iccp.eventhub-ie.example:8081"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-ie.example"))
                            .build())
                    .environment("dev")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://dev.eventhub-ie.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-ie.example"))
                            .build())
                    .environment("demo")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context)))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-ie.example"))
                            .build())
                    .build()
        }

        /**
         * Same as the UK categoriser. All five markets read the same preference key, so the
         * supported URLs are the same for every market suffix.
         */
        private fun createIEUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                    .supported(Gson().fromJson(AppPreference.getICCPDiscoverySupportedUrls(context), ICCPSupportedUrls::class.java))
                    .build()
        }

        /**
         * 36 is Australia's ISO 3166-1 numeric code, usually written 036. Stored as an Int, it has
         * no leading zero.
         */
        private fun createAUMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                    .name("Australia")
                    .buildSuffix("AU")
                    .isoAlpha2("AU")
                    .isoNumeric(36)
                    .marketId(301)
                    .build()
        }

        /**
         * Supplies the AU map from ICCPDiscoveryConstants; the builder call is otherwise the same
         * as for the other markets.
         */
        private fun createAURegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                    .marketMap(ICCPDiscoveryConstants.AU_MARKET_TO_REGION_MAP)
                    .build()
        }

        /**
         * AU defines only release, alpha, beta, local and demo. There is no dev entry like the
         * ones in the UK and IE tables. Each override points at the AU release host. The demo
         * endpoint reads the same preference host as every other market, so all markets share one
         * demo server.
         */
        private fun createAUEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                    .environment("release")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-au.example"))
                            .build())
                    .environment("alpha")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://alpha.eventhub-au.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-au.example"))
                            .build())
                    .environment("beta")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://beta.eventhub-au.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-au.example"))
                            .build())
                    .environment("local")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("http://iccp.eventhub-au.example:8081"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-au.example"))
                            .build())
                    .environment("demo")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context)))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-au.example"))
                            .build())
                    .build()
        }

        /**
         * Parses the same shared preference JSON as every other market, with the same null and
         * exception behaviour described for the UK categoriser.
         */
        private fun createAUUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                    .supported(Gson().fromJson(AppPreference.getICCPDiscoverySupportedUrls(context), ICCPSupportedUrls::class.java))
                    .build()
        }

        /**
         * 554 is the ISO 3166-1 numeric code for New Zealand; suffix and alpha-2 code are both
         * "NZ".
         */
        private fun createNZMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                    .name("New Zealand")
                    .buildSuffix("NZ")
                    .isoAlpha2("NZ")
                    .isoNumeric(554)
                    .marketId(350)
                    .build()
        }

        /**
         * Supplies the NZ map from ICCPDiscoveryConstants, passed through unchanged.
         */
        private fun createNZRegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                    .marketMap(ICCPDiscoveryConstants.NZ_MARKET_TO_REGION_MAP)
                    .build()
        }

        /**
         * Same five environments as AU, with no dev entry. Each override points at the NZ release
         * host, and local uses http on port 8081.
         */
        private fun createNZEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                    .environment("release")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-nz.example"))
                            .build())
                    .environment("alpha")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://alpha.eventhub-nz.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-nz.example"))
                            .build())
                    .environment("beta")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://beta.eventhub-nz.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-nz.example"))
                            .build())
                    .environment("local")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("http://iccp.eventhub-nz.example:8081"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-nz.example"))
                            .build())
                    .environment("demo")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context)))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-nz.example"))
                            .build())
                    .build()
        }

        /**
         * Parses the same preference JSON as the other markets. Nothing here is specific to NZ
         * apart from the method name.
         */
        private fun createNZUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                    .supported(Gson().fromJson(AppPreference.getICCPDiscoverySupportedUrls(context), ICCPSupportedUrls::class.java))
                    .build()
        }

        /**
         * 484 is the ISO 3166-1 numeric code for Mexico; suffix and alpha-2 code are both "MX".
         */
        private fun createMXMarketConfig(): ICCPConfigMarket {
            return ICCPConfigMarket.Builder()
                    .name("Mexico")
                    .buildSuffix("MX")
                    .isoAlpha2("MX")
                    .isoNumeric(484)
                    .marketId(401)
                    .build()
        }

        /**
         * Supplies the MX map from ICCPDiscoveryConstants, passed through unchanged.
         */
        private fun createMXRegionsConfig(): ICCPConfigRegions {
            return ICCPConfigRegions.Builder()
                    .marketMap(ICCPDiscoveryConstants.MX_MARKET_TO_REGION_MAP)
                    .build()
        }

        private fun createMXEndpointsConfig(context: Context): ICCPConfigEndpoints {
            return ICCPConfigEndpoints.Builder()
                    .environment("release")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-mx.example"))
                            .build())
                    .environment("alpha")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://alpha.eventhub-mx.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-mx.example"))
                            .build())
                    .environment("beta")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://beta.eventhub-mx.example"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-mx.example"))
                            .build())
                    .environment("local")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("http://iccp.eventhub-mx.example:8081"))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-mx.example"))
                            .build())
                    .environment("demo")
                    .endpoint(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://" + AppPreference.getICCPDemoHost(context)))
                            .build())
                    .override(ICCPEndpoint.Builder()
                            .uri(Uri.parse("https://www.eventhub-mx.example"))
                            .build())
                    .build()
        }

        /**
         * Parses the same preference JSON as the other markets, so changing the stored value
         * changes the supported URLs for all five market configs at once.
         */
        private fun createMXUrlCategorizer(context: Context): ICCPConfigUrlCategoriser {
            return ICCPConfigUrlCategoriser.Builder()
                    .supported(Gson().fromJson(AppPreference.getICCPDiscoverySupportedUrls(context), ICCPSupportedUrls::class.java))
                    .build()
        }
    }
}
