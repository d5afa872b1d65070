/*
 * Turns a CMS button's Action into an Android activity launch and reports the press. processAction
 * dispatches on the Action subtype to a web page, wallet or map handler. Each handler builds an
 * ACTION_VIEW intent and passes it to processIntent, which starts an activity only if one resolves
 * and otherwise throws UnsupportedOperationException. Only the web page path catches that
 * exception, showing it as a Toast. sendAnalytics reports the module id and button title to both
 * optional listeners.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.net.toUri
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Action
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded
import org.koin.core.annotation.Factory

@Factory
internal class CMSNavigation(
    private val context: Context,
    private val listenerDelegate: ModuleBaseDelegate? = null,
    private val onAnalyticsRequested: ((moduleId: String, eventLabel: String) -> Unit)? = null,
) {
    fun processAction(
        action: Action,
        order: Order,
        ticketInfo: TicketInfo? = null,
        buttonTitle: String
    ) {
        // The when is exhaustive over the three shown Action subtypes, so each action reaches
        // exactly one handler.
        when (action) {
            is Action.WebPage -> processWebpage(action, order, ticketInfo, buttonTitle)
            is Action.Wallet -> processWallet(action, buttonTitle)
            is Action.Map -> processMap(action, buttonTitle)
        }
    }

    private fun processWebpage(
        webPage: Action.WebPage,
        order: Order,
        ticketInfo: TicketInfo? = null,
        buttonTitle: String
    ) {
        try {
            // A non-null namFlow wins over openExternalURL, and the cookie-backed page is the
            // fallback when neither applies.
            val intent = if (webPage.namFlow != null) {
                createIntentWithCustomUri(
                    generateNAMFlowUrl(
                        flow = webPage.namFlow,
                        eventId = order.eventId,
                        transferId = ticketInfo?.assetId,
                        postingId = ticketInfo?.postingId,
                        quantity = order.ticketQuantity,
                        context = context
                    )
                )
            } else if (webPage.openExternalURL) {
                createIntentWithCustomUri(webPage.url)
            } else {
                // The first configured web domain becomes the cookie domain, and the whole domain
                // list is passed along as well.
                CookieResolver().openWebWithCookie(
                    context = context,
                    domainUrl = webPage.oauthCookieSettingsResponse?.webDomains?.first() ?: "",
                    url = webPage.url,
                    path = webPage.value ?: "",
                    eventSource = webPage.valueFromBackend,
                    domains = webPage.oauthCookieSettingsResponse?.webDomains
                )
            }
            // Analytics run after the launch here, so a failed resolve skips them.
            processIntent(intent)
            // The callback value records which branch opened the page, NAM or cookie web page, and
            // not the external URL case.
            sendAnalytics(WEB_PAGE, buttonTitle, if (webPage.namFlow != null) NAM_WEB_PAGE else OPEN_WEB_PAGE_COOKIE)
        } catch (e : UnsupportedOperationException) {
            // The caught message comes from processIntent's fixed text.
            Toast.makeText(context,e.message.toString(),Toast.LENGTH_SHORT).show()
        }

    }

    // The NAM deeplink is handed to the SSO endpoint base64-encoded.
    fun generateNAMFlowUrl(
        flow: NAMWebPageSettings.NAMFlow,
        eventId: String,
        transferId: String? = null,
        postingId: String? = null,
        quantity: Int = 0,
        context: Context
    ): String {
        // The URL ends in "/sso?", so "deeplink=" becomes the first query parameter.
        val fullUrl = TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.teamName + "/sso?"
        // memberId is appended only when non-blank, so memberId "42" adds "&memberId=42" and a
        // blank or null id adds nothing.
        val baseParams = StringBuilder()
            .append("f_appview=true")
            .append("&f_appview_version=6")
            .append("&lang_code=${LocaleHelper.getLocaleForWeb(context)}")
            .append(UserInfoManager.getInstance().memberId?.takeIf { it.isNotBlank() }?.let { "&memberId=$it" } ?: "")
            .toString()

        val defaultUrl = createDeeplinkWithNamFlow(flow, baseParams, eventId, transferId, postingId, quantity.toString())
        // Encoding keeps the deeplink's own "?" and "&" from splitting into the outer query
        // string.
        return fullUrl + "deeplink=" + defaultUrl.toBase64Encoded()
    }

    /**
     * Every branch ends with "&" plus baseParams, so INVOICE yields
     * "invoice&f_appview=true&f_appview_version=6&lang_code=...".
     */
    private fun createDeeplinkWithNamFlow(
        flow: NAMWebPageSettings.NAMFlow,
        baseParams: String,
        eventId: String,
        transferId: String?,
        postingId: String?,
        quantity: String
    ) = when (flow) {
        NAMWebPageSettings.NAMFlow.INVOICE -> "invoice&$baseParams"
        NAMWebPageSettings.NAMFlow.BULK_TRANSFER -> "my-events/?flow=${NAMWebPageSettings.NAMFlow.BULK_TRANSFER.action}&$baseParams"
        NAMWebPageSettings.NAMFlow.MORE_TICKET_ACTIONS -> "my-events/$eventId?flow=more-links&$baseParams"
        NAMWebPageSettings.NAMFlow.CANCEL_TRANSFER -> {
            // requireNotNull throws IllegalArgumentException, which processWebpage's catch does
            // not handle, so it reaches the caller.
            requireNotNull(transferId) { "transferId is required for ${flow.action}" }
            "my-events/$eventId?flow=${flow.action}&transferid=$transferId&$baseParams"
        }
        NAMWebPageSettings.NAMFlow.EDIT_LISTING, NAMWebPageSettings.NAMFlow.CANCEL_POSTING -> {
            requireNotNull(postingId) { "postingId is required for ${flow.action}" }
            "my-events/$eventId?flow=${flow.action}&postingid=$postingId&$baseParams"
        }
        NAMWebPageSettings.NAMFlow.DONATE_MONEY -> "${flow.action}&$baseParams"
        // quantity arrives already stringified, so the default of 0 gives "qty=0".
        NAMWebPageSettings.NAMFlow.ADD_ON_UPSELLS -> "post-purchase/${flow.action}?eventId=$eventId&qty=$quantity&$baseParams"
        else -> "my-events/$eventId?flow=${flow.action}&$baseParams"
    }

    private fun createIntentWithCustomUri(url: String): Intent {
        val webIntent = Intent(Intent.ACTION_VIEW, url.toUri())
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context.
        webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return webIntent
    }

    private fun processWallet(wallet: Action.Wallet, buttonTitle: String) {
        // The JWT is appended as the final path segment of the save link.
        val link = "https://pay.google.com/gp/v/save/" + wallet.androidJWT
        val uri = link.toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Analytics fire before processIntent here, so they are sent even when no activity
        // resolves and the exception propagates uncaught.
        sendAnalytics(CMS_WALLET, buttonTitle, WALLET)
        processIntent(intent)
    }

    private fun processMap(map: Action.Map, buttonTitle: String) {
        // The geo: URI carries latitude then longitude, comma-separated.
        val gmmIntentUri = "geo:${map.latitude},${map.longitude}".toUri()
        val googleMapsIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        sendAnalytics(CMS_MAPS, buttonTitle, MAPS)
        processIntent(googleMapsIntent)
    }

    private fun processIntent(intent: Intent) {
        // Launching an intent with no matching activity would throw from startActivity, so it is
        // checked first.
        if (intent.resolveActivity(context.packageManager) == null) {
            TMLog.e("CMSNavigation", "Intent: $intent could not be handled")
            throw UnsupportedOperationException("No activity found to handle intent")
        } else {
            context.startActivity(intent)
        }
    }

    private fun sendAnalytics(moduleId: String, buttonTitle: String, callbackValue: String) {
        // The delegate receives the callback value, but the lambda receives only the module id and
        // title.
        listenerDelegate?.userDidPressActionButton(
            moduleId,
            buttonTitle,
            callbackValue,
        )
        onAnalyticsRequested?.invoke(moduleId, buttonTitle)
    }

    companion object {
        /**
         * The module ids and callback values below are the labels passed to sendAnalytics.
         */
        private const val NAM_WEB_PAGE = "NAM_WEB_PAGE"
        private const val WEB_PAGE = "CMS_WEB_PAGE"
        private const val OPEN_WEB_PAGE_COOKIE = "CMS_OPEN_WEB_PAGE_COOKIE"
        private const val CMS_WALLET = "CMS_WALLET"
        private const val CMS_MAPS = "CMS_MAPS"
        private const val WALLET = "WALLET"
        private const val MAPS = "MAPS"
    }
}
