/*
 * Describes a single configuration fetch: a suspending Retrofit GET whose address, headers and API
 * key are all supplied by the caller, and whose JSON body Moshi turns into ApigeeResponse through
 * generated adapters. ApigeeResponse holds the settings as mostly nullable strings, flags
 * included, so any reading of them as booleans or numbers happens in the code that consumes the
 * response. Venue suppression rules nest two levels deeper, through VenueSuppressionRule and then
 * VenueIds. @JvmSuppressWildcards on the interface stops Kotlin from emitting wildcard generic
 * types in the method signatures that Retrofit inspects.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Interface to allow querying Apigee for new configuration settings.
 */
@JvmSuppressWildcards
internal interface ApigeeService {
    @GET
    suspend fun getApigeeKeys(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Query("apikey") apiKey: String
    ): ApigeeResponse

    @JsonClass(generateAdapter = true)
    /**
     * Data structure to return from Apigee response.
     */
    data class ApigeeResponse(
        @Json(name = "teamConsumerSecret")
        val teamConsumerSecret: String?,
        @Json(name = "teamConsumerKey")
        val teamConsumerKey: String?,
        @Json(name = "teamRedirectURL")
        val teamRedirectURL: String?,
        @Json(name = "teamApiKey")
        val teamApiKey: String?,
        @Json(name = "teamVenueId")
        val teamVenueId: String?,
        @Json(name = "teamAttractionId")
        val teamAttractionId: String?,
        @Json(name = "hostConsumerSecret")
        val hostConsumerSecret: String?,
        @Json(name = "hostConsumerKey")
        val hostConsumerKey: String?,
        @Json(name = "hostRedirectURL")
        val hostRedirectURL: String?,
        @Json(name = "uwdKey")
        val uwdKey: String?,
        @Json(name = "analyticsEnabled")
        val analyticsEnabled: String?,
        @Json(name = "analyticsBatchSize")
        val analyticsBatchSize: Int = 0,
        @Json(name = "enableBarcodeV2")
        val enableBarcodeV2: String?,
        @Json(name = "timePool")
        val timePool: String?,
        @Json(name = "gameDayEnabled")
        val gameDayEnabled: String?,
        @Json(name = "gameDayRedirectURL")
        val gameDayRedirectURL: String?,
        @Json(name = "accountSwitchEnabled")
        val accountSwitchEnabled: String?,
        @Json(name = "brandLogo")
        val brandLogo: String?,
        @Json(name = "locale")
        val locale: String?,
        @Json(name = "hostLoginModernAccountsEnabled")
        val hostLoginModernAccountsEnabled: String?,
        @Json(name = "archticsLoginModernAccountsEnabled")
        val archticsLoginModernAccountsEnabled: String?,
        @Json(name = "modernAccountsRedirectScheme")
        val modernAccountsRedirectScheme: String?,
        @Json(name = "mfaHostEnabled")
        val mfaHostEnabled: String?,
        @Json(name = "mfaArchticsEnabled")
        val mfaArchticsEnabled: String?,
        @Json(name = "mfaMicroflexEnabled")
        val mfaMicroflexEnabled: String?,
        @Json(name = "mfaAndroidClientId")
        val mfaAndroidClientId: String?,
        @Json(name = "mfaBarcodeEnabled")
        val mfaBarcodeEnabled: String?,
        @Json(name = "modernAccountsScope")
        val modernAccountsScope: String?,
        @Json(name = "modernAccountsClientId")
        val modernAccountsClientId: String?,
        @Json(name = "archticsModernAccountsClientId")
        val archticsModernAccountsClientId: String?,
        @Json(name = "modernAccountsVisualPresets")
        val modernAccountsVisualPresets: String?,
        @Json(name = "archticsModernAccountsVisualPresets")
        val archticsModernAccountsVisualPresets: String?,
        @Json(name = "archticsModernAccountsScope")
        val archticsModernAccountsScope: String?,
        @Json(name = "archticsModernAccountsIntSiteToken")
        val archticsModernAccountsIntSiteToken: String?,
        @Json(name = "archticsModernAccountsIntegratorId")
        val archticsModernAccountsIntegratorId: String?,
        @Json(name = "archticsModernAccountsPlacementId")
        val archticsModernAccountsPlacementId: String?,
        @Json(name = "modernAccountsIntSiteToken")
        val modernAccountsIntSiteToken: String?,
        @Json(name = "modernAccountsIntegratorId")
        val modernAccountsIntegratorId: String?,
        @Json(name = "modernAccountsPlacementId")
        val modernAccountsPlacementId: String?,
        @Json(name = "fanWalletEnabled")
        val fanWalletEnabled: String?,
        @Json(name = "fanEducationBackgroundColor")
        val fanEducationBackgroundColor: String?,
        @Json(name = "fanEducationTintColor")
        val fanEducationTintColor: String?,
        @Json(name = "transferTipEnabled")
        val transferTipEnabled: String?,
        @Json(name = "resaleTipEnabled")
        val resaleTipEnabled: String?,
        @Json(name = "disableQuickLogin")
        val disableQuickLogin: String?,
        @Json(name = "venueNextDisabled")
        val venueNextDisabled: String?,
        @Json(name = "sportXRConsumerKey")
        val sportXRConsumerKey: String?,
        @Json(name = "sportXRTenantId")
        val sportXRTenantId: String?,
        @Json(name = "sportXRRedirectScheme")
        val sportXRRedirectScheme: String?,
        @Json(name = "sportXRScope")
        val sportXRScope: String?,
        @Json(name = "externalModulesEnabled")
        val externalModulesEnabled: String?,
        @Json(name = "androidShowNewTicketsScreen_2_19_0")
        val androidShowNewTicketsScreen: String?,
        @Json(name = "sportXRCookieName")
        val sportXRCookieName: String?,
        @Json(name = "googleStartBindingURL")
        val googleStartBindingURL: String?,
        @Json(name = "googleStartBindingMarket")
        val googleStartBindingMarket: String?,
        @Json(name = "mfxLoginModernAccountsEnabled")
        val mfxLoginModernAccountsEnabled: String?,
        @Json(name = "createExternalGuestUser")
        val createExternalGuestUser: String?,
        @Json(name = "allowTeamToHostSystemExchange")
        val allowTeamToHostSystemExchange: String?,
        @Json(name = "venueUnsuppressRuleIdentifier")
        val venueunsupressRuleIdentifier: String?,
        @Json(name = "venueTicketSuppressionRules")
        val venueSuppressionRules: List<VenueSuppressionRule>?,
        @Json(name = "androidSafetixDeviceBindingFeatureEnabled")
        val isSafetixDeviceBindingFeatureEnabled: String?,
        @Json(name = "assignFlowLearnMoreURLs")
        val assignFlowLearnMoreURLs: Map<String, String>?,
        @Json(name = "isTransferEnabled")
        val isTransferEnabled: String?,
        @Json(name = "isSellButtonHidden")
        val isSellButtonHidden: String?,
        @Json(name = "upsellAddOnsEnabled")
        val upsellAddOnsEnabled: String?,
        @Json(name = "forceHostWebTransfer")
        val forceHostWebTransfer: String?,
        @Json(name = "forceArchticsWebTransfer")
        val forceArchticsWebTransfer: String?,
        @Json(name = "forceMicroflexWebTransfer")
        val forceMicroflexWebTransfer: String?,
        @Json(name = "sellManageListingsOverrideURL")
        val sellManageListingsOverrideURL: String?,
        @Json(name = "isEventRedesignEnabled")
        val isEventRedesignEnabled: String?,
        @Json(name = "forceEventsDesignVersion")
        val forceEventsDesignVersion: String?,
        @Json(name = "forceTicketDetailsDesignVersion")
        val forceTicketDetailsDesignVersion: String?,
        @Json(name = "forceTicketsDesignVersion")
        val forceTicketsDesignVersion: String?,
        @Json(name = "enableCMSModules")
        val enableCMSModules: String?,
        @Json(name = "disableExternalModules")
        val disableExternalModules: String?,
        @Json(name = "sportXRCookieDomains")
        val sportXRCookieDomains: List<String>?,
        @Json(name = "exposeBarcodeAfterEntry")
        val exposeBarcodeAfterEntry: String?,
        @Json(name = "allowEmptyAssertion")
        val allowEmptyAssertion: String?,
    )

    /**
     * One entry of venueTicketSuppressionRules. ruleIdentifier is the only non-null field, so an
     * entry that lacks it or holds null makes the generated adapter throw, which fails the whole
     * ApigeeResponse rather than dropping just that rule. The JSON keys appURL and venueIds are
     * read into appUrl and venueDiscoveryIds.
     */
    @JsonClass(generateAdapter = true)
    data class VenueSuppressionRule(
        @Json(name = "ruleIdentifier")
        val ruleIdentifier: String,
        @Json(name = "appName")
        val appName: String?,
        @Json(name = "appURL")
        val appUrl: String?,
        @Json(name = "venueIds")
        val venueDiscoveryIds: VenueIds?,
    )

    /**
     * Wraps the id lists found under venueIds. Only the discovery key is read and any other key in
     * that object is skipped. A missing discovery key leaves the list null rather than empty.
     */
    @JsonClass(generateAdapter = true)
    data class VenueIds(
        @Json(name = "discovery")
        val discovery: List<String>?,
    )
}
