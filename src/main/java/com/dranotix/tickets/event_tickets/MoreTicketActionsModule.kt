/*
 * Builds a clickable module row that opens an account-manager web page with a session cookie and
 * then reports that the page started. build must run first, because it fills the lateinit context
 * and launcher that the installed click handler later reads in openWebView. On click, the optional
 * analytics callback fires first. A connectivity check then either shows a toast or launches the
 * web intent and dispatches the start event.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsCookieResolver
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded
import kotlinx.coroutines.launch

class MoreTicketActionsModule (
    private val eventId: String,
    private val onAnalyticsRequested: ((moduleID: String, moduleTitle: String) -> Unit)? = null,
) : TicketsSDKModule {

    override val prebuiltType = PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS

    private lateinit var title: String
    private lateinit var context: Context
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private val cookieResolver = MoreTicketActionsCookieResolver()

    /**
     * The title is read from resources here and reused as both the button text and the analytics
     * title, so the callback reports the same string the user saw.
     */
    fun build(context: Context, intentActivityResultLauncher: ActivityResultLauncher<Intent>): ModuleBase {
        this.context = context
        this.intentActivityResultLauncher = intentActivityResultLauncher
        return ModuleBase(context, PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS.moduleId).apply {
            title = resources.getString(R.string.tickets_more_tickets_actions)
            setLeftButtonText(title)
            applyModuleMargins(
                context = context
            )
            setLeftClickListener {
                onAnalyticsRequested?.run {
                    onAnalyticsRequested(PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS.moduleId, title)
                }
                if (!TmxNetworkUtil.isDeviceConnected()) {
                    // Show toast No Network Connection and don't load the module
                    Toast.makeText(
                        context,
                        R.string.tickets_error_no_connection,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    openWebView()
                    (context as? AppCompatActivity)?.lifecycleScope?.launch {
                        loadMoreTicketActions()
                    }
                }
            }
        }
    }

    private fun openWebView() {
        // The URL is the SSO base from generatedUrl plus deeplink=, followed by the path after it
        // has passed through toBase64Encoded.
        val url = "${generatedUrl()}deeplink="
        val memberId = UserInfoManager.getInstance().getMemberId()?.takeIf { it.isNotBlank() }
        // A null or blank member ID leaves the parameter out entirely. Example: eventId E1 and
        // member M7 give my-events/E1?flow=more-links&...&memberId=M7 before encoding. Without a
        // member, the string ends at the lang_code value.
        val urlParams = memberId?.let { "&memberId=$it" } ?: run { "" }
        val urlEncoded = "${url}${"my-events/$eventId?flow=more-links&f_appview=true&f_appview_version=6&lang_code=${
            LocaleHelper.getLocaleForWeb(context)
        }$urlParams".toBase64Encoded()}"

        // openWebWithCookie turns the URL and cookie settings into an Intent, and the launcher
        // stored by build starts it, so any result comes back through that launcher's callback.
        intentActivityResultLauncher.launch(
            cookieResolver.openWebWithCookie(
                applicationContext = context,
                cookieUrl = TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                urlToOpen = urlEncoded,
                cookieName = COOKIE_NAME,
            )
        )
    }

    /**
     * Tells the screens that the more-ticket-actions page has started.
     */
    private fun loadMoreTicketActions() {
        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
    }

    private fun generatedUrl(): String {
        return "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${CommonUtils.teamName}/sso?"
    }

    companion object {
        private const val COOKIE_NAME = "amsotc"
    }

}
