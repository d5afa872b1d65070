/*
 * Shows the add-ons extras web view for an order and keeps its session cookie in step with the
 * view model. On each resume it sends event data, quantity and a build request to
 * EventTicketsAddOnsViewModel, then derives a deeplink and a return URL from the base URL and
 * encoded data. When a deeplink or script exists, it builds an AddOnsWebViewClient, sets the token
 * cookie and renders ExtrasWebView. Links the client hands back open in a separate web activity,
 * whose result can trigger onRefresh.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras

import android.webkit.CookieManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.AddOnsWebViewClient
import com.dranotix.tickets.event_tickets.EventTicketsAddOnsViewModel
import com.dranotix.tickets.event_tickets.toAddOnsEventInfo
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt.ExtrasWebView
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.toBase64Encoded
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun AddOnsWebView(
    eventInfo: EventInfo,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    addOnsViewModel: EventTicketsAddOnsViewModel = koinViewModel()
) {
    val uiState by addOnsViewModel.uiState.collectAsState()

    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    val context = LocalContext.current
    // The host context must be a FragmentActivity, because any other context makes this cast
    // throw.
    val fragmentActivity = (context as FragmentActivity)
    // Starts true and is shared between the client, which clears it through stopLoading, and
    // ExtrasWebView.
    val loading = remember { mutableStateOf(true) }
    val localeForWeb = LocaleHelper.getLocaleForWeb(context)

    // Restarts on every lifecycle state change but acts only on RESUMED, sending data, then
    // quantity, then the build request, so the build is the last intent for that resume.
    LaunchedEffect(lifecycleState.value) {
        if (lifecycleState.value == Lifecycle.State.RESUMED) {
            addOnsViewModel(
                EventTicketsAddOnsViewModel.Intent.SetData(
                    eventInfo = eventInfo.toAddOnsEventInfo(),
                    locale = localeForWeb
                )
            )
            addOnsViewModel(EventTicketsAddOnsViewModel.Intent.SetQuantity(eventInfo.orderAmount))
            addOnsViewModel(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
        }
    }

    // With base B and encoded data E, this gives the deeplink B/sso?deeplink= plus E in Base64 and
    // the return URL B/E. With no E the deeplink is null and the return URL is B/, and with no
    // base both are null.
    val (deeplinkUrl, returnUrl) = uiState.baseUrl?.let { baseUrl ->
        Pair(
            uiState.encodedData?.let { "$baseUrl/sso?deeplink=${it.toBase64Encoded()}" },
            "$baseUrl/${uiState.encodedData ?: ""}"
        )
    } ?: Pair(null, null)

    // A script alone is enough, and the view then loads UPSELL_WIDGET_URL instead of a deeplink.
    val isWebViewAvailable = (deeplinkUrl != null || uiState.script != null)
    if (isWebViewAvailable) {
        // Result code 5 from the launched web view asks for a refresh
        val tmxWebUriLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> if (result.resultCode == 5) onRefresh() }

        // Passed to the client as openSoftTicketSummary, it opens the page in its own web activity
        // without cookie injection and routes the result to the launcher above.
        fun launchWebUri(currentUrl: String) {
            val launchIntent = TmxWebUriHelper.openWebUriWebView(
                context = context,
                webUri = currentUrl,
                title = context.getString(R.string.upsell_add_ons),
                showProgressBar = true,
                injectCookie = false
            )
            tmxWebUriLauncher.launch(
                launchIntent
            )
        }

        val addOnsWebViewClient = AddOnsWebViewClient(
            fragmentActivity = fragmentActivity,
            script = uiState.script,
            returnUrl = returnUrl,
            openSoftTicketSummary = ::launchWebUri,
            stopLoading = { loading.value = false })

        // Sources that do not map to an EventSource are treated as HOST.
        setupTokenCookie(
            addOnsViewModel = addOnsViewModel,
            source = eventInfo.sourceType.toEventSource() ?: EventSource.HOST
        )
        ExtrasWebView(
            webViewUrl = deeplinkUrl ?: TmxGlobalConstants.UPSELL_WIDGET_URL,
            modifier = modifier,
            webViewClient = addOnsWebViewClient,
            loading = loading
        )
    }
}

/**
 * Looks up the token for the source-specific cookie name and stores it for the
 * HOST_AM_DOMAIN_COOKIE domain.
 */
private fun setupTokenCookie(
    addOnsViewModel: EventTicketsAddOnsViewModel,
    source: EventSource
) {
    // Archtics sessions use their own cookie name
    val cookieName = if (source == EventSource.ARCHTICS) {
        "amsotc"
    } else {
        "SOTC"
    }
    val token = TokenManager.getInstance().getCookieByToken(cookieName, source)
    CookieManager.getInstance().apply {
        setCookie(
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            token
        ) {
            // Runs once the cookie store reports the set has finished, writing cookies to storage
            // and then asking the view model to rebuild the web view source after the cookie is in
            // place.
            flush()
            addOnsViewModel(
                EventTicketsAddOnsViewModel.Intent.BuildWebViewSource
            )
        }
    }
}
