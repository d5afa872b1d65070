/*
 * Reads a JSON settings file bundled as a raw resource, parses it with Gson into a
 * GlobalAppSettingsResponse and copies its values into AppPreference, with ModelPreference also
 * used for the homepage skeleton animation. loadDefaultAppSettings drives the flow. It writes
 * common settings, then the legal-link maps for all 21 countries, then the global inbox, favorites
 * and onboarding flags, and last the single country block chosen by the country stored in
 * UserPreference. All state lives in those preference stores. When a key is written by both the
 * common and the country step, the later country write wins. The other public functions can also
 * be called on their own with already parsed data.
 */
package com.dranotix.mobile.android.library.dataservices

import android.content.Context
import com.google.gson.Gson
import com.dranotix.android.shared.R
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.ModelPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.voltron.datamodel.AppSettingsResponse
import com.dranotix.voltron.datamodel.CommonAppSettings
import com.dranotix.voltron.datamodel.GlobalAppSettingsResponse
import timber.log.Timber

/**
 * Persists the data in [GlobalAppSettingsResponse] to
 * [AppPreference]
 */
object AppSettingsPersistence {
    /**
     * Reads provided app settings and saves them to [AppPreference].
     * @param [context]
     */
    fun loadDefaultAppSettings(context: Context) {
        // The try is an expression whose value is the file text. The catch branch returns from the
        // whole function, so the also block below only ever receives a string that was read
        // successfully.
        try {
            // use closes the reader whether or not readText throws. A read failure still lands in
            // the catch below.
            context.resources
                .openRawResource(R.raw.global_app_settings)
                .bufferedReader()
                .use { it.readText() }
        } catch (e: Exception) {
            // A missing or unreadable resource is only printed. No preference is written in that
            // case.
            e.printStackTrace()
            // Non-local return out of loadDefaultAppSettings. Without it the catch would have to
            // yield a value, and the also block would run on it.
            return
        }.also { defaultAppSettingsJson ->
            try {
                // Gson returns null for empty input, and ?.also then skips every save. The country
                // branch below reads UserPreference.getGlobalCountry and picks the block with the
                // same code. Any code not listed, such as "fr" or a null country, falls back to
                // the us block. The country step runs after setCommonAppSettings, so its consent
                // version and geo-IP writes replace the common ones. For example, a null
                // country-level enableOneTrustUseGeoIP ends as false even though the common step
                // defaulted it to true.
                Gson().fromJson(
                    defaultAppSettingsJson,
                    GlobalAppSettingsResponse::class.java
                )?.also { globalAppSettings ->
                    // Save common settings
                    setCommonAppSettings(context, globalAppSettings.common)
                    // Save legal links data and popups setting to Preference
                    saveLegalLinksPopupData(context, globalAppSettings)
                    //save global hide country selector from inbox
                    hideAllCountriesSelectorForInbox(
                        context,
                        globalAppSettings.hideCountrySelectorForInbox ?: false
                    )

                    //save native favorites enabled
                    AppPreference.setNativeFavoritesManagementEnabled(
                        context,
                        globalAppSettings.enableNativeFavoritesManagement ?: false
                    )
                    //save native onboarding enabled
                    AppPreference.setNativeOnboardingEnabled(
                        context,
                        globalAppSettings.enableNativeOnboarding ?: false
                    )

                    // Save per-country settings based on selected country
                    when (UserPreference.getGlobalCountry(context)) {
                        "us" -> saveAppSettingsToAppPreference(context, globalAppSettings.us)
                        "at" -> saveAppSettingsToAppPreference(context, globalAppSettings.at)
                        "be" -> saveAppSettingsToAppPreference(context, globalAppSettings.be)
                        "ca" -> saveAppSettingsToAppPreference(context, globalAppSettings.ca)
                        "au" -> saveAppSettingsToAppPreference(context, globalAppSettings.au)
                        "cz" -> saveAppSettingsToAppPreference(context, globalAppSettings.cz)
                        "dk" -> saveAppSettingsToAppPreference(context, globalAppSettings.dk)
                        "de" -> saveAppSettingsToAppPreference(context, globalAppSettings.de)
                        "uk" -> saveAppSettingsToAppPreference(context, globalAppSettings.uk)
                        "ie" -> saveAppSettingsToAppPreference(context, globalAppSettings.ie)
                        "es" -> saveAppSettingsToAppPreference(context, globalAppSettings.es)
                        "mx" -> saveAppSettingsToAppPreference(context, globalAppSettings.mx)
                        "nl" -> saveAppSettingsToAppPreference(context, globalAppSettings.nl)
                        "nz" -> saveAppSettingsToAppPreference(context, globalAppSettings.nz)
                        "no" -> saveAppSettingsToAppPreference(context, globalAppSettings.no)
                        "pl" -> saveAppSettingsToAppPreference(context, globalAppSettings.pl)
                        "fi" -> saveAppSettingsToAppPreference(context, globalAppSettings.fi)
                        "za" -> saveAppSettingsToAppPreference(context, globalAppSettings.za)
                        "ch" -> saveAppSettingsToAppPreference(context, globalAppSettings.ch)
                        "se" -> saveAppSettingsToAppPreference(context, globalAppSettings.se)
                        "ae" -> saveAppSettingsToAppPreference(context, globalAppSettings.ae)
                        else -> saveAppSettingsToAppPreference(context, globalAppSettings.us)
                    }
                }
            } catch (e: Exception) {
                // A failure while parsing or saving is only printed. Values written before the
                // failing call stay in the preferences, so settings can end up partly updated.
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves the [appSettings] data to [AppPreference]
     * @param [context]
     * @param [appSettings] Data to save
     */
    fun saveAppSettingsToAppPreference(context: Context, appSettings: AppSettingsResponse?) {
        // A null block writes nothing, not even the downloaded flag. An unmatched country whose us
        // block is null therefore leaves all country preferences as they were.
        appSettings ?: return
        AppPreference.setMissingOrderUrl(context, appSettings.missingOrderURL.orEmpty())
        // The flag is set as soon as a non-null block arrives, before any of the fields below are
        // written.
        AppPreference.setAppSettingsDownloaded(context, true)
        AppPreference.setAppSettingsLastModified(context, appSettings.appSettingsLastModified)
        // The if/TmUtil.isEmpty guards from here to the do-not-sell URL write only when a value is
        // present. An empty or absent value keeps whatever was stored before. This differs from
        // the orEmpty writes further down, which clear the stored value.
        if (!TmUtil.isEmpty(appSettings.customerFeedbackEmail)) {
            AppPreference.setCustomerFeedbackEmail(
                context,
                appSettings.customerFeedbackEmail
            )
        }
        if (!TmUtil.isEmpty(appSettings.help_url)) {
            AppPreference.setFanSupportUrl(context, appSettings.help_url)
        }
        // The French variants are stored under their own keys, apart from the default help URL
        // above. Each language is guarded separately, so one language can be updated while another
        // keeps an older value.
        if (!TmUtil.isEmpty(appSettings.help_url_fr)) {
            AppPreference.setFanSupportUrlFrench(context, appSettings.help_url_fr)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url)) {
            AppPreference.setPrivacyPolicyUrl(context, appSettings.privacy_url)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_fr)) {
            AppPreference.setPrivacyPolicyUrlFrench(
                context,
                appSettings.privacy_url_fr
            )
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_de)) {
            AppPreference.setPrivacyPolicyUrlDe(context, appSettings.privacy_url_de)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_nl)) {
            AppPreference.setPrivacyPolicyUrlNl(context, appSettings.privacy_url_nl)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_it)) {
            AppPreference.setPrivacyPolicyUrlIt(context, appSettings.privacy_url_it)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_cs)) {
            AppPreference.setPrivacyPolicyUrlCs(context, appSettings.privacy_url_cs)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_da)) {
            AppPreference.setPrivacyPolicyUrlDa(context, appSettings.privacy_url_da)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_es)) {
            AppPreference.setPrivacyPolicyUrlEs(context, appSettings.privacy_url_es)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_ca)) {
            AppPreference.setPrivacyPolicyUrlCa(context, appSettings.privacy_url_ca)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_fi)) {
            AppPreference.setPrivacyPolicyUrlFi(context, appSettings.privacy_url_fi)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_sv)) {
            AppPreference.setPrivacyPolicyUrlSv(context, appSettings.privacy_url_sv)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_no)) {
            AppPreference.setPrivacyPolicyUrlNo(context, appSettings.privacy_url_no)
        }
        if (!TmUtil.isEmpty(appSettings.privacy_url_pl)) {
            AppPreference.setPrivacyPolicyUrlPl(context, appSettings.privacy_url_pl)
        }
        // Same keep-old-on-empty rule as the privacy URLs above.
        if (!TmUtil.isEmpty(appSettings.purchase_policy_url)) {
            AppPreference.setPurchasePolicyUrl(
                context,
                appSettings.purchase_policy_url
            )
        }
        if (!TmUtil.isEmpty(appSettings.purchase_policy_url_fr)) {
            AppPreference.setPurchasePolicyUrlFrench(
                context,
                appSettings.purchase_policy_url_fr
            )
        }
        // Terms-of-use URLs follow the same per-language keep-old-on-empty rule.
        if (!TmUtil.isEmpty(appSettings.tos_url)) {
            AppPreference.setTermsOfUsesUrl(context, appSettings.tos_url)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_fr)) {
            AppPreference.setTermsOfUsesUrlFrench(context, appSettings.tos_url_fr)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_de)) {
            AppPreference.setTermsOfUsesUrlDe(context, appSettings.tos_url_de)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_nl)) {
            AppPreference.setTermsOfUsesUrlNl(context, appSettings.tos_url_nl)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_it)) {
            AppPreference.setTermsOfUsesUrlIt(context, appSettings.tos_url_it)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_cs)) {
            AppPreference.setTermsOfUsesUrlCs(context, appSettings.tos_url_cs)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_da)) {
            AppPreference.setTermsOfUsesUrlDa(context, appSettings.tos_url_da)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_es)) {
            AppPreference.setTermsOfUsesUrlEs(context, appSettings.tos_url_es)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_ca)) {
            AppPreference.setTermsOfUsesUrlCa(context, appSettings.tos_url_ca)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_fi)) {
            AppPreference.setTermsOfUsesUrlFi(context, appSettings.tos_url_fi)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_sv)) {
            AppPreference.setTermsOfUsesUrlSv(context, appSettings.tos_url_sv)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_no)) {
            AppPreference.setTermsOfUsesUrlNo(context, appSettings.tos_url_no)
        }
        if (!TmUtil.isEmpty(appSettings.tos_url_pl)) {
            AppPreference.setTermsOfUsesUrlPl(context, appSettings.tos_url_pl)
        }
        // This is the last of the conditional string writes. The booleans below are always
        // written.
        if (!TmUtil.isEmpty(appSettings.do_not_sell_info_url)) {
            AppPreference.setDontSellDataUrl(
                context,
                appSettings.do_not_sell_info_url
            )
        }
        // Each boolean below is always written. An absent value stores false, and `?: false` and
        // `== true` give the same result for a Boolean?.
        AppPreference.setShowCCPAOneTrustLink(
            context,
            appSettings.showCCPAOneTrustLink ?: false
        )
        AppPreference.setForYouEnabled(context, appSettings.forYouEnabled ?: false)

        AppPreference.setGDPREnabled(
            context,
            appSettings.enableGDPR ?: false
        )

        // The disablemParticlePII value is passed through unchanged, without inversion, so true
        // here stores true.
        AppPreference.setMParticlePIIEnabled(
            context,
            appSettings.disablemParticlePII ?: false
        )

        AppPreference.setDisableFavoritesCallout(
            context,
            appSettings.disableFavoritesCallout ?: false
        )

        AppPreference.setShouldPassDiscoveryQueryParametersThrough(
            context,
            appSettings.shouldPassDiscoveryQueryParametersThrough ?: false
        )
        AppPreference.setShouldPassEDPQueryParametersThrough(
            context,
            appSettings.shouldPassEDPQueryParametersThrough ?: false
        )

        AppPreference.setEnableLegacyFavoritesExportToTrackingAPI(
            context,
            appSettings.enableLegacyFavoritesExportToTrackingAPI ?: false
        )

        // `== true` maps both null and false to false.
        AppPreference.setEnableDiscoFavorites(context, appSettings.enableDiscoFavorites == true)
        AppPreference.setDisableEdpCalendar(context, appSettings.disableEdpCalendar == true)
        AppPreference.setIsDivolteEnabled(context, appSettings.enableDivolteCCPA == true)

        AppPreference.setLorroviaFeedbackEnabled(
            context,
            appSettings.enableLorroviaFeedback ?: false
        )

        // An absent form id clears the stored id to an empty string instead of keeping the old
        // one.
        AppPreference.setLorroviaContactFormId(
            context,
            appSettings.lorroviaContactFormId.orEmpty()
        )

        AppPreference.setWalletICCPEnabled(context, appSettings.enableWalletForICCP == true)

        // Always written, with "" when absent. Under loadDefaultAppSettings this replaces the
        // version that setCommonAppSettings stored earlier in the same run.
        AppPreference.setOneTrustConsentVersion(
            context, appSettings.oneTrustConsentVersion ?: ""
        )

        // Absent means the flag is stored as false.
        AppPreference.setEnableSell(context, appSettings.enableSellTab == true)

        // Absent means 0 is stored.
        AppPreference.setMaxFanSellerOrders(
            context, appSettings.maxFanSellerOrders ?: 0
        )

        // update sunshine persistence by country code only if present
        // in response, otherwise use existing value
        // since the intent is not to overwrite to empty
        if (!appSettings.sunshineIntegrationId.isNullOrEmpty()) {
            // The country key is read from UserPreference, not from appSettings. Under
            // loadDefaultAppSettings it is the same country that selected this block, or the raw
            // stored code when the block came from the us fallback.
            val countryFromResponse = UserPreference.getGlobalCountry(context)
            // Inside the non-empty check, so an absent id never erases an id already stored for
            // that country.
            AppPreference.setSunshineIntegrationId(
                context,
                appSettings.sunshineIntegrationId,
                countryFromResponse
            )
        }

        // Stored under the fixed key "AMELIA_CHAT_PERCENTAGE". An absent percentage becomes 0.
        AppPreference.setFeatureRollOutPercentage(
            context,
            "AMELIA_CHAT_PERCENTAGE",
            appSettings.ameliaLiveChatRolloutPercentage ?: 0
        )

        // From here on, writes use orEmpty and are unconditional. A URL missing from the response
        // replaces the stored one with an empty string.
        AppPreference.setFaqUrl(context, appSettings.faqURL.orEmpty())
        AppPreference.setFanWalletPath(context, appSettings.fanWalletPath.orEmpty())
        AppPreference.setFaqUrlDe(context, appSettings.faqURL_de.orEmpty())
        AppPreference.setFaqUrlNl(context, appSettings.faqURL_nl.orEmpty())
        AppPreference.setFaqUrlFr(context, appSettings.faqURL_fr.orEmpty())
        AppPreference.setFaqUrlIt(context, appSettings.faqURL_it.orEmpty())
        AppPreference.setFaqUrlCs(context, appSettings.faqURL_cs.orEmpty())
        AppPreference.setFaqUrlDa(context, appSettings.faqURL_da.orEmpty())
        AppPreference.setFaqUrlEs(context, appSettings.faqURL_es.orEmpty())
        AppPreference.setFaqUrlCa(context, appSettings.faqURL_ca.orEmpty())
        AppPreference.setFaqUrlFi(context, appSettings.faqURL_fi.orEmpty())
        AppPreference.setFaqUrlSv(context, appSettings.faqURL_sv.orEmpty())
        AppPreference.setFaqUrlNo(context, appSettings.faqURL_no.orEmpty())
        AppPreference.setFaqUrlPl(context, appSettings.faqURL_pl.orEmpty())

        // Absent values clear these two preferences to empty strings.
        AppPreference.setDeleteAccountUrl(context, appSettings.delete_account_url.orEmpty())
        AppPreference.setSmartHelpFlow(context, appSettings.smartHelpFlow.orEmpty())

        // Writes the same value as the earlier call at the top of this function. The per-language
        // missing-order URLs follow and are cleared when absent.
        AppPreference.setMissingOrderUrl(context, appSettings.missingOrderURL.orEmpty())
        AppPreference.setMissingOrderUrlDe(context, appSettings.missingOrderURL_de.orEmpty())
        AppPreference.setMissingOrderUrlNl(context, appSettings.missingOrderURL_nl.orEmpty())
        AppPreference.setMissingOrderUrlFr(context, appSettings.missingOrderURL_fr.orEmpty())
        AppPreference.setMissingOrderUrlIt(context, appSettings.missingOrderURL_it.orEmpty())
        AppPreference.setMissingOrderUrlCs(context, appSettings.missingOrderURL_cs.orEmpty())
        AppPreference.setMissingOrderUrlDa(context, appSettings.missingOrderURL_da.orEmpty())
        AppPreference.setMissingOrderUrlEs(context, appSettings.missingOrderURL_es.orEmpty())
        AppPreference.setMissingOrderUrlCa(context, appSettings.missingOrderURL_ca.orEmpty())
        AppPreference.setMissingOrderUrlFi(context, appSettings.missingOrderURL_fi.orEmpty())
        AppPreference.setMissingOrderUrlSv(context, appSettings.missingOrderURL_sv.orEmpty())
        AppPreference.setMissingOrderUrlNo(context, appSettings.missingOrderURL_no.orEmpty())
        AppPreference.setMissingOrderUrlPl(context, appSettings.missingOrderURL_pl.orEmpty())

        // Seller FAQ and terms URLs are cleared when absent.
        AppPreference.setFanSellerFAQUrl(context, appSettings.sellFAQURL.orEmpty())
        AppPreference.setFanSellerTermsUrl(context, appSettings.sellTermsURL.orEmpty())

        // The remaining flags use `== true`, so an absent value stores false.
        AppPreference.setModernAccountsLoginEnabled(
            context,
            appSettings.modernAccountsEnabled == true
        )
        AppPreference.setOneTrustEnabled(
            context,
            appSettings.enableOneTrust == true
        )
        // Under loadDefaultAppSettings this runs after setCommonAppSettings and overrides its
        // geo-IP value. The default on this path is false, while the common path defaults to true.
        AppPreference.setOneTrustUseGeoIP(
            context,
            appSettings.enableOneTrustUseGeoIP == true
        )

        // Last write of the country block.
        AppPreference.setAmeliaChatEnabled(
            context,
            appSettings.enableAmeliaChat == true
        )
    }

    // Saves to popup visibility map and complete legal links data
    fun saveLegalLinksPopupData(
        context: Context,
        appSettings: GlobalAppSettingsResponse
    ) {
        // One Gson instance is reused for all 21 serialisations below.
        val gson = Gson()

        // Covers the same 21 codes as the dispatch in loadDefaultAppSettings. A country whose
        // block is null, or whose flag is null, maps to false.
        val popupVisibilityMap = mapOf(
            "ca" to (appSettings.ca?.enableLegalLinksPopup ?: false),
            "us" to (appSettings.us?.enableLegalLinksPopup ?: false),
            "au" to (appSettings.au?.enableLegalLinksPopup ?: false),
            "nz" to (appSettings.nz?.enableLegalLinksPopup ?: false),
            "mx" to (appSettings.mx?.enableLegalLinksPopup ?: false),
            "uk" to (appSettings.uk?.enableLegalLinksPopup ?: false),
            "ie" to (appSettings.ie?.enableLegalLinksPopup ?: false),
            "be" to (appSettings.be?.enableLegalLinksPopup ?: false),
            "cz" to (appSettings.cz?.enableLegalLinksPopup ?: false),
            "dk" to (appSettings.dk?.enableLegalLinksPopup ?: false),
            "de" to (appSettings.de?.enableLegalLinksPopup ?: false),
            "es" to (appSettings.es?.enableLegalLinksPopup ?: false),
            "nl" to (appSettings.nl?.enableLegalLinksPopup ?: false),
            "no" to (appSettings.no?.enableLegalLinksPopup ?: false),
            "at" to (appSettings.at?.enableLegalLinksPopup ?: false),
            "pl" to (appSettings.pl?.enableLegalLinksPopup ?: false),
            "za" to (appSettings.za?.enableLegalLinksPopup ?: false),
            "fi" to (appSettings.fi?.enableLegalLinksPopup ?: false),
            "se" to (appSettings.se?.enableLegalLinksPopup ?: false),
            "ch" to (appSettings.ch?.enableLegalLinksPopup ?: false),
            "ae" to (appSettings.ae?.enableLegalLinksPopup ?: false)
        )

        // Gson serialises a null object as the string "null". A country without a block or without
        // legalLinks is therefore stored as "null", not as an empty string.
        val legalLinksDataMap = mapOf(
            "ca" to gson.toJson(appSettings.ca?.legalLinks),
            "us" to gson.toJson(appSettings.us?.legalLinks),
            "au" to gson.toJson(appSettings.au?.legalLinks),
            "nz" to gson.toJson(appSettings.nz?.legalLinks),
            "mx" to gson.toJson(appSettings.mx?.legalLinks),
            "uk" to gson.toJson(appSettings.uk?.legalLinks),
            "ie" to gson.toJson(appSettings.ie?.legalLinks),
            "be" to gson.toJson(appSettings.be?.legalLinks),
            "cz" to gson.toJson(appSettings.cz?.legalLinks),
            "dk" to gson.toJson(appSettings.dk?.legalLinks),
            "de" to gson.toJson(appSettings.de?.legalLinks),
            "es" to gson.toJson(appSettings.es?.legalLinks),
            "nl" to gson.toJson(appSettings.nl?.legalLinks),
            "no" to gson.toJson(appSettings.no?.legalLinks),
            "at" to gson.toJson(appSettings.at?.legalLinks),
            "pl" to gson.toJson(appSettings.pl?.legalLinks),
            "za" to gson.toJson(appSettings.za?.legalLinks),
            "fi" to gson.toJson(appSettings.fi?.legalLinks),
            "se" to gson.toJson(appSettings.se?.legalLinks),
            "ch" to gson.toJson(appSettings.ch?.legalLinks),
            "ae" to gson.toJson(appSettings.ae?.legalLinks)
        )
        // Both maps are built in full before either is written. A failure while building them
        // leaves both stored maps untouched.
        AppPreference.setLegalLinksPopupEnabled(context, popupVisibilityMap)
        // Keys here match the popup map above, so lookups by the same country code work on both.
        AppPreference.setLegalLinksData(context, legalLinksDataMap)
    }

    /**
     * The value is handed to setCountrySelectorEnabledForInbox unchanged, without inversion.
     * loadDefaultAppSettings passes false when the response field is null.
     */
    fun hideAllCountriesSelectorForInbox(
        context: Context,
        hideCountrySelectorForInbox: Boolean
    ) {
        AppPreference.setCountrySelectorEnabledForInbox(context, hideCountrySelectorForInbox)
    }

    /**
     * Saves common app settings
     * @param [context]
     * @param [commonAppSettings] Data to save
     */
    fun setCommonAppSettings(context: Context, commonAppSettings: CommonAppSettings?) {
        // commonAppSettings may be null, and every read below uses safe calls. A null argument
        // writes all defaults: false, empty strings and 0. The one exception is the geo-IP flag,
        // which defaults to true.
        AppPreference.setCountryTutorialEnabled(
            context,
            commonAppSettings?.enableCountrySelectorTutorialPopup ?: false
        )
        AppPreference.setUniversalInAppLandingDomains(
            context,
            commonAppSettings?.universalInAppLandingDomains.orEmpty()
        )
        // The Int value is widened to Long, and an absent value stores 0L. The frequency and
        // timeout fields below are converted the same way.
        AppPreference.setReturningFanOnBoardingSuppressDuration(
            context, commonAppSettings?.returningFanOnboardingSuppressionDuration?.toLong() ?: 0L
        )
        // The subject is written only when present, so an empty value keeps the previously stored
        // subject.
        if (!TmUtil.isEmpty(commonAppSettings?.customerFeedbackEmailSubject)) {
            AppPreference.setCustomerFeedbackEmailSubject(
                context,
                commonAppSettings?.customerFeedbackEmailSubject
            )
        }
        // Always written, with "" when absent. A later country write in loadDefaultAppSettings
        // replaces it.
        AppPreference.setOneTrustConsentVersion(
            context, commonAppSettings?.oneTrustConsentVersion ?: ""
        )
        AppPreference.setFrequencyOfSignInPopUp(
            context,
            commonAppSettings?.signInPopUpSuppressionDuration?.toLong() ?: 0L
        )
        AppPreference.setOnboardingTimeout(
            context,
            commonAppSettings?.onboardingTimeout?.toLong() ?: 0L
        )

        // Runs only when the response carries an animation. The stored copy must be compared
        // before the new one is saved below, otherwise the versions would always match.
        commonAppSettings?.homepageSkeletonAnimation?.let { currentHomepageSkeletonAnimation ->

            //Checks if shared pref empty or shared pref's skeletonAnimation version is null or different than the one loaded in from global app settings
            if (ModelPreference.getHomePageSkeletonAnimation(context) == null || commonAppSettings.homepageSkeletonAnimation?.version != ModelPreference.getHomePageSkeletonAnimation(
                    context
                )?.version
            ) {
                // Example: stored version 3 and incoming version 4 set the flag to true. Incoming
                // 4 against stored 4 leaves the flag as it was, because this function never sets
                // it to false.
                AppPreference.setShouldUpdateHomeSkeletonAnimation(
                    context, true
                )
                // Logs the incoming version that triggered the update flag.
                Timber.i("skeleton: download needed:" + commonAppSettings.homepageSkeletonAnimation?.version)

            }
            // Saved on every run where an animation is present, even when the version is
            // unchanged. The next run compares against this copy.
            ModelPreference.saveHomePageSkeletonAnimation(context, currentHomepageSkeletonAnimation)

        } ?: run {
            // With no animation in the settings, both the stored animation and the update flag
            // stay as they were.
            Timber.i("skeleton: not in app setting.")
            //no logic needed if null
        }

        // Absent message becomes an empty string, and absent view count becomes 0.
        AppPreference.setOptionalUpgradeMessage(
            context, commonAppSettings?.optionalUpgradeMsg.orEmpty()
        )
        AppPreference.setOptionalUpgradeViews(
            context, commonAppSettings?.optionalUpgradeViews ?: 0
        )
        // Both version codes default to 0 when absent.
        AppPreference.setLatestVersion(
            context, commonAppSettings?.latestVersionCode ?: 0
        )
        AppPreference.setMinimumVersion(
            context, commonAppSettings?.minimumVersionCode ?: 0
        )
        // Absent means the rating dialog is not disabled, because false is stored.
        AppPreference.setDisableAppRatingDialog(
            context, commonAppSettings?.disableRateMyAppPrompt ?: false
        )
        // Absent list is stored as empty, replacing any previously disabled markets.
        AppPreference.setDisabledMarkets(
            context,
            commonAppSettings?.disabledMarkets.orEmpty()
        )
        // This is the only boolean in this function that defaults to true when absent.
        AppPreference.setOneTrustUseGeoIP(
            context,
            commonAppSettings?.enableOneTrustUseGeoIP ?: true
        )

        // Absent value is stored as empty.
        AppPreference.setAffiliateSupportedMarkets(
            context, commonAppSettings?.affiliateSupportedMarkets.orEmpty()
        )

    }

    /**
     * Not called in this file. It stores one country's selector visibility, passing both arguments
     * through unchanged.
     */
    fun hideCountrySelector(
        context: Context,
        countryToHideSelector: String,
        hideCountrySelector: Boolean
    ) {
        // Keyed by the given country code, so it affects only that country's entry.
        AppPreference.setHideCountrySelector(
            context,
            countryToHideSelector,
            hideCountrySelector
        )
    }
}
