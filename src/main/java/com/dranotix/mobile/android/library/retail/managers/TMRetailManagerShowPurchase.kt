/*
 * Opens the checkout screen for an event, and switches the app's market first when the event
 * belongs to another country. It resolves the API key and host market, points the shared discovery
 * manager at them, and confirms the event through an event-details lookup. An UnknownHostException
 * result shows an offline dialog, and any other miss opens EventNotFoundActivity with the error
 * details. When the event is found, purchase SDK settings and a website configuration are packed
 * into an intent for PurchaseActivity. On both the not-found and the success paths, a calling
 * EventDetailsPageRoutingActivity is finished.
 */
package com.dranotix.mobile.android.library.retail.managers

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.android.shared.util.getMarketDomainByCountryCode
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.discoveryapi.entity.TMDiscoveryConfiguration
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.isError
import com.dranotix.mobile.android.library.eventnotfound.EventNotFoundActivity
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import timber.log.Timber

fun TMRetailManager.showPurchase(
    activity: AppCompatActivity,
    event: DiscoveryEvent,
    isLaunchedByDeeplink: Boolean?,
    discreteId: String?,
    subChannelId: String?,
    originId: String?,
    originIdParamName: String?
) {
    activity.lifecycleScope.launch {

        val environment = TMEnvironment.Production

        // These are the defaults for the current market. They are replaced below only when the
        // event's domain names a different country.
        var hostMarket = getCurrentMarketDomain()
        var apigeeKey = ApigeeKeyHelper.getApigeeKey(activity)

        Timber.i("showPurchase apigeeKey loaded")
        Timber.i("showPurchase hostMarket ${hostMarket.name}")

        // When the event has no domain, the current market and key are kept unchanged.
        event.domain?.let { entityMarket ->
            var currentMarket = UserPreference.getGlobalCountry(activity)
            Timber.i("showPurchase currentMarket: $currentMarket")
            Timber.i("showPurchase entityMarket : $entityMarket")

            // The comparison ignores case, so "US" against "us" counts as the same market and no
            // switch happens.
            if (!currentMarket.equals(entityMarket, true)) {
                Timber.i("showPurchase change market")
                ApigeeKeyHelper.apigeeKeyForMarket(activity, entityMarket).let {
                    if (it != apigeeKey) {
                        apigeeKey = it
                    }
                }
                hostMarket = getMarketDomainByCountryCode(entityMarket)
                // The new country is saved in lowercase and persists even if the lookup below
                // later fails.
                UserPreference.setGlobalCountry(
                    activity, entityMarket
                        .lowercase()
                )
                CountryChangedHandler.updateAppCountryChange(ameliaHelper)
            }
        }

        // The environment is fixed to Production above, so this lookup always runs.
        if (environment == TMEnvironment.Production) {
            // The shared discovery manager is updated before the lookup, so the event is searched
            // with the possibly switched key and market.
            val discoveryService =
                TMDiscoveryManager.getInstance()
                    .updateConfiguration(
                        TMDiscoveryConfiguration(
                            apigeeKey,
                            hostMarket
                        )
                    )
                    .eventService
            // The callers (deep link, discovery page, home) hand the id over as the discovery id;
            // a host id is looked up first when there is one.
            val eventResource = discoveryService.getEventDetailsResult(event.hostID ?: event.discoveryID ?: "")
            val resolvedEvent = eventResource.data
            // The event counts as found once it carries a host or discovery id
            val found =
                !isError(eventResource) && resolvedEvent != null &&
                    (!resolvedEvent.hostID.isNullOrEmpty() || !resolvedEvent.discoveryID.isNullOrEmpty())
            // The not-found case covers an error result, null data, or data that lacks both a host
            // id and a discovery id.
            if (!found) {
                // For this error the user stays on the current screen with a dialog, and the
                // activity is not finished.
                if (eventResource.error is UnknownHostException) {
                    val dialog =
                        AlertDialogBox.offlineModeDialog(
                            activity
                        ) { dialog, _ -> dialog?.dismiss() }
                    dialog.show()
                } else {
                    val errorCode = eventResource.error
                    val bundle =
                        Bundle()
                    // EVENT_ID is the id that was requested, with the host id preferred, not an id
                    // from the lookup result.
                    bundle.putString("EVENT_ID", event.hostID ?: event.discoveryID)
                    bundle.putString(
                        "BUNDLE_KEY_MARKET_ID",
                        getCurrentMarketDomain().name
                    )
                    // These fields come from the returned data, so all three are null when the
                    // lookup produced no data.
                    bundle.putString("DISCOVERY_ERROR_CODE", resolvedEvent?.error?.code)
                    bundle.putString("DISCOVERY_ERROR_STATUS", resolvedEvent?.error?.status)
                    bundle.putString("DISCOVERY_ERROR_DESCRIPTION", resolvedEvent?.error?.detail)


                    val intent = Intent(activity, EventNotFoundActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    // The routing activity is finished so that Back does not return to it.
                    if (activity is EventDetailsPageRoutingActivity) {
                        (activity as EventDetailsPageRoutingActivity).finish()
                    }
                }
                // Leaving the coroutine here means PurchaseActivity is never started for a missing
                // event.
                return@launch
            }
        }

        val tmPurchase = TMPurchase(
            apigeeKey,
            environment,
            primaryColor = ContextCompat.getColor(
                activity,
                com.dranotix.retail.R.color.cosmos
            ),
            uriScheme = "ticketmasterpayments"
        )

        // The event id uses the same host-then-discovery order as the lookup, and falls back to an
        // empty string only when both are null. The calendar button is hidden on international
        // builds.
        val tmPurchaseWebConfig =
            TMPurchaseWebsiteConfiguration(
                eventId = event.hostID ?: event.discoveryID ?: "",
                hostType = hostMarket,
                showCalendarToolbarButton = !SharedToolkit.isInternationalBuild(),
                showInfoToolbarButton = true,
                showShareToolbarButton = true,
                subChannelId = subChannelId,
                originId = originId,
                originIdParamName = originIdParamName,
                discreteId = discreteId,
            )

        // This repeats the earlier update, so the shared manager holds this market's key when
        // PurchaseActivity starts.
        TMDiscoveryManager.getInstance().updateConfiguration(
            TMDiscoveryConfiguration(
                apigeeKey,
                hostMarket
            )
        )
        val intent = Intent(
            activity,
            PurchaseActivity::class.java
        )

        // The extras are keyed by class name, so the receiving activity must read them with the
        // same keys.
        intent.putExtra(
            TMPurchase::class.java.name,
            tmPurchase
        )
        intent.putExtra(
            TMPurchaseWebsiteConfiguration::class.java
                .name,
            tmPurchaseWebConfig
        )
        // The nullable flag is passed through unchanged, which includes null.
        intent.putExtra(
            Constants.DEEPLINK_PARAM,
            isLaunchedByDeeplink
        )
        // After a switch, EVENT_MARKET carries the event's market rather than the one in use
        // before.
        intent.putExtra("EVENT_MARKET", hostMarket.name)
        activity.startActivity(intent)

        // This is the same finish as on the not-found path, which keeps the routing screen out of
        // the back stack.
        if (activity is EventDetailsPageRoutingActivity) {
            (activity as EventDetailsPageRoutingActivity).finish()
        }
    }
}
