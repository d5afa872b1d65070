/*
 * Builds the Intent that opens an account-manager web flow carrying a session cookie.
 * openWebWithCookie assembles a deep-link path from the flow, an optional posting ID, an optional
 * member ID and the web locale, and encodes it. It appends the result to an SSO URL whose host
 * depends on the team name. It then hands that URL to the shared CookieResolver together with the
 * event source, title and state flag given to the constructor.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class NAMWebPageSettings (
    private val context: Context,
    private val eventSource: EventSource?,
    private val title: String? = null,
    private val observeState: Boolean = false,
) {

    /**
     * Read once per instance on first use, so later changes to teamName do not affect this object.
     */
    private val client: String by lazy { CommonUtils.teamName }

    fun openWebWithCookie(
        eventId: String? = null,
        postingId: String? = null,
        flow: NAMFlow,
    ): Intent {

        // urlParams can be blank
        val memberId = UserInfoManager.getInstance().getMemberId()?.takeIf { it.isNotBlank() }
        val urlParams = memberId?.let { "&memberId=${it}" } ?: ""

        // BulkTransfer uses a url without event id and member id
        val urlEncoded = if (flow == NAMFlow.BULK_TRANSFER) {
            "${appendFrenchLocaleIfNeeded()}my-events/?flow=${flow.action.appendPostingIdIfNeeded(postingId = postingId)}&f_appview=true&f_appview_version=6&lang_code=${
                LocaleHelper.getLocaleForWeb(context)
            }".toBase64Encoded()
        } else {
            "${appendFrenchLocaleIfNeeded()}my-events/${eventId}?flow=${flow.action.appendPostingIdIfNeeded(postingId = postingId)}&f_appview=true&f_appview_version=6&lang_code=${
                LocaleHelper.getLocaleForWeb(context)
            }$urlParams".toBase64Encoded()
        }

        var url = "${getHostAMEndpoint()}${client}/sso?"

        url += "deeplink=${urlEncoded}"
        return cookieResolver.openWebWithCookie(
            applicationContext = context,
            cookieUrl = TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            urlToOpen = url,
            cookieName = COOKIE_NAME,
            eventSourceType = eventSource,
            title = title,
            observeState = observeState
        )
    }

    /**
     * Example: sell with postingId P9 becomes sell&postingId=P9, which ends up inside the flow
     * query value.
     */
    private fun String.appendPostingIdIfNeeded(postingId: String?): String {
        if (postingId == null) {
            return this
        }
        return "${this}&postingId=${postingId}"
    }

    private fun appendFrenchLocaleIfNeeded(): String{
        // Only the fr-CA web locale, compared without regard to case, adds the fr-ca/ path prefix.
        // All other locales add nothing.
        return if (LocaleHelper.getLocaleForWeb(context).equals("fr-CA", true)) "fr-ca/" else ""
    }

    private fun getHostAMEndpoint() =
        if (client.contains(IOMEDIA_CLIENT, ignoreCase = true))
            TmxGlobalConstants.getHostAmTicketmasterProdEndpoint()
        else
            TmxGlobalConstants.HOST_AM_TICKETMASTER

    companion object {
        private const val COOKIE_NAME = "amsotc"
        private const val IOMEDIA_CLIENT = "iomedia3"
        /**
         * One resolver is shared by every instance through the companion object.
         */
        private val cookieResolver: CookieResolver = CookieResolver()
    }


    enum class NAMFlow(val action: String) {
        SEAT_UPGRADE("seatupgrade"),
        MORE_TICKET_ACTIONS("moreTicketActions"),
        INVOICE("invoice"),
        SELL("sell"),
        TRANSFER("transfer"),
        BULK_TRANSFER("bulktransfer"),
        CANCEL_TRANSFER("cancelTransfer"),
        EDIT_LISTING("editListing"),
        CANCEL_POSTING("cancelPosting"),
        /**
         * DONATE_TO_CHARITY and DONATE_MONEY carry the same action, so the web page receives an
         * identical flow value for both.
         */
        DONATE_TO_CHARITY("donate"),
        DONATE_MONEY("donate"),
        EXCHANGE("exchange"),
        RETURN_TICKET("return"),
        ADD_ON_UPSELLS("addons")
    }
}
