/*
 * Shows an account web page in a fragment whose view is a ComposeView hosting
 * AccountWebViewScreen. newInstance puts the URL, title resource, analytics label and callback
 * flag into the arguments bundle. The fragment reads these lazily and hands them to the screen,
 * together with lambdas for back, external links, force logout and popping itself. The screen
 * builds a WebView, sends each navigation through AccountWebViewUrlRouter, and loads the URL only
 * from CookieUtil's onCookieSet callback. A force logout reaches the parent as a fragment result
 * under RESULT_KEY, and then the fragment pops itself.
 */
package com.dranotix.mobile.android.library.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.android.library.util.openInBrowser
import android.content.Context
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.dranotix.android.shared.R
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.foundation.webview.WebViewCrashHandler
import io.lormelix.capture.webview.WebViewCapture

/**
 * Fragment displaying an account-related web page in a Compose-based screen.
 */
class AccountWebViewFragment : Fragment() {

    /**
     * Read once on first access; a missing bundle or key falls back to an empty string, which is
     * passed on to the screen unchanged.
     */
    private val url: String by lazy {
        arguments?.getString(ARG_URL) ?: ""
    }

    /**
     * Zero is the fallback when no title was supplied, and AccountWebViewScreen shows an empty
     * title for zero instead of calling stringResource.
     */
    private val titleResId: Int by lazy {
        arguments?.getInt(ARG_TITLE_RES_ID, 0) ?: 0
    }

    /**
     * An empty label turns impression tracking off, because onResume checks isNotEmpty before
     * tracking.
     */
    private val analyticsLabel: String by lazy {
        arguments?.getString(ARG_ANALYTICS_LABEL) ?: ""
    }

    /**
     * Defaults to false, so without the flag the screen never adds the JavaScript interface.
     */
    private val shouldHandleAccountCallbacks: Boolean by lazy {
        arguments?.getBoolean(ARG_SHOULD_HANDLE_ACCOUNT_CALLBACKS, false) ?: false
    }

    /**
     * A plain field that is not saved in the instance state, so a recreated fragment starts at
     * false again.
     */
    private var hasTrackedImpression = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // onBackClick goes through the activity's back dispatcher, so registered back
            // callbacks run. onCallbackHandled only pops this fragment and sends no result.
            AccountWebViewScreen(
                titleRes = titleResId,
                url = url,
                enableJsInterface = shouldHandleAccountCallbacks,
                onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                onExternalLinkClick = { externalUrl -> openInExternalBrowser(externalUrl) },
                onForceLogout = { handleForceLogout() },
                onCallbackHandled = { parentFragmentManager.popBackStack() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Later resumes are skipped once the flag is set, so each instance tracks at most one
        // impression, and only after it first becomes resumed.
        if (!hasTrackedImpression && analyticsLabel.isNotEmpty()) {
            trackImpression()
            hasTrackedImpression = true
        }
    }

    private fun trackImpression() {
        UalAnalyticsDelegate.trackAction(EVENT_CATEGORY_NAVIGATION, analyticsLabel, EVENT_ACTION_IMPRESSION)
    }

    private fun openInExternalBrowser(url: String) {
        url.openInBrowser(requireContext())
    }

    private fun handleForceLogout() {
        // The result is set first and the fragment is popped afterwards; the bundle maps
        // RESULT_FORCE_LOGOUT to true for the parent's listener on RESULT_KEY.
        parentFragmentManager.setFragmentResult(
            RESULT_KEY,
            bundleOf(RESULT_FORCE_LOGOUT to true)
        )
        parentFragmentManager.popBackStack()
    }

    companion object {
        /**
         * These keys are shared by newInstance and the lazy properties. A key renamed on one side
         * only makes the getter silently return its default.
         */
        private const val ARG_URL = "arg_url"
        private const val ARG_TITLE_RES_ID = "arg_title_res_id"
        private const val ARG_ANALYTICS_LABEL = "arg_analytics_label"
        private const val ARG_SHOULD_HANDLE_ACCOUNT_CALLBACKS = "arg_should_handle_account_callbacks"
        private const val EVENT_CATEGORY_NAVIGATION = "Navigation"
        private const val EVENT_ACTION_IMPRESSION = "Impression"

        /**
         * Result key for force-logout communication back to the parent.
         */
        const val RESULT_KEY = "account_webview_result"
        /**
         * Result value key indicating a force-logout was requested.
         */
        const val RESULT_FORCE_LOGOUT = "force_logout"

        /**
         * Creates a new [AccountWebViewFragment] with the given configuration.
         *
         * @param url The URL to load
         * @param titleResId String resource ID for the fragment title
         * @param analyticsLabel Analytics label for impression tracking
         * @param shouldHandleAccountCallbacks Whether to intercept account navigation callback URLs
         */
        fun newInstance(
            url: String,
            titleResId: Int,
            analyticsLabel: String,
            shouldHandleAccountCallbacks: Boolean = false
        ): AccountWebViewFragment {
            // Configuration goes into the arguments bundle rather than constructor parameters, so
            // it is still there when the framework recreates the fragment with its no-argument
            // constructor.
            return AccountWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putInt(ARG_TITLE_RES_ID, titleResId)
                    putString(ARG_ANALYTICS_LABEL, analyticsLabel)
                    putBoolean(ARG_SHOULD_HANDLE_ACCOUNT_CALLBACKS, shouldHandleAccountCallbacks)
                }
            }
        }
    }
}

/**
 * The name under which the interface object is exposed to the page's scripts when it is enabled.
 */
private const val JS_INTERFACE_NAME = "android"
/**
 * WebChromeClient reports progress as an integer from 0 to 100, and dividing by this maps it to
 * 0..1; for example, 45 becomes 0.45.
 */
private const val PROGRESS_MAX = 100f

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountWebViewScreen(
    @StringRes titleRes: Int,
    url: String,
    enableJsInterface: Boolean,
    onBackClick: () -> Unit,
    onExternalLinkClick: (String) -> Unit,
    onForceLogout: () -> Unit,
    onCallbackHandled: () -> Unit
) {
    // Written from onProgressChanged; because it is Compose state, each change recomposes the
    // progress indicator.
    var progress by remember { mutableFloatStateOf(0f) }
    // The bar shows only strictly between start and finish. 0 hides it, 45 gives 0.45 and shows
    // it, and 100 gives 1.0 and hides it again.
    val isLoading = progress in 0.01f..0.99f
    // Captured so the render-process callback can check the lifecycle state at the moment the
    // renderer is gone.
    val lifecycleOwner = LocalLifecycleOwner.current

    // The Scaffold's padding is applied to the Box, so the web content starts below the top bar.
    // The bar's window insets are zeroed, so it adds no system-bar padding of its own.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        if (titleRes != 0) stringResource(titleRes) else "",
                        color = colorResource(id = R.color.tm_spotlight),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.averta_semibold))
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.tm_cd_navigation_back_button)
                        )
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.tm_cosmos)
                )
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The factory is remembered with every value it captures as a key, so recompositions
            // caused only by progress changes pass AndroidView the same lambda.
            AndroidView(
                factory = remember(
                    onForceLogout,
                    onExternalLinkClick,
                    lifecycleOwner,
                    onCallbackHandled,
                    enableJsInterface,
                    url
                ) {
                    { ctx: Context ->
                        WebView(ctx).apply {
                            // The JavaScript interface added below can be reached only from page
                            // scripts, so it depends on this setting.
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                            webChromeClient = object : WebChromeClient() {
                                override fun onProgressChanged(
                                    view: WebView?,
                                    newProgress: Int
                                ) {
                                    // Dividing an Int by a Float gives a Float, so the result
                                    // keeps its fraction instead of being truncated to 0.
                                    progress = newProgress / PROGRESS_MAX
                                }
                            }

                            webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView?,
                                    request: WebResourceRequest?
                                ): Boolean {
                                    // A null request or URL returns false, so the WebView handles
                                    // the load itself; a URL without a path is routed with an
                                    // empty path.
                                    val urlString = request?.url?.toString() ?: return false
                                    val path = request.url.path ?: ""
                                    // The router decides from the path, the main-frame flag and
                                    // whether a user gesture started the request. Returning true
                                    // cancels the WebView's own load, and false lets it go ahead.
                                    return when (AccountWebViewUrlRouter.route(path, request.isForMainFrame, request.hasGesture())) {
                                        UrlRouteAction.FORCE_LOGOUT -> {
                                            // The navigation is consumed and the fragment takes
                                            // over: it sets the force-logout result and pops
                                            // itself.
                                            onForceLogout()
                                            true
                                        }
                                        UrlRouteAction.OPEN_IN_EXTERNAL_BROWSER -> {
                                            // The full URL string, not just the path, goes to the
                                            // external browser.
                                            onExternalLinkClick(urlString)
                                            true
                                        }
                                        UrlRouteAction.ALLOW_IN_WEBVIEW -> false
                                    }
                                }

                                // The handler's Boolean is returned to the WebView as whether the
                                // app dealt with the gone renderer. The trailing lambda is its
                                // callback.
                                override fun onRenderProcessGone(
                                    view: WebView?,
                                    detail: RenderProcessGoneDetail?
                                ): Boolean = WebViewCrashHandler.handleRenderProcessGone(
                                    view,
                                    detail
                                ) {
                                    // Only report the crash while the screen is at least started
                                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                        // In the fragment this callback pops the back stack, so a
                                        // gone render process closes the screen.
                                        onCallbackHandled()
                                    }
                                }
                            }

                            // Added only when the fragment was created with
                            // shouldHandleAccountCallbacks. The interface gets the same
                            // force-logout and pop callbacks that URL routing uses.
                            if (enableJsInterface) {
                                addJavascriptInterface(
                                    AccountWebViewJsInterface(onForceLogout, onCallbackHandled),
                                    JS_INTERFACE_NAME
                                )
                            }

                            // Called before the cookie request, so instrumentation is in place
                            // before loadUrl can run.
                            WebViewCapture.instrument(this)
                            // The cookies are set once the access token is fetched (refreshed
                            // when expired); the page loads after that, so that the first request
                            // carries them.
                            CookieUtil.addIdentityLoginCookies(object : CookieUtil.CookieListener {
                                // onCookieSet is the only place loadUrl is called; when the
                                // identity cookie is cleared instead, no URL is loaded.
                                override fun onCookieSet() = loadUrl(url)
                                override fun onIdentityCookieCleared() {}
                            })
                        }
                    }
                },
                modifier = Modifier.fillMaxSize()
            )

            // Drawn over the top edge of the WebView inside the Box instead of pushing it down,
            // and removed once progress reaches 1.0.
            if (isLoading) {
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    color = colorResource(id = R.color.tm_spotlight)
                )
            }
        }
    }
}
