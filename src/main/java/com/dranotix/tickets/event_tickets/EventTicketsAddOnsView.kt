/*
 * Shows the add-ons page in a web view built in code, over a centred spinner, driven by the
 * activity-scoped EventTicketsAddOnsViewModel. Each state the view model emits replaces the web
 * view client and loads the page again. The client runs the state's script once the page has
 * loaded and hides the spinner. The view fields exist only between onCreateView and onDestroyView.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.toBase64Encoded
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The add-ons page of the event's tickets pager: a web view that loads the add-ons page built by
 * the shared EventTicketsAddOnsViewModel (a deeplink for Archtics, otherwise the upsell widget
 * with its script). Pages of the same site open in the web screen; the page talks back through
 * EventTicketsAddOnsJSInterface.
 */
internal class EventTicketsAddOnsView : Fragment(), TicketsSdkKoinComponent {

    /**
     * Scoped to the activity, so every fragment of that activity shares one instance and its
     * state.
     */
    private val eventTicketsAddOnsViewModel: EventTicketsAddOnsViewModel by activityViewModel()

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val web = WebView(context)
        val progress = ProgressBar(context).apply { isIndeterminate = true }
        webView = web
        progressBar = progress
        return FrameLayout(context).apply {
            addView(web, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The page's script reaches this interface as the global object "android"; JavaScript
            // must be enabled first for it to be callable.
            addJavascriptInterface(EventTicketsAddOnsJSInterface(), "android")
        }
        // Collection stops when the view is destroyed, and collectLatest drops the handling of an
        // older state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            eventTicketsAddOnsViewModel.uiState.collectLatest { state -> load(state) }
        }
    }

    /** Loads the page of the state; a state with neither a deeplink nor a script loads nothing. */
    private fun load(state: EventTicketsAddOnsViewModel.State) {
        val web = webView ?: return
        // With baseUrl B and encodedData D, the page opened is B/sso?deeplink= followed by D in
        // Base64, and B/D is the return page; without baseUrl, both stay null.
        val (deeplinkUrl, returnUrl) = state.baseUrl?.let { baseUrl ->
            Pair(
                "$baseUrl/sso?deeplink=${state.encodedData?.toBase64Encoded()}",
                "$baseUrl/${state.encodedData ?: ""}"
            )
        } ?: Pair(null, null)
        // With no baseUrl and no script, the current page and the spinner are left as they are.
        if (deeplinkUrl == null && state.script == null) return
        progressBar?.visibility = View.VISIBLE
        web.webViewClient = AddOnsWebViewClient(
            fragmentActivity = requireActivity(),
            script = state.script,
            returnUrl = returnUrl,
            openSoftTicketSummary = { url ->
                startActivity(
                    TmxWebUriHelper.openWebUriWebView(
                        context = requireContext(),
                        webUri = url,
                        title = getString(R.string.upsell_add_ons),
                        showProgressBar = true,
                        injectCookie = false
                    )
                )
            },
            stopLoading = { progressBar?.visibility = View.GONE }
        )
        // Without a deeplink, the upsell widget page loads, and the client runs the state's script
        // on it once loaded.
        web.loadUrl(deeplinkUrl ?: TmxGlobalConstants.UPSELL_WIDGET_URL)
    }

    override fun onDestroyView() {
        // Destroying the web view releases its resources, and nulling the fields makes any later
        // call to load return early.
        webView?.destroy()
        webView = null
        progressBar = null
        super.onDestroyView()
    }
}
