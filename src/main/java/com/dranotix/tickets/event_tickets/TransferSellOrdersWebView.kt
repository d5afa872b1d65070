/*
 * Shows a web page in a WebView activity and closes it when the shared MoreTicketActionsFlow state
 * reports Close. Callers get an Intent from the companion: openWebWithCookie may first store a
 * token-derived cookie in the CookieManager for each domain, then newInstance puts the URL and
 * event id into extras. onCreate reads those extras and sets up the toolbar. It then loads the
 * page, attaches the JavaScript bridge and starts listening to the flow. The options menu adds a
 * help item whose visibility and click handling depend on app identity, locale and the SDK
 * singleton.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject

class TransferSellOrdersWebView : AppCompatActivity(), TicketsSdkKoinComponent {

    /**
     * Inflated on first access; setContentView in onCreate is that first access.
     */
    private val binding: TicketsViewTmxLoginViewBinding by lazy {
        TicketsViewTmxLoginViewBinding.inflate(layoutInflater)
    }
    /**
     * Read lazily from the singleton and treated as nullable; its value is unwrapped again with
     * get() when help is tapped.
     */
    private val contextMenuListener by lazy {
        TicketsSDKSingleton.contextMenuListener
    }
    private val appIdentityProvider by inject<AppIdentityProvider>()
    /**
     * Assigned only in setHelpVisibility from onCreateOptionsMenu; reading it before the menu
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mHelpButton: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.changeStatusBarColor(window, this)
        setContentView(binding.root)
        handleEdgeToEdge(binding.root, binding.ticketsLoginToolbar)
        val ticketsUV2WebView = binding.ticketsLoginWebview
        setupHistoryNavigation(ticketsUV2WebView)

        val webViewUrl = intent.getStringExtra(PARAM_URL)
        val webViewTitle = intent.getStringExtra(PARAM_TITLE)

        // Without a URL extra none of this runs: no toolbar, page, JavaScript bridge or flow
        // subscription, so the activity shows the bare layout and nothing can close it through the
        // flow.
        webViewUrl?.let { url ->
            setupToolbar(
                this,
                binding.ticketsLoginToolbar,
                ticketsUV2WebView,
                ResourcesCompat.getDrawable(
                    ticketsUV2WebView.resources,
                    R.drawable.tickets_ic_arrow_back,
                    null
                ),
                webViewTitle,
                webViewUrl
            )
            loadPage(
                ticketsUV2WebView, url, getProgressWebViewClient(binding.ticketsDualloginProgress)
            )
            // Page scripts reach the bridge under the global name "Android".
            ticketsUV2WebView.addJavascriptInterface(
                MoreTicketActionsJSInterface(this),
                "Android"
            )
            subscribe()
        }
    }

    private fun subscribe() {
        // Collection runs in lifecycleScope, so it ends when the activity is destroyed.
        // Dispatching NoneAction before finish() gives the shared flow a neutral event once the
        // Close has been acted on.
        MoreTicketActionsFlow.moreTicketActionsState.onEach {
            when (it.webViewState) {
                is MoreTicketActionsState.WebViewState.Close -> {
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.NoneAction)
                    finish()
                }
                else -> Unit
            }
        }.launchIn(lifecycleScope)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            R.menu.tickets_menu_experience,
            menu
        )
        setHelpVisibility(menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    private fun setHelpVisibility(menu: Menu) {
        mHelpButton = menu.findItem(R.id.action_help)
        // All three checks must pass; for example, a French device hides help even when the other
        // two are true.
        val showHelpMenuAction = appIdentityProvider.isTmApp() &&
                !DeviceIdUtils.isFrench() &&
                TicketsSDKSingleton.canShowHelp
        mHelpButton.isVisible = showHelpMenuAction
    }

    /**
     * The help branch always returns true and consumes the tap, even when the listener, its
     * referent or the event id is missing. The analytics event is sent whenever the event id
     * exists, even if get() returned null and no help opened.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.action_help) {
        contextMenuListener?.let { contextMenuListenerWeakReference ->
            val eventId = intent.getStringExtra(EVENT_ID)
            eventId?.let {
                contextMenuListenerWeakReference.get()?.openHelp(this, eventId)
                UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                    UserAnalyticsDelegate.AnalyticsData(
                        actionName = UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName
                    )
                )
            }
        }
        true
    } else {
        // Other items, such as toolbar navigation, go to the shared utility handler.
        optionsItemSelected(this, item)
    }

    companion object {
        const val TAG = "TransferSellOrdersWebViewTag"

        const val PARAM_URL = "TransferSellOrdersWebViewUrl"
        const val PARAM_TITLE = "TransferSellOrdersWebViewTitle"
        const val EVENT_ID = "TransferSellOrdersWebViewEventId"
        fun openWebWithCookie(
            context: Context,
            tmxDomain: String,
            targetUrl: String,
            cookieName: String,
            eventId: String,
            eventSource: EventSource
        ): Intent {
            // Single-domain overload that wraps the domain in a one-element list.
            return openWebWithCookie(
                context,
                listOf(tmxDomain),
                targetUrl,
                cookieName,
                eventId,
                eventSource
            )
        }

        fun openWebWithCookie(
            context: Context,
            domains: List<String>,
            targetUrl: String,
            cookieName: String,
            eventId: String,
            eventSource: EventSource
        ): Intent {
            // The cookie is looked up by name and event source; a blank result skips cookie setup,
            // but the Intent is still built.
            val cookie = TokenManager.getInstance().getCookieByToken(cookieName, eventSource)
            if (cookie.isNotBlank()) {
                // setCookie works asynchronously, and each callback flushes to persist the stored
                // cookie. The Intent is returned without waiting for those callbacks.
                domains.forEach { domain ->
                    CookieManager.getInstance().setCookie(domain, cookie) {
                        CookieManager.getInstance().flush()
                    }
                }
            }
            return launchWebView(eventId, targetUrl, context)
        }

        private fun launchWebView(
            eventId: String,
            targetUrl: String,
            context: Context
        ): Intent {
            return newInstance(context, targetUrl, eventId)
        }

        /**
         * Only the URL and event id are set, so any title the toolbar shows comes from elsewhere.
         */
        fun newInstance(context: Context, url: String, eventId: String): Intent {
            return Intent(context, TransferSellOrdersWebView::class.java).apply {
                putExtra(PARAM_URL, url)
                putExtra(EVENT_ID, eventId)
            }
        }
    }
}
