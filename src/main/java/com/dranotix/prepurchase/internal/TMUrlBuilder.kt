/*
 * Assembles a URL by collecting query parameters through chainable adders and merging them into
 * the base URL's own query in build(). Language and region come from PrePurchaseSDK's market
 * state, read when the adder is called. The other adders write fixed flags or values from the
 * caller.
 */
package com.dranotix.prepurchase.internal

import android.net.Uri
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.isInternational
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

class TMUrlBuilder(private val baseUrl: String) {
    /**
     * Pending parameters keyed by name; writing the same key again keeps only the last value.
     */
    private val params = mutableMapOf<String, String>()

    fun addLanguageParam() = this.apply {
        params["language"] = LocaleUtils.getCurrentLanguage(PrePurchaseSDK.currentMarketDomain)
    }

    /**
     * Adds the market region for international markets, except for the "MFX-ID" market.
     */
    fun addInternationalRegionCode() = this.apply {
        // Region is added only for an international domain whose location model has a marketId
        // other than MFX-ID, compared ignoring case.
        if (PrePurchaseSDK.currentMarketDomain.isInternational()) {
            PrePurchaseSDK.locationMarketModel?.let { model ->
                if (model.marketId != null && !model.marketId.equals("MFX-ID", true)) {
                    // The marketId is read again from the SDK and parsed as an integer, with 0
                    // used if it is null at that point.
                    params["region"] =
                        "${CountrySelectorUtils.getMarketRegion(
                            PrePurchaseSDK.currentMarketDomain,
                            (PrePurchaseSDK.locationMarketModel?.marketId?.toInt()) ?: 0
                        )}"
                }
            }
        }
    }

    fun addHideHeartParam() = this.apply {
        params["x-flag-app-favorites"] = "false"
    }

    fun addHideCountryParam() = this.apply {
        params["x-flag-webview-country-picker"] =
            "false"
    }

    /**
     * With false nothing is written, so an earlier ignite value stays.
     */
    fun addIgniteClientParam(isClient: Boolean) = this.apply {
        if (isClient) {
            params["ignite"] = "default"
        }
    }

    fun addGlobalFlag() = this.apply {
        params["f_appviewglobal"] = "true"
    }

    fun addShowCityCategoriesFlag() = this.apply {
        params["f_showCitiesInAppHeader"] = "true"
    }

    fun addDiscreteId(value: String) = this.apply {
        params[DISCRETE_ID_PARAM] = value
    }

    fun addSubChannelId(value: String) = this.apply {
        params[SUBCHANNEL_ID_PARAM] = value
    }
    fun addOriginId(paramName: String, value: String) = this.apply {
        params[paramName] = value
    }

    fun addICCPCategoryPageFlag() = this.apply {
        params["f_appCategoryPage"] = "true"
    }

    /**
     * Returns Unit rather than the builder, so it cannot be chained; entries with empty keys are
     * dropped.
     */
    fun addAdditionalURLParameters(additionalParams: Map<String, String>) {
        additionalParams.filter { it.key.isNotEmpty() }
            .forEach { params[it.key] = it.value }
    }

    fun build(): String {
        // Collects the base URL's current query; for a repeated name only the first value is kept.
        val existingParams = Uri.parse(baseUrl).let { uri ->
            uri.queryParameterNames.mapNotNull { name ->
                uri.getQueryParameter(name)?.let { param -> name to param }
            }.toMap()
        }
        // Values from this builder replace base values that have the same name.
        val mergedParams = existingParams + params
        val builder = StringBuilder(
            Uri.parse(baseUrl)
                .buildUpon().clearQuery().build().toString()
        )

        if (mergedParams.isNotEmpty()) {
            builder.append("?")
            builder.append(mergedParams.entries.joinToString("&") { entry ->
                "${entry.key}=${Uri.encode(entry.value)}"
            })
        }
        return builder.toString()
    }

    companion object {
        private const val DISCRETE_ID_PARAM = "did"
        private const val SUBCHANNEL_ID_PARAM = "subchannel_id"
    }
}
