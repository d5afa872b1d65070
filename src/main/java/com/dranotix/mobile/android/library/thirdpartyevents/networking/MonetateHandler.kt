/*
 * Runs one step of app initialization around Monetate personalization decisions. If the
 * do-not-sell preference is set, it makes no request. Otherwise it sends the stored member hmac id
 * and Monetate id with a decision event and custom variables, and a disclosure is sent alongside
 * the request. On success it saves the returned Monetate id, writes onboarding and feature flags
 * from each action's JSON, and reports impressions to analytics. Every path (opt-out, failure,
 * success) ends with appInitializer.next(10), so initialization continues whether or not decisions
 * arrive.
 */
package com.dranotix.mobile.android.library.thirdpartyevents.networking

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.tracking.DisclosureUtil
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.util.WebViewUtil
import com.dranotix.voltron.Monetate
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.internal.response.DecisionResponseBody
import com.dranotix.voltron.param.CustomVariable
import com.dranotix.voltron.param.MonetateEvent
import com.dranotix.voltron.param.MonetateEventCustomVariables
import com.dranotix.voltron.param.MonetateEventDecision
import java.util.UUID
import timber.log.Timber

/**
 * Monetate (personalization service) handler to get user attribute decisions
 */
class MonetateHandler(private val appInitializer: AppInitializer) {

    companion object {
        const val WEB_VIEW = "webview"

    }

    fun start() {
        Timber.i("ThirdPartyEventsMonetateHandler.start()")

        // When the user opted out, no request or disclosure is made and onboarding flags are
        // cleared directly.
        if (AppPreference.getDoNotSell(SharedToolkit.getApplicationContext())) {
            Timber.i("Monetate: Nothing fetched")
            proceedWithoutMonetateDecisions()
        } else {
            val monetateId = AppPreference.getAppMonatateId(SharedToolkit.getApplicationContext())
            val hmacId = MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
            // Empty stored ids are passed as null rather than as empty strings.
            Monetate.getInstance().fetchMonetateDecisions(
                    if (hmacId.isNullOrEmpty()) null else hmacId,
                    if (monetateId.isNullOrEmpty()) null else monetateId,
                    getMonetateEvents()).execute(object : NetworkCallback<DecisionResponseBody> {

                override fun onSuccess(result: DecisionResponseBody) {

                    // Persists the Monetate id from the response meta so the next start() sends
                    // it; a missing id leaves the stored one unchanged.
                    result.meta?.monetateId?.let {
                        AppPreference.setAppMonatateId(SharedToolkit.getApplicationContext(), it)
                    }
                    getOnboardingValues(result)
                }

                override fun onFail(error: NetworkFailure) {
                    Timber.i("error message:" + error.serverMessage)
                    proceedWithoutMonetateDecisions()
                }
            })

            // Sent in the same call that issues the request, independent of whether the callback
            // later succeeds or fails.
            DisclosureUtil.sendDisclosure(DisclosureUtil.disclosure(MonetateStartDisclosureCreator()))
        }

    }

    private fun proceedWithoutMonetateDecisions() {
        // Clears both onboarding flags so neither onboarding flow is enabled when no decisions are
        // available.
        AppPreference.setNewOnboardingEnabled(SharedToolkit.getApplicationContext(), false)
        AppPreference.setReturningFanOnBoardingEnabled(SharedToolkit.getApplicationContext(), false)
        appInitializer.next(10)
    }

    private fun getOnboardingValues(result: DecisionResponseBody) {
        // The last non-blank onboardingStartURL across all responses and actions wins; e.g.
        // actions carrying URLs A then B leave B.
        var enableNewOnboarding = false
        var webBasedOnBoardingURL: String? = null
        for (decisionResponse in result.data.responses) {
            for (action in decisionResponse.actions) {

                action.json?.let { currentJSON ->
                    currentJSON.onboardingStartURL?.let {
                        // Whitespace-only URLs are ignored and do not enable onboarding.
                        if (it.trim().length > 0) {
                            enableNewOnboarding = true
                            webBasedOnBoardingURL = it
                        }
                    }
                    // Only a true value is written; a false decision leaves any earlier stored
                    // value in place. The same holds for the two flags below.
                    if (currentJSON.showSignInPopUp) {
                        AppPreference.setShowSignInPopUp(SharedToolkit.getApplicationContext(), currentJSON.showSignInPopUp)
                    }
                    if (currentJSON.shouldGenerateInboxMessageForFavorites) {
                        AppPreference.setShouldGenerateInboxMessageForFavorites(SharedToolkit.getApplicationContext(),
                                currentJSON.shouldGenerateInboxMessageForFavorites)
                    }
                    if (currentJSON.shouldReengageUserForAbandonedCart) {
                        AppPreference.setShouldReengageUserForAbandonedCart(SharedToolkit.getApplicationContext(),
                                currentJSON.shouldReengageUserForAbandonedCart)

                    }

                    // Impressions tagged for production support are not tracked
                    for (impressionData in action.impressionReporting) {
                        var doesThisImpressionBelongToProdSupport = false
                        // Tag matching is exact and case-sensitive against "Prod Support"; one
                        // matching tag is enough to skip the impression.
                        for (tag in impressionData.tags) {
                            if (tag == "Prod Support") {
                                doesThisImpressionBelongToProdSupport = true
                                break
                            }
                        }
                        if (!doesThisImpressionBelongToProdSupport) {
                            // The action label joins the two labels, e.g. experience "Exp" and
                            // variant "B" give "Exp - B".
                            UalAnalyticsDelegate.trackAction("Monetate",
                                    impressionData.experienceLabel + " - " + impressionData.variantLabel, "Test Bucket")
                        }
                    }
                }
            }
        }
        Timber.i("Monetate decision recived enable new onboarding: $enableNewOnboarding")
        if (enableNewOnboarding) {
            if (webBasedOnBoardingURL != null && !webBasedOnBoardingURL!!.isBlank()) {
                // WebViewUtil.isRFOBVersion decides which flag the URL enables: the returning-fan
                // flag, or the new-onboarding flag plus a timestamp of now.
                if (WebViewUtil.isRFOBVersion(webBasedOnBoardingURL.toString())) {
                    AppPreference.setReturningFanOnBoardingEnabled(SharedToolkit.getApplicationContext(), enableNewOnboarding)
                } else {
                    AppPreference.setNewOnboardingEnabled(SharedToolkit.getApplicationContext(), enableNewOnboarding)
                    AppPreference.setNewOnBoardingTimestamp(SharedToolkit.getApplicationContext(), System.currentTimeMillis())
                }
            }
        }
        // Reached after processing even when no action enabled onboarding; in that case the flags
        // are left as they were.
        appInitializer.next(10)

    }

    /**
     * @return list of all Monetate events including Decision Returning and Custom Var Decisions
     */
    private fun getMonetateEvents(): List<MonetateEvent> {
        val params = mutableListOf<MonetateEvent>()

        val decisionEvent = MonetateEventDecision()
        // A fresh random request id is generated for every fetch.
        decisionEvent.requestId = UUID.randomUUID().toString()
        // Reporting is requested on the decision event; getOnboardingValues reads
        // action.impressionReporting from the reply.
        decisionEvent.includeReporting = true

        params.add(decisionEvent)
        params.add(getCustomEvent())

        return params
    }


    /**
     * Builds the custom-variables event from platform, app version, sign-in state and user type,
     * all sent as strings.
     */
    private fun getCustomEvent(): MonetateEventCustomVariables {
        val customVariableEvent = MonetateEventCustomVariables()

        val variables = mutableListOf<CustomVariable>()

        variables.add(CustomVariable("platform", "Android"))
        variables.add(CustomVariable("appVersion", ToolkitHelper.getAppVersionName(SharedToolkit.getApplicationContext())))
        // Sent as the string "true" or "false".
        variables.add(CustomVariable("logged_in", MemberPreference.isSignedIn(SharedToolkit.getApplicationContext()).toString()))
        // "returning" once new onboarding has been completed, otherwise "new".
        variables.add(CustomVariable("userType", if (AppPreference.isNewOnBoardingCompleted(SharedToolkit.getApplicationContext())) "returning" else "new"))


        customVariableEvent.customVariables = variables

        return customVariableEvent
    }

}
