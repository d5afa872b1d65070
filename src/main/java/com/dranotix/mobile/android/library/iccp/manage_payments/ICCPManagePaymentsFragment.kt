/*
 * Hosts the manage-payments web page in a WebView and shows it only to signed-in users. A loading
 * indicator, a sign-in prompt or an offline dialog replaces it as state changes. View-model
 * LiveData drives the screen: onStart subscribes observers for offline, sign-in, URL, home and
 * action state. The URL observer is the only caller of loadUrl, so other code opens a page by
 * posting its URL to the view model. Page script reports card submit, failure and success through
 * a JavaScript bridge, which sets the loading state and the isItErrorCase and shouldGoToRootPage
 * flags. onPageFinished reads those flags to reload, jump back to the first history entry, or
 * clear the loading indicator.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.ICCPUrl
import com.dranotix.android.shared.util.SmartUrl
import com.dranotix.foundation.webview.WebViewCrashHandler
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.IccpManageMyaccountFragmentBinding
import com.dranotix.mobile.android.library.extensions.BaseViewModelFactory
import com.dranotix.mobile.android.library.iccp.ICCPWebViewUtils
import com.dranotix.mobile.android.library.iccp.JSInterface
import com.dranotix.mobile.android.library.iccp.LocalizationHelper
import com.dranotix.mobile.android.library.iccp.LocalizationHelperImpl
import com.dranotix.mobile.android.library.iccp.ScrollTracker
import com.dranotix.mobile.android.library.iccp.WebViewScrollTracker
import com.dranotix.mobile.android.library.iccp.dialog.Dialog
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactoryImpl
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener
import com.dranotix.mobile.android.library.iccp.dialog.JsResultDialogListener
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler
import com.dranotix.mobile.android.library.util.ConnectivityHelper

import io.lormelix.capture.webview.WebViewCapture

import timber.log.Timber

/**
 * Back key and toolbar home step through WebView history before leaving the screen. The fragment
 * is not usable until onCreateView has set binding and scrollTracker, since most members read
 * them.
 */
class ICCPManagePaymentsFragment : Fragment() {
    private val navigator: ICCPManagePaymentsNavigator by lazy {
        ICCPManagePaymentsNavigatorImpl(activity)
    }
    private val dialogFactory: DialogFactory by lazy {
        DialogFactoryImpl(context)
    }
    private val localizationHelper: LocalizationHelper by lazy {
        LocalizationHelperImpl(context)
    }

    /**
     * The view model is scoped to this fragment through ViewModelProviders, so it outlives
     * configuration changes, and so does the saved URL it holds.
     */
    private val viewModel: ICCPManagePaymentsViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory {
            ICCPManagePaymentsViewModel(requireActivity().application)
        }).get(ICCPManagePaymentsViewModel::class.java)
    }

    /**
     * Each observer is a single lazily created instance, so onStop removes exactly the instance
     * that onStart added.
     */
    private val offlineObserver: Observer<Boolean> by lazy { OfflineObserver() }
    private val signInObserver: Observer<Boolean> by lazy { SignInObserver() }
    private val urlObserver: Observer<String> by lazy { UrlObserver() }
    private val actionObserver: Observer<ICCPManagePaymentsViewAction> by lazy { ActionObserver() }
    private val homeObserver: Observer<Boolean> by lazy { HomeObserver() }

    private lateinit var binding: IccpManageMyaccountFragmentBinding
    private lateinit var connectivityHelper: ConnectivityHelper
    private var dialog: Dialog? = null
    @Volatile
    var isItErrorCase: Boolean = false
    /**
     * Bridge callbacks post their UI work through this handler, and onDestroy clears its queue.
     */
    private val handler = Handler()

    private val tracker: ICCPManagePaymentsTracker by lazy {
        ICCPManagePaymentsTrackerImpl()
    }
    /**
     * Built once on first use; it is the fallback whenever no saved URL exists or the saved one is
     * about:blank.
     */
    private val defaultUrl by lazy {
        ICCPUrl.Builder().managePayments().language().tmol().iccp().build()
    }

    private val actionBarBadgeHandler = ActionBarBadgeHandler(this)
    private lateinit var scrollTracker: ScrollTracker

    /**
     * Mirrors whether the indicator is showing; only setLoading writes it.
     */
    private var loading: Boolean = false
    /**
     * Set by the success bridge callbacks and consumed by the next onPageFinished, which starts
     * the jump to the root page.
     */
    internal var shouldGoToRootPage: Boolean = false
    /**
     * Set when a root jump starts, so that the page reached by the history jump is reloaded once
     * before loading ends.
     */
    private var shouldRefresh: Boolean = false
    private var isItFirstLoad: Boolean = true

    /**
     * When offline, this shows the offline dialog instead of opening sign-in.
     */
    private val signInClickListener = View.OnClickListener {
        if (viewModel.isOffline()) {
            showOffline()
        } else {
            navigator.openSignIn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().let {
            // Draws edge to edge; the insets listener in onCreateView pads the toolbar so it
            // clears the status bar.
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
            WindowInsetsControllerCompat(it.window, it.window.decorView).let { controller ->
                controller.isAppearanceLightStatusBars = false
                controller.isAppearanceLightNavigationBars = false
            }
            // The helper registers in onStart and unregisters in onStop.
            connectivityHelper = ConnectivityHelper(viewModel.home(false))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached; the binding root is what onCreateView returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.iccp_manage_myaccount_fragment, null, false)
        binding.webView.apply {
            // The page needs JavaScript and DOM storage. Both file-URL cross-access switches are
            // turned off.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setOnKeyListener(webViewOnKeyListener)
            webViewClient = ICCPMyEventsWebViewClient()
            webChromeClient = ICCPMyEventsWebChromeClient()
            val iccpmpjsi = ICCPManagePaymentsJSInterface()
            // The bridge is exposed to page script under the name from getName(), so the page
            // calls it as window.android.onAddCardSubmit() and similar.
            addJavascriptInterface(iccpmpjsi, iccpmpjsi.getName())
        }
        // Tracking starts at once; goBack and goToRoot restore the saved position 250 ms after
        // each history jump.
        scrollTracker = WebViewScrollTracker(binding.webView).also {
            it.startTracking()
        }

        actionBarBadgeHandler.apply {
            setActionBar(binding.toolbar.toolBar)
            setNotHome()
            setTitle(com.dranotix.android.shared.R.string.iccp_manage_payments_header)
        }

        binding.notSignedInText.setText(R.string.tm_signin_to_view_payment_methods)
        binding.notSignedInButton.setText(R.string.tm_log_in_button_label)
        binding.notSignedInButton.setOnClickListener(signInClickListener)

        if (viewModel.isOffline()) {
            showOffline()
        }

        // Only the top system-bar inset is applied, as toolbar top padding. The insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.root.setPadding(
                binding.toolbar.root.paddingLeft,
                insets.top,
                binding.toolbar.root.paddingRight,
                binding.toolbar.root.paddingBottom
            )
            windowInsets
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMenuProvider()
    }

    private fun setMenuProvider() {
        val menuHost = requireActivity() as MenuHost

        // Tied to the view lifecycle at RESUMED, so the provider is added on resume and removed
        // when the view drops below that state.
        menuHost.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            // Home steps back in web history if possible, otherwise finishes the activity. Only
            // home is reported as handled.
            override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
                android.R.id.home -> {
                    if (binding.webView.canGoBack()) {
                        goBack()
                    } else
                        requireActivity().finish()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        actionBarBadgeHandler.setNotHome()
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    override fun onStart() {
        super.onStart()
        // The view model is refreshed before the observers attach. LiveData then delivers each
        // current value on observe, so the saved URL is loaded again on every start.
        viewModel.refresh()
        actionBarBadgeHandler.setNotHome()
        context?.let {
            connectivityHelper.register(it)
        }
        // The observers are bound to the fragment's own lifecycle, and onStop also removes them by
        // hand.
        viewModel.offline().observe(this, offlineObserver)
        viewModel.signIn().observe(this, signInObserver)
        viewModel.url().observe(this, urlObserver)
        viewModel.home().observe(this, homeObserver)
        viewModel.action().observe(this, actionObserver)
    }

    override fun onStop() {
        super.onStop()
        // The URL observer is removed before the current WebView URL is saved into the view model,
        // so saving does not trigger a load. onStart's re-observe later delivers it and reloads
        // the last page.
        viewModel.action().removeObserver(actionObserver)
        viewModel.home().removeObserver(homeObserver)
        viewModel.url().removeObserver(urlObserver)
        binding.webView.url?.let {
            viewModel.url(it)
        }
        viewModel.signIn().removeObserver(signInObserver)
        viewModel.offline().removeObserver(offlineObserver)

        context?.let {
            connectivityHelper.unregister(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending bridge posts and any PageFinishedRunnable, so none run after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Visibility from the three flags, for example: offline, signed in and idle shows the WebView;
     * offline, signed in and loading shows only the indicator; online and signed out shows only
     * the sign-in prompt; offline and signed out hides all three while the offline dialog shows.
     */
    private fun updateUI(isOffline: Boolean, isSignedIn: Boolean, isLoading: Boolean) {
        binding.webView.visibility = if ((if (isOffline) isSignedIn && !isLoading else isSignedIn)) View.VISIBLE else View.GONE
        binding.loadingIndicator.visibility = if (isSignedIn && isLoading) View.VISIBLE else View.GONE
        binding.notSignedInContainer.visibility = if (isOffline || isSignedIn) View.GONE else View.VISIBLE
    }

    /**
     * Only the ACTION_DOWN of the back key is consumed; its ACTION_UP and all other keys return
     * false and reach the default handling.
     */
    private val webViewOnKeyListener: View.OnKeyListener = View.OnKeyListener { _, keyCode, event ->
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    onBackPressed()
                    return@OnKeyListener true
                }
            }
        }
        return@OnKeyListener false
    }

    /**
     * After a pending card submit, back clears the flag and jumps to the first history entry.
     * Otherwise it steps back one entry and tells the view model it is not home. With no history
     * left, the navigator leaves the screen.
     */
    private fun onBackPressed() {
        if (canGoBack()) {
            if (isItErrorCase) {
                isItErrorCase = false
                goToRoot()
            } else {
                goBack()
                viewModel.home(false)
            }
        } else {
            navigator.goBack()
        }
    }

    fun canGoBack() = binding.webView.canGoBack()

    fun goToRoot() {
        if (canGoBack()) {
            // A negative current index lands on entry 0. For example, currentIndex 3 gives
            // goBackOrForward(-3).
            binding.webView.goBackOrForward(-binding.webView.copyBackForwardList().currentIndex)
            // The 250 ms delay lets the history navigation start before the scroll position is
            // restored.
            binding.webView.postDelayed({
                scrollTracker.restorePositionAndStartTracking()
            }, 250L)
            viewModel.home(false)
        }
    }

    fun goBack() {
        if (canGoBack()) {
            // The step count is the target index minus the current one. For example, previous 1
            // and current 4 give -3; a zero result would leave the WebView where it is.
            binding.webView.goBackOrForward(
                ICCPWebViewUtils.getPrevious(binding.webView) -
                        binding.webView.copyBackForwardList().currentIndex
            )
            binding.webView.postDelayed({
                scrollTracker.restorePositionAndStartTracking()
            }, 250L)
        }
    }

    private fun showOffline() {
        Timber.d("Showing offline")
        val newDialog = dialogFactory.createOfflineDialog { it.dismiss() }
        showDialog(newDialog)
    }

    private fun showDialog(newDialog: Dialog) {
        // At most one dialog is tracked. A different instance dismisses the old one first, while
        // the same instance is just shown again.
        if (newDialog != this.dialog) {
            dialog?.dismiss()
            this.dialog = newDialog
        }
        dialog?.show()
    }

    private inner class OfflineObserver : Observer<Boolean> {
        override fun onChanged(isOffline: Boolean) {
            Timber.d("Offline observer: ${if (isOffline) "OFFLINE" else "ONLINE"}")
            // Going offline aborts any load in progress and clears the loading state, so the
            // indicator does not stay up.
            if (isOffline) {
                showOffline()
                if (isLoading()) {
                    binding.webView.stopLoading()
                    setLoading(false)
                }
            } else if (viewModel.hasUserSignedIn()) {
                val savedUrl = viewModel.url().value
                if (!savedUrl.isNullOrEmpty() && !"about:blank".equals(savedUrl, true)) {
                    viewModel.url(savedUrl)
                } else {
                    viewModel.url(defaultUrl)
                }
            }
            updateUI(isOffline, viewModel.hasUserSignedIn(), isLoading())
        }
    }

    private inner class SignInObserver : Observer<Boolean>, CookieUtil.CookieListener {

        override fun onChanged(isSignedIn: Boolean) {
            Timber.d("SignInObserver: ${if (isSignedIn) "SIGNED IN" else "SIGNED OUT"}")
            // Sign-in changes are acted on only while online. Signing out blanks the page. Signing
            // in refreshes the identity cookies first, and the page loads from onCookieSet once
            // they are set.
            if (!viewModel.isOffline()) {
                if (!isSignedIn) {
                    viewModel.url("about:blank")
                } else {
                    CookieUtil.updateInternationalIdentityCookies(this)
                }
            }
            updateUI(viewModel.isOffline(), isSignedIn, isLoading())
        }

        /**
         * Runs after the cookies are in place. It chooses the page with the same rule as the
         * offline observer and posts it, which makes UrlObserver load it.
         */
        override fun onCookieSet() {
            val savedUrl = viewModel.url().value
            if (!savedUrl.isNullOrEmpty() && !"about:blank".equals(savedUrl, true)) {
                Timber.d("OAuth cookies are set, loading saved URL")
                viewModel.url(savedUrl)
            } else {
                Timber.d("OAuth cookies are set, loading default URL due to not having a saved one")
                viewModel.url(defaultUrl)
            }
            actionBarBadgeHandler.setNotHome()
        }

        override fun onIdentityCookieCleared() {}
    }

    private inner class UrlObserver : Observer<String> {
        override fun onChanged(url: String) {
            // Empty URLs and any URL while offline are ignored; the offline observer posts the URL
            // again when the connection returns.
            if (url.isEmpty() || viewModel.isOffline()) return

            // The blank page is loaded without showing the loading indicator.
            if ("about:blank".equals(url, true)) {
                setLoading(false)
                // The capture library is attached to the WebView before each load.
                WebViewCapture.instrument(binding.webView)
                binding.webView.loadUrl(url)
                return
            }

            Timber.i("Url update - Loading due to Url change | $url")
            setLoading(true)
            WebViewCapture.instrument(binding.webView)
            binding.webView.loadUrl(url)
        }
    }

    private inner class ActionObserver : Observer<ICCPManagePaymentsViewAction> {
        override fun onChanged(action: ICCPManagePaymentsViewAction) {
        }
    }

    private inner class HomeObserver : Observer<Boolean> {
        override fun onChanged(home: Boolean) {
            actionBarBadgeHandler.setNotHome()
        }
    }

    private fun isLoading(): Boolean {
        return loading
    }

    /**
     * Unlike updateUI, this ignores sign-in state. While loading, the WebView is INVISIBLE, which
     * keeps its layout space, rather than GONE.
     */
    internal fun setLoading(loading: Boolean) {
        Timber.d("setLoading($loading)")
        this.loading = loading
        binding.loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        binding.webView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    private inner class ICCPMyEventsWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        /**
         * Both overloads convert the URL to ICCPUrl and share one decision.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return shouldOverrideUrlLoading(ICCPUrl(url))
        }

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldOverrideUrlLoading(ICCPUrl(request.url.toString()))
        }

        /**
         * Returns true, which blocks the WebView's own navigation, for every URL except site URLs
         * in app view. Other site URLs are rebuilt with appendEncoded().tmol() and posted to the
         * view model, so they load through UrlObserver. URLs not recognized as the site's are
         * blocked, and while offline all navigation is blocked and the dialog shows.
         */
        private fun shouldOverrideUrlLoading(smart: SmartUrl): Boolean {
            Timber.d("WebViewClient.shouldOverrideUrlLoading($smart)")

            if (viewModel.isOffline()) {
                showOffline()
                return true
            }


            if (smart.isTicketmaster()) {
                if (smart.isTMOLAppView()) {
                    return false
                } else {
                    viewModel.url(smart.appendEncoded().tmol().build())
                }
            }
            return true
        }

        /**
         * Trace after onEditCardSuccess: the next finish sees shouldGoToRootPage, sets
         * shouldRefresh, jumps to root and posts the runnable. The root page's finish reloads it,
         * and that reload's finish finally calls setLoading(false).
         */
        override fun onPageFinished(webView: WebView?, url: String?) {
            Timber.d("WebViewClient.onPageFinished($url)")
            // The very first page load is always reloaded once
            if(isItFirstLoad) {
                isItFirstLoad = false
                binding.webView.reload()
            }else if(shouldRefresh) {
                shouldRefresh = false
                binding.webView.reload()
            }else{
                if(shouldGoToRootPage){
                    shouldGoToRootPage = false
                    shouldRefresh = true
                    goToRoot()
                    handler.postDelayed(PageFinishedRunnable(this@ICCPManagePaymentsFragment), 1500)
                }else{
                    setLoading(false)
                }
            }
        }

        /**
         * Matches only a non-empty URL that contains the identity host fragment tested here, with
         * code 401. For example, a 401 from any other host, or a 500 from the identity host, gives
         * false.
         */
        private fun isTokenRefreshNeeded(url: String?, errorCode: Int): Boolean {
            if (!TextUtils.isEmpty(url)) {
                return url!!.contains("identity.ticketmaster") && errorCode == 401
            }
            return false
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            Timber.d("WebViewClient.onReceivedError($errorCode - $description - $failingUrl)")
            if (isTokenRefreshNeeded(failingUrl, errorCode)) {
                viewModel.refreshToken()
            }
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val newDialog = dialogFactory.createWebErrorDialog(localizationHelper.createWebErrorMessage(failingUrl, errorCode, description)) { it.dismiss() }
                showDialog(newDialog)
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        override fun onReceivedError(webView: WebView, request: WebResourceRequest, error: WebResourceError) {
            Timber.d("WebViewClient.onReceivedError(${error.errorCode} - ${error.description} - ${request.url})")
            if (isTokenRefreshNeeded(request.url.toString(), error.errorCode)) {
                viewModel.refreshToken()
            }
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val newDialog = dialogFactory.createWebErrorDialog(localizationHelper.createWebErrorMessage(request.url.toString(), error.errorCode, error.description.toString())) { it.dismiss() }
                showDialog(newDialog)
            }
        }

        /**
         * The HTTP status serves as the error code, so a 401 response from the identity host
         * requests a token refresh.
         */
        override fun onReceivedHttpError(webView: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            Timber.d("WebViewClient.onReceivedHttpError(${errorResponse.statusCode} - ${errorResponse.reasonPhrase} - ${request.url})")
            if (isTokenRefreshNeeded(request.url.toString(), errorResponse.statusCode)) {
                viewModel.refreshToken()
            }
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val newDialog = dialogFactory.createWebErrorDialog(localizationHelper.createWebErrorMessage(request.url.toString(), errorResponse.statusCode, errorResponse.reasonPhrase)) { it.dismiss() }
                showDialog(newDialog)
            }
        }

        /**
         * Every SSL error opens a dialog built from primaryError. The WebView's request stays
         * pending until a dialog action resolves the handler.
         */
        override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
            Timber.d("WebViewClient.onReceivedSslError(${error!!.primaryError})")
            val newDialog = dialogFactory.createSSLErrorDialog(localizationHelper.createSslErrorMessage(error.primaryError), object : SslErrorDialogListener {
                override fun continueOnSSLError(dialog: Dialog) {
                    Timber.d("WebViewClient.continueOnSslError()")
                    handler!!.cancel()
                    dialog.dismiss()
                }

                override fun abortOnSSLError(dialog: Dialog) {
                    Timber.d("WebViewClient.abortOnSslError()")
                    handler!!.cancel()
                    dialog.dismiss()
                }
            })
            showDialog(newDialog)
        }

        @TargetApi(Build.VERSION_CODES.O)
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            // Crash handling is delegated to WebViewCrashHandler. Its callback pops this fragment
            // only while the view lifecycle is at least STARTED, so no fragment transaction runs
            // after the state is saved.
            return WebViewCrashHandler.handleRenderProcessGone(view, detail) {
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    parentFragmentManager.popBackStack()
                }
            }
        }

    }

    private inner class ICCPMyEventsWebChromeClient : WebChromeClient() {
        /**
         * Returning true tells the WebView the alert was handled. Outside debug mode it is
         * confirmed silently, so the page continues at once.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val newDialog = dialogFactory.createWebConfirmDialog(message, JsResultDialogListener(result))
                showDialog(newDialog)
            } else {
                result?.confirm()
            }
            return true
        }

        /**
         * Outside debug mode the confirm is cancelled, so page script sees false from confirm().
         */
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val newDialog = dialogFactory.createWebConfirmDialog(message, JsResultDialogListener(result))
                showDialog(newDialog)
            } else {
                result?.cancel()
            }
            return true
        }
    }

    /**
     * WebView invokes these methods on its own background thread, not the main thread, so every
     * view change is posted through handler.
     */
    internal inner class ICCPManagePaymentsJSInterface : JSInterface {

        @JavascriptInterface
        fun onEditCardSubmit() {
            Timber.d("myLog", "onEditCardSubmitonEditCardSubmit")
            // Set directly on the bridge thread, while the success callbacks clear it inside a
            // post. The main thread therefore sees the clear after any earlier set.
            isItErrorCase = true
            handler.post {
                setLoading(true)
            }
        }

        @JavascriptInterface
        fun onAddCardSubmit() {
            handler.post {
                setLoading(true)
            }
            isItErrorCase = true
        }

        @JavascriptInterface
        fun onDeleteCardSubmit() {
            isItErrorCase = true
            handler.post {
                setLoading(true)
            }
        }

        @JavascriptInterface
        fun onEditCardFailed() {
            Timber.d("myLog", "onEditCardFailedonEditCardFailed")
            handler.post {
                setLoading(false)
            }
        }

        @JavascriptInterface
        fun onAddCardFailed() {
            handler.post {
                setLoading(false)
            }
        }

        @JavascriptInterface
        fun onDeleteCardFailed() {
            handler.post {
                setLoading(false)
            }
        }

        @JavascriptInterface
        fun onEditCardSuccess() {
            Timber.d("myLog", "onEditCardSuccessonEditCardSuccess")
            handler.post {
                // Both flags are written inside the post, so onPageFinished on the main thread
                // sees them in the order the callbacks arrived.
                isItErrorCase = false
                shouldGoToRootPage = true
            }
            // The parameters are built on the bridge thread; the tracking call runs on the main
            // thread.
            val analyticsParams = mutableMapOf<String, String>()
            analyticsParams["data-event-category"] = "My Account"
            analyticsParams["data-event-action"] = "Manage Payments"
            analyticsParams["data-event-label"] = "Edit Card"
            handler.post {
                tracker.trackAction(analyticsParams)
            }
        }

        @JavascriptInterface
        fun onAddCardSuccess() {
            handler.post {
                isItErrorCase = false
                shouldGoToRootPage = true
            }
            val analyticsParams = mutableMapOf<String, String>()
            analyticsParams["data-event-category"] = "My Account"
            analyticsParams["data-event-action"] = "Manage Payments"
            analyticsParams["data-event-label"] = "Add Card"
            handler.post {
                tracker.trackAction(analyticsParams)
            }
        }

        @JavascriptInterface
        fun onDeleteCardSuccess() {
            handler.post {
                isItErrorCase = false
                shouldGoToRootPage = true
            }
        }

        /**
         * Page script reaches the bridge under this name.
         */
        override fun getName(): String {
            return "android"
        }

    }
}

/**
 * Posted 1500 ms after a root jump starts. It clears any shouldGoToRootPage set by a success
 * callback inside that window, so a later page finish does not start a second jump. It holds the
 * fragment until it runs or onDestroy removes it.
 */
internal class PageFinishedRunnable(private val fragment: ICCPManagePaymentsFragment) : Runnable {
    override fun run() {
        fragment.shouldGoToRootPage = false
    }
}
