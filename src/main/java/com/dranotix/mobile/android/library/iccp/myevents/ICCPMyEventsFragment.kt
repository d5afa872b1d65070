/*
 * Shows the user's event orders in a web view and keeps it in step with the view model's offline,
 * sign-in, URL, home and action LiveData. A URL set on the view model reaches UrlObserver, which
 * adds query parameters and loads or reloads the page. A link tapped in the page goes through the
 * WebViewClient, which either lets the web view load it, sends a rebuilt URL back through
 * viewModel.url, or hands it to the navigator. Page callbacks arrive through the JavaScript
 * interface, and tracking work is posted to the main-thread handler. The loading and reloading
 * flags are shared across all of these, observers live from onStart to onStop, and binding must
 * exist before any of them runs.
 */
package com.dranotix.mobile.android.library.iccp.myevents

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.ICCPUrl
import com.dranotix.android.shared.util.SmartUrl
import com.dranotix.mobile.android.library.App
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.IccpMyticketsFragmentBinding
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
import com.dranotix.mobile.android.library.iccp.myevents.ICCPMyEventsViewAction.ON_TICKET_DETAILS_LOADED
import com.dranotix.mobile.android.library.iccp.myevents.ICCPMyEventsViewAction.ON_TICKET_LIST_LOADED
import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsExtraUrls
import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsTracker
import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsTrackerImpl
import com.dranotix.mobile.android.library.iccp.myevents.tracking.ICCPMyEventsWebOrderDetails
import com.dranotix.mobile.android.library.notification.badge.handler.ActionBarBadgeHandler
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory
import com.dranotix.mobile.android.library.one_trust.isSdkEnabledByOneTrust
import com.dranotix.mobile.android.library.util.ConnectivityHelper

import timber.log.Timber
import com.dranotix.android.shared.TmActivityResultCode

class ICCPMyEventsFragment : Fragment() {

    /**
     * Decides for each navigation whether the web view loads the URL itself, and reacts to load,
     * HTTP and SSL errors.
     */
    internal inner class ICCPMyEventsWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Older callback taking a plain string; it is wrapped in ICCPUrl so both overloads
            // share one routing method.
            return shouldOverrideUrlLoading(ICCPUrl(url))
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return shouldOverrideUrlLoading(ICCPUrl(request.url.toString()))
        }

        /**
         * Returns false when the web view should load the URL itself and true when the URL was
         * handled here. The offline check comes first, so no routing happens without a connection.
         */
        private fun shouldOverrideUrlLoading(smart: SmartUrl): Boolean {
            Timber.d("WebViewClient.shouldOverrideUrlLoading($smart)")
            if (viewModel.isOffline()) {
                // If we are offline in here there is no point in loading a page, we display the offline dialog
                showOffline()
                // Returning true keeps the web view from starting a load that would only fail.
                return true
            }
            if (smart.isTicketmaster) {
                when {
                    smart.isMyEventsUpcoming || smart.isICCPUser -> {
                        // Only a URL flagged as both application and Android platform is loaded
                        // directly. Any other matching URL is rebuilt and passed to viewModel.url,
                        // and true is returned, so the load happens later through UrlObserver.
                        if (smart.isICCPApplication && smart.isPlatformAndroid) {
                            return false
                        }
                        // Re-route the URL through the view model with the ICCP parameters added
                        val setter = smart.appendEncoded().iccp().let {
                            // Consent parameters are appended only when the tag-manager consent
                            // category is enabled, the same rule used by UrlObserver and
                            // defaultUrl.
                            if (isSdkEnabledByOneTrust(
                                    OneTrustCategory.googleTagManager,
                                    App.getInstance()
                                )
                            ) {
                                it.consentCategories().consentVendors()
                            } else {
                                it
                            }
                        }
                        // The platform parameter is added only when the wallet preference is on.
                        // The shared toolkit context is used when the fragment has no activity.
                        viewModel.url(
                            if (AppPreference.isWalletICCPEnabled(
                                    activity?.applicationContext
                                        ?: SharedToolkit.getApplicationContext()
                                )
                            ) {
                                setter.platform()
                            } else {
                                setter
                            }.build()
                        )
                    }

                    smart.isVenue ->
                        navigator.openVenueDetails(smart.venueId)

                    smart.isArtist ->
                        navigator.openArtistDetails(smart.artistId)

                    // Wallet redirection is tracked and then loaded here with an access_token
                    // header, which is why true is returned after an explicit loadUrl.
                    smart.isAndroidPayRedirection -> {

                        val params = HashMap<String, String>().apply {
                            put("data-event-category", "myTickets")
                            put("data-event-action", "Click")
                            put("data-event-label", "GP Wallet Click Successful")
                        }
                        // Posted to the main-thread handler so tracking runs on the main thread
                        // whichever thread this callback runs on.
                        handler.post { tracker.trackAction(params) }

                        binding.webView.loadUrl(smart.toString(),
                            HashMap<String, String>().apply {
                                put("access_token", MemberPreference.getOAuthToken(context))
                            })
                        return true
                    }
                    else -> {
                        // extraUrls holds the URLs taken from the last order details sent by the
                        // page, and is empty until then. The first matching check wins: a receipt
                        // URL opens a modal even if it would also pass a later check.
                        val url = smart.toString()

                        if (extraUrls.isReceiptUrl(url)) {
                            navigator.openModal(localizationHelper.orderReceiptTitle, smart)
                        } else if (extraUrls.isPrintUrl(url)) {
                            navigator.openBrowser(smart)
                        } else if (extraUrls.isTransferUrl(url)) {
                            navigator.openModal(localizationHelper.ticketTransferTitle, smart)
                        } else if (extraUrls.isPrivacyUrl(url)) {
                            navigator.openModal(localizationHelper.defaultTitle, smart)
                        } else if (extraUrls.isICCPOrder(url) || extraUrls.isIdentityUrl(url)) {
                            // Order and identity URLs stay inside this web view rather than going
                            // to the navigator.
                            binding.webView.loadUrl(url)
                            return false
                        } else {
                            navigator.openModal(localizationHelper.defaultTitle, smart)
                        }
                    }
                }
            } else if (smart.isGoogleMap) {
                navigator.openMaps(smart)
            } else {
                navigator.openBrowser(smart)
            }
            // Every branch that reaches here has handed the URL elsewhere.
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Timber.d("WebViewClient.onPageStarted($url)")
        }

        /**
         * Clears the loading state once a page finishes. While reloading is set, or when the
         * finished page is a user URL, the flags are left alone; for a user URL,
         * ON_TICKET_LIST_LOADED clears them instead.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            Timber.d("WebViewClient.onPageFinished($url)")
            if (reloading) {
                return
            }
            if (ICCPUrl(url).isICCPUser) {
                return
            }
            reloading = false
            loading = false
        }

        /**
         * True only for a 401 from a URL containing the identity host text. For example, status
         * 401 on an identity URL gives true, 404 on the same URL gives false, and a null or empty
         * URL gives false before the !! is reached.
         */
        private fun isTokenRefreshNeeded(url: String?, error: Int): Boolean {
            return !TextUtils.isEmpty(url) && url!!.contains("identity.ticketmaster") && error == 401
        }

        /**
         * Older error callback: an identity 401 asks the view model for a token refresh. An error
         * dialog appears only in debuggable builds with the show-web-errors preference on.
         */
        @Suppress("OVERRIDE_DEPRECATION")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            Timber.d("WebViewClient.onReceivedError($errorCode - $description - $failingUrl)")

            if (isTokenRefreshNeeded(failingUrl, errorCode)) {
                viewModel.refreshToken()
            }

            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val errorDialog = dialogFactory.createWebErrorDialog(
                    localizationHelper.createWebErrorMessage(
                        failingUrl,
                        errorCode,
                        description
                    )
                ) { it.dismiss() }
                showDialog(errorDialog)
            }
        }

        /**
         * Newer overload of the same handling, reading the URL and code from the request and error
         * objects.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            Timber.d("WebViewClient.onReceivedError(${error.errorCode} - ${error.description} - ${request.url})")
            if (isTokenRefreshNeeded(request.url.toString(), error.errorCode)) {
                viewModel.refreshToken()
            }
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val errorDialog = dialogFactory.createWebErrorDialog(
                    localizationHelper.createWebErrorMessage(
                        request.url.toString(),
                        error.errorCode,
                        error.description.toString()
                    )
                ) { it.dismiss() }
                showDialog(errorDialog)
            }
        }

        /**
         * HTTP status errors arrive here, so an identity response with status 401 triggers the
         * token refresh from this callback.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            Timber.d("WebViewClient.onReceivedHttpError(${errorResponse.statusCode} - ${errorResponse.reasonPhrase} - ${request.url})")
            if (isTokenRefreshNeeded(request.url.toString(), errorResponse.statusCode)) {
                viewModel.refreshToken()
            }
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                val errorDialog = dialogFactory.createWebErrorDialog(
                    localizationHelper.createWebErrorMessage(
                        request.url.toString(),
                        errorResponse.statusCode,
                        errorResponse.reasonPhrase
                    )
                ) { it.dismiss() }
                showDialog(errorDialog)
            }
        }

        /**
         * Shows an SSL error dialog through showDialog. Both listener choices call cancel() on the
         * handler and dismiss the dialog. A null error throws at the !! before any dialog is
         * built.
         */
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            Timber.d("WebViewClient.onReceivedSslError(${error!!.primaryError})")
            val errorDialog = dialogFactory.createSSLErrorDialog(
                localizationHelper.createSslErrorMessage(error.primaryError),
                object : SslErrorDialogListener {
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
            showDialog(errorDialog)
        }
    }

    /**
     * JavaScript alert and confirm calls show a dialog only in debuggable builds with the
     * web-error preference on. Otherwise an alert is confirmed and a confirm is cancelled, so the
     * page's confirm() sees false. Returning true tells the web view the call was handled here.
     */
    internal inner class ICCPMyEventsWebChromeClient : WebChromeClient() {

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                showDialog(
                    dialogFactory.createWebConfirmDialog(message, JsResultDialogListener(result))
                )
            } else {
                result?.confirm()
            }
            return true
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            if (SharedToolkit.isDebuggable() && AppPreference.isShowWebViewErrors(context)) {
                showDialog(
                    dialogFactory.createWebConfirmDialog(message, JsResultDialogListener(result))
                )
            } else {
                result?.cancel()
            }
            return true
        }
    }

    private inner class ICCPMyEventsJSInterface : JSInterface {

        @JavascriptInterface
        fun onOrdersLoaded() {
            Timber.d("JavaScript.onOrdersLoaded()")
            // ActionObserver reacts to this action by clearing the loading flags after the order
            // list has loaded.
            viewModel.action(ON_TICKET_LIST_LOADED)
            handler.post { tracker.onTicketListDisplayed() }
        }

        @JavascriptInterface
        fun onOrderDetailsDisplayed() {
            Timber.d("JavaScript.onOrderDetailsDisplayed()")
            // Marking the page as not home switches the badge handler through HomeObserver. It
            // also makes onOptionsItemSelected treat the home button as back.
            viewModel.home(false)
            viewModel.action(ON_TICKET_DETAILS_LOADED)
            // The current brightness is saved so onBackPressed and onPause can restore it.
            // Brightness is raised to the maximum only when permitted; otherwise permission is
            // requested.
            savedScreenBrightness = Screen.getBrightness(context)
            if (Screen.isBrightnessModificationPermitted(activity)) {
                Screen.setBrightness(activity, Brightness.MAX_BRIGHTNESS)
            } else {
                Screen.askBrightnessModificationPermission(activity)
            }
        }

        @JavascriptInterface
        fun presentOrderDetails(orderDetailsJSON: String) {
            Timber.d("JavaScript.presentOrderDetails()")
            // Malformed JSON is logged, and both tracking and extraUrls are skipped, so the
            // previous extraUrls stay in use.
            try {
                val orderDetails = Gson().fromJson(
                    orderDetailsJSON,
                    ICCPMyEventsWebOrderDetails::class.java
                )
                handler.post { tracker.onTicketDetailsDisplayed(orderDetails) }
                // Replaces the URL set used by the fallback branch of shouldOverrideUrlLoading for
                // the order now shown.
                extraUrls = ICCPMyEventsExtraUrls.Builder().fromOrderDetails(orderDetails).build()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        @JavascriptInterface
        fun displaySaveToGooglePayBtn() {
            // Records that the page showed the wallet button. The map is sent to the tracker on
            // the main thread.
            val trackingData = mapOf(
                "data-event-category" to "myTickets",
                "data-event-action" to "PageLoad",
                "data-event-label" to "GP Wallet Available"
            )
            handler.post {
                tracker.trackAction(trackingData)
            }
        }

        override fun getName(): String {
            return "android"
        }
    }

    /**
     * Central loader: every URL set on the view model passes through here, is rebuilt with the
     * query parameters, and is then loaded or reloaded.
     */
    private inner class UrlObserver : Observer<String> {

        override fun onChanged(url: String) {
            // Nothing is loaded for an empty URL or while offline
            if (url.isEmpty() || viewModel.isOffline()) {
                return
            }
            // The blank page is loaded as it is, with no added parameters, and the loading state
            // is cleared so no spinner shows for it.
            if ("about:blank".equals(url, ignoreCase = true)) {
                // In case that URL is about:blank it gets loaded without reloading flag
                reloading = false
                loading = false
                binding.webView.loadUrl(url)
            } else {
                // Parse and enhance the URL received
                val build: String
                val sdkEnabledByOneTrust = isSdkEnabledByOneTrust(
                    OneTrustCategory.googleTagManager,
                    App.getInstance()
                )

                // Same parameter rules as in shouldOverrideUrlLoading, so URLs reaching the page
                // carry the same consent and platform markers.
                val setter = if (sdkEnabledByOneTrust) {
                    ICCPUrl(url).appendEncoded().iccp().consentCategories().consentVendors()
                } else {
                    ICCPUrl(url).appendEncoded().iccp()
                }
                build = if (AppPreference.isWalletICCPEnabled(activity?.applicationContext ?: SharedToolkit.getApplicationContext())) {
                    setter.platform().build()
                } else {
                    setter.build()
                }


                // Only load the URL if it's different from the current one
                if (build != binding.webView.url) {
                    // A rebuilt URL containing "passbook" is not loaded and leaves the flags
                    // untouched. Any other new URL sets loading to true, which hides the web view
                    // and shows the refresh spinner until onPageFinished or ON_TICKET_LIST_LOADED
                    // clears it.
                    if(!build.contains("passbook")){
                        Timber.i("Url update - Loading due to Url change | $url")
                        reloading = false
                        loading = true
                        binding.webView.loadUrl(build)
                    }
                } else {
                    Timber.i("Url update - Reloading due to same Url | $url")
                    // The flag needs to be reset in case the reload is not successful and WebView doesn't notify
                    reloading = false
                    loading = false
                    binding.webView.reload()
                }
            }
        }
    }

    /**
     * Going offline shows the offline dialog and stops any load in progress. Coming back online
     * with a signed-in user sends the saved URL, or defaultUrl, back through the view model so
     * UrlObserver loads it.
     */
    private inner class OfflineObserver : Observer<Boolean> {

        override fun onChanged(offline: Boolean) {
            Timber.d("Offline observer: ${if (offline) "OFFLINE" else "ONLINE"}")
            if (offline) {
                showOffline()
                if (loading) {
                    binding.webView.stopLoading()
                    reloading = false
                    loading = false
                }
            } else if (viewModel.hasUserSignedIn()) {
                // Verify if we have a saved Url and load it, or load the starting point
                val url = viewModel.url().value
                // An empty or blank saved URL counts as none, so the start page is used instead.
                if (url != null && url.isNotEmpty() && !"about:blank".equals(url, ignoreCase = true)) {
                    // Reloading the URL we already have
                    viewModel.url(url)
                } else {
                    viewModel.url(defaultUrl)
                }
            }
            // Visibility is recomputed on every change, using the sign-in state and the loading
            // flag as it stands after the steps above.
            updateUI(offline, viewModel.hasUserSignedIn(), loading)
        }
    }

    /**
     * While online, signing out blanks the page and signing in refreshes identity cookies. Loading
     * the page waits for onCookieSet. While offline nothing is loaded; OfflineObserver loads the
     * page on reconnect.
     */
    private inner class SignInObserver : Observer<Boolean>, CookieUtil.CookieListener {

        override fun onChanged(signIn: Boolean) {
            Timber.d("SignInObserver: ${if (signIn) "SIGNED IN" else "SIGNED OUT"}")
            if (!viewModel.isOffline()) {
                // If we are offline we will set the URL later when we are back online. If we are online when the sign in status changed we either set about:blank (make an empty screen)
                //     or we try updating identity cookies
                if (!signIn) {
                    // If we are not offline we do something, otherwise we will do it when coming back online
                    viewModel.url("about:blank")
                } else {
                    CookieUtil.updateInternationalIdentityCookies(this)
                }
            }
            updateUI(viewModel.isOffline(), signIn, loading)
        }

        /**
         * Called once cookies are set: the saved URL is re-sent, or the start page if there is
         * none. UrlObserver then loads it.
         */
        override fun onCookieSet() {
            // Verify if we have a saved Url and set it, or set the starting point
            val url = viewModel.url().value
            if (url != null && url.isNotEmpty() && !"about:blank".equals(url, ignoreCase = true)) {
                // Setting the URL we already have
                Timber.d("OAuth cookies are set, loading saved URL")
                viewModel.url(url)
            } else {
                Timber.d("OAuth cookies are set, loading default URL due to not having a saved one")
                viewModel.url(defaultUrl)
            }
        }

        override fun onIdentityCookieCleared() {
            // Do nothing
        }
    }

    /**
     * Mirrors the view model's home flag on the action bar badge handler.
     */
    private inner class HomeObserver : Observer<Boolean> {
        override fun onChanged(isHome: Boolean) {
            if (!isHome) {
                actionBarBadgeHandler.setNotHome()
            } else {
                actionBarBadgeHandler.setHome()
            }
        }
    }

    /**
     * Reacts to page events raised by the JavaScript interface once their actions reach the view
     * model.
     */
    private inner class ActionObserver : Observer<ICCPMyEventsViewAction> {
        override fun onChanged(action: ICCPMyEventsViewAction) {
            when (action) {
                ON_TICKET_LIST_LOADED -> {
                    reloading = false
                    loading = false
                }
                ON_TICKET_DETAILS_LOADED -> {
                    // The list position is stored before the details page is shown, so goBack can
                    // restore it. The scroll to the top waits 250 ms for the new content.
                    scrollTracker.storePositionAndStopTracking()
                    // Request a scroll to the top
                    binding.webView.postDelayed({
                        binding.webView.scrollTo(0)
                    }, 250)
                }
            }
        }
    }

    /**
     * Created lazily because activity and context exist only once the fragment is attached.
     */
    private val navigator: ICCPMyEventsNavigator by lazy { ICCPMyEventsNavigatorImpl(activity) }

    private val dialogFactory: DialogFactory by lazy { DialogFactoryImpl(context) }
    private val localizationHelper: LocalizationHelper by lazy { LocalizationHelperImpl(context) }
    private val tracker: ICCPMyEventsTracker by lazy { ICCPMyEventsTrackerImpl() }

    /**
     * The view model is scoped to this fragment and created by the factory on first access.
     * requireActivity throws if the fragment is not attached at that moment.
     */
    private val viewModel: ICCPMyEventsViewModel by lazy {
        ViewModelProviders.of(
            this,
            BaseViewModelFactory { ICCPMyEventsViewModel(requireActivity().application) }
        )[ICCPMyEventsViewModel::class.java]
    }

    /**
     * Each observer is one lazily created instance, so onStop removes exactly the instance onStart
     * added.
     */
    private val offlineObserver by lazy { OfflineObserver() }
    private val signInObserver by lazy { SignInObserver() }
    private val urlObserver by lazy { UrlObserver() }
    private val actionObserver by lazy { ActionObserver() }
    private val homeObserver by lazy { HomeObserver() }

    /**
     * Main-looper handler used by the JavaScript callbacks. Pending posts are dropped in
     * onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Start page with the same consent and platform rules as UrlObserver. It is built once on
     * first access, so preference changes made later do not change it.
     */
    private val defaultUrl: String by lazy {
        val builder = ICCPUrl.Builder().myEvents().iccp()
        val sdkEnabledByOneTrust = isSdkEnabledByOneTrust(
            OneTrustCategory.googleTagManager,
            App.getInstance()
        )
        val urlBuilder = if (sdkEnabledByOneTrust) {
            builder.consentCategories().consentVendors()
        } else {
            builder
        }
        val context = activity?.applicationContext ?: SharedToolkit.getApplicationContext()
        if (AppPreference.isWalletICCPEnabled(context)) {
            urlBuilder.platform().build()
        } else {
            urlBuilder.build()
        }
    }

    /**
     * Asks the user to sign in, or shows the offline dialog when there is no connection.
     */
    private val signInClickListener = View.OnClickListener {
        if (viewModel.isOffline()) {
            showOffline()
        } else {
            navigator.openSignIn()
        }
    }

    /**
     * Sends the web view's current URL back through the view model. UrlObserver then loads it if
     * the rebuilt URL differs, or reloads when it matches. With nothing to refresh, only the
     * spinner is stopped.
     */
    private val swipeToRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        val url = binding.webView.url
        if (!viewModel.isOffline() && !url.isNullOrEmpty() && !"about:blank".equals(
                url,
                ignoreCase = false
            )
        ) {
            viewModel.url(url)
        } else {
            // Nothing to refresh, so only the loading state is reset
            reloading = false
            loading = false
            if (viewModel.isOffline()) {
                showOffline()
            }
        }
    }

    /**
     * Acts only on key-down of the back key, so the matching key-up does not trigger a second
     * back. Returning true consumes the event.
     */
    private val webViewOnKeyListener = View.OnKeyListener { _, keyCode, event ->
        var handled = false
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            handled = true
        }
        handled
    }

    private lateinit var binding: IccpMyticketsFragmentBinding
    private lateinit var actionBarBadgeHandler: ActionBarBadgeHandler
    private lateinit var connectivityHelper: ConnectivityHelper
    /**
     * The dialog currently shown. showDialog keeps at most one open at a time.
     */
    private var dialog: Dialog? = null
    /**
     * Checked by onPageFinished to skip clearing the loading state.
     */
    private var reloading: Boolean = false
    private lateinit var scrollTracker: ScrollTracker
    private var savedScreenBrightness: Brightness? = null
    /**
     * Starts from an empty builder until the page reports order details.
     */
    private var extraUrls: ICCPMyEventsExtraUrls = ICCPMyEventsExtraUrls.Builder().build()

    /**
     * Setting this also drives the refresh spinner and hides the web view while true. It needs
     * binding, so it must not be set before onCreateView.
     */
    private var loading: Boolean = false
        get() {
            return field
        }
        set(value) {
            Timber.d("setLoading($value)")
            field = value
            binding.webViewContainer.isRefreshing = value
            binding.webView.visibility = if (value) View.INVISIBLE else View.VISIBLE
        }

    private fun showOffline() {
        Timber.d("Showing offline")
        showDialog(dialogFactory.createOfflineDialog { it.dismiss() })
    }

    /**
     * Showing the same instance again only calls show(). A different instance first dismisses the
     * old one. showOffline builds a new dialog each time, so each call replaces the previous
     * offline dialog.
     */
    private fun showDialog(newDialog: Dialog) {
        if (newDialog != dialog) {
            dialog?.dismiss()
            dialog = newDialog
        }
        dialog?.show()
    }

    /**
     * For example, offline, signed in and loading hides both the web view and its container.
     * Online and signed out shows only the not-signed-in view. Offline and signed out hides all
     * three.
     */
    private fun updateUI(offline: Boolean, signIn: Boolean, loading: Boolean) {
        // While offline the web view is only shown when it is not loading
        binding.webView.visibility =
            if (if (offline) signIn && !loading else signIn) View.VISIBLE else View.GONE
        binding.webViewContainer.visibility =
            if (if (offline) signIn && !loading else signIn) View.VISIBLE else View.GONE
        binding.notSignedInContainer.visibility =
            if (signIn || offline) View.GONE else View.VISIBLE
    }

    /**
     * Steps back within the page's history when an earlier events page exists: it restores the
     * home state and the saved brightness. Otherwise the navigator leaves the screen.
     */
    private fun onBackPressed() {
        if (canGoBack()) {
            goBack()
            viewModel.home(true)
            if (Screen.isBrightnessModificationPermitted(activity)) {
                Screen.setBrightness(activity, savedScreenBrightness)
            }
        } else {
            navigator.goBack()
        }
    }

    /**
     * getPreviousMyEvents returning -1 means the history holds no earlier events page, so back
     * leaves the screen instead.
     */
    private fun canGoBack(): Boolean {
        return if (binding.webView.canGoBack()) {
            ICCPWebViewUtils.getPreviousMyEvents(binding.webView) != -1
        } else {
            false
        }
    }

    /**
     * Computes two offsets: minus currentIndex, which points at the first history entry, and the
     * distance to the previous events page. For example, with currentIndex 4 and the previous
     * events page at index 2, it tries -4 first and otherwise uses -2.
     */
    private fun goBack() {
        if (canGoBack()) {
            val currentIndex = binding.webView.copyBackForwardList().currentIndex
            val stepsToGoBack = ICCPWebViewUtils.getPreviousMyEvents(binding.webView) - currentIndex
            val goesBackToSinglePattern = -currentIndex

            if (binding.webView.canGoBackOrForward(goesBackToSinglePattern)) {
                binding.webView.goBackOrForward(goesBackToSinglePattern)
            } else {
                binding.webView.goBackOrForward(stepsToGoBack)
            }
            // We need to wait for the scroll view to display the previous screen
            binding.webView.postDelayed(
                { scrollTracker.restorePositionAndStartTracking() },
                250
            )

        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBarBadgeHandler = ActionBarBadgeHandler(this)
        // This is the first use of viewModel, so the lazy delegate creates it here with home set
        // to true.
        connectivityHelper = ConnectivityHelper(viewModel.home(true))
    }

    @SuppressLint("SetJavaScriptEnabled")
    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. The returned root is attached by the fragment framework.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.iccp_mytickets_fragment,
            null,
            false
        )
        binding.webView.run {
            with(settings) {
                // JavaScript is required for the interface callbacks and DOM storage for the page.
                // Pages opened from file URLs are denied access to other files and origins.
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                cacheMode = WebSettings.LOAD_DEFAULT
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            setOnKeyListener(webViewOnKeyListener)
            webViewClient = ICCPMyEventsWebViewClient()
            webChromeClient = ICCPMyEventsWebChromeClient()
            val jsInterface = ICCPMyEventsJSInterface()
            // Registered under the interface's own name, so page scripts call these methods on
            // that global object.
            addJavascriptInterface(jsInterface, jsInterface.name)
            // Tracking starts at once so the list position is known before
            // ON_TICKET_DETAILS_LOADED stores it.
            scrollTracker = WebViewScrollTracker(this)
            scrollTracker.startTracking()
        }
        binding.webViewContainer.apply {
            setColorSchemeResources(R.color.tm_rebrand_blue)
            setOnRefreshListener(swipeToRefreshListener)
        }
        actionBarBadgeHandler.apply {
            setActionBar(binding.toolbarIccpMyEvents.toolBar as? Toolbar)
            setHome()
            setTitle(R.string.tm_navigation_drawer_events_text)
        }
        binding.notSignedInText.setText(R.string.tm_signin_to_view_order)
        binding.notSignedInButton.apply {
            setText(R.string.tm_log_in_button_label)
            setOnClickListener(signInClickListener)
        }
        return binding.root
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button acts as back only when home is explicitly false; a null or true
        // value goes to the default handling.
        if (android.R.id.home == item.itemId && false == viewModel.home().value) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        // Observers are attached with the fragment as lifecycle owner, and LiveData sends each new
        // observer its current value. UrlObserver therefore reloads the URL saved in onStop when
        // the fragment starts again.
        viewModel.refresh()
        context?.let { connectivityHelper.register(it) }
        viewModel.offline().observe(this, offlineObserver)
        viewModel.signIn().observe(this, signInObserver)
        viewModel.url().observe(this, urlObserver)
        viewModel.home().observe(this, homeObserver)
        viewModel.action().observe(this, actionObserver)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        if (Screen.isBrightnessModificationPermitted(activity)) {
            Screen.setBrightness(activity, savedScreenBrightness)
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        // The URL observer is removed before the current URL is saved, so saving it does not start
        // a load now; the load happens on the next onStart.
        viewModel.action().removeObserver(actionObserver)
        viewModel.home().removeObserver(homeObserver)
        viewModel.url().removeObserver(urlObserver)
        binding.webView.also {
            val url = it.url
            if (url != null) {
                viewModel.url(url)
            }
        }
        viewModel.signIn().removeObserver(signInObserver)
        viewModel.offline().removeObserver(offlineObserver)
        // Connectivity callbacks stop after the offline observer is gone, matching the
        // registration order in onStart.
        context?.let { connectivityHelper.unregister(it) }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Drops tracker calls still queued from the JavaScript interface so they do not run after
        // the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with either OK code are consumed here; only other result codes are passed to the
        // superclass.
        if (resultCode != TmActivityResultCode.RESULT_CODE_OK && resultCode != TmActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
