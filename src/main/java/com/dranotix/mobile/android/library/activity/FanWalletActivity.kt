/*
 * Hosts a fan wallet web page inside a WebView and feeds it the credentials it needs to start. If
 * the host account is signed in, onCreate calls fetchFanWalletClientToken, which trades an access
 * token for a client token and stores it in MemberPreference. loadFanWallet then fetches an access
 * token again, keeps it in the accessToken field and loads the wallet host URL. When a page from
 * that origin starts, the webViewClient injects the script built by createFanWalletInitJs, which
 * reads both tokens back. Wallet events come back to Kotlin through WalletJsInterface. A
 * signed-out user sees a sign-in button that goes through savedPaymentsLoginLauncher and then
 * re-enters the same token flow.
 */
package com.dranotix.mobile.android.library.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.webview.WebViewCrashHandler
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityFanWalletBinding
import com.dranotix.mobile.android.library.util.DeviceLocaleUtil
import com.dranotix.mobile.android.library.util.LoginUtil
import com.dranotix.mobile.android.library.util.initSystemToolBarUpdate
import com.dranotix.voltron.FanWallet
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.ClientTokenData

import io.lormelix.capture.webview.WebViewCapture

import timber.log.Timber

class FanWalletActivity : AppCompatActivity() {
    companion object {
        /**
         * A bottom system-bar inset taller than this many dp is treated as a button navigation bar
         * and padded for; shorter insets, such as gesture handles, are not.
         */
        const val BOTTOM_NAV_BAR_HEIGHT_THRESHOLD_DP = 40
        private const val TOOLBAR_TITLE_TEXT_SIZE = 20f
    }

    private lateinit var binding: ActivityFanWalletBinding
    /**
     * Empty until the callback in loadFanWallet sets it, which happens before loadUrl. The
     * injected config reads this field, so a page that starts before that callback gets an empty
     * accessToken.
     */
    private var accessToken: String = ""

    /**
     * Runs when the sign-in activity returns, whatever its result code. It checks the host sign-in
     * state directly: if signed in, it restarts the token flow, and otherwise it shows the sign-in
     * prompt again.
     */
    private val savedPaymentsLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (TMAuthenticationManager.getInstance().isLoggedIntoHost())
                fetchFanWalletClientToken()
            else {
                binding.progressbar.visibility = View.GONE
                binding.notSignedInContainer.visibility = View.VISIBLE
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is marked FLAG_SECURE only in non-debuggable builds, so screenshots and
        // screen recording of the wallet are blocked in release builds.
        initSystemToolBarUpdate()

        if (!SharedToolkit.isDebuggable()) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_wallet)
        val toolbarView = binding.toolBar.toolBar
        setToolbar(toolbarView)

        // initWebView runs before any token fetch, so the client, the JavaScript bridge and the
        // settings are in place before loadFanWallet can call loadUrl.
        initWebView()

        if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            binding.progressbar.visibility = View.VISIBLE
            fetchFanWalletClientToken()
        } else {
            binding.progressbar.visibility = View.GONE
            binding.notSignedInContainer.visibility = View.VISIBLE
            binding.notSignedInButton.setOnClickListener {
                binding.progressbar.visibility = View.VISIBLE
                binding.notSignedInContainer.visibility = View.GONE
                // The double-bang throws if LoginUtil returns no sign-in intent. Progress is shown
                // and the prompt hidden before launch, and the launcher callback undoes this if
                // sign-in does not complete.
                savedPaymentsLoginLauncher.launch(LoginUtil.getSignInIntent(applicationContext)!!)
            }
        }
        // Pushes the layout below the status bar by setting its top margin to the status-bar
        // inset. The bottom padding is only ever set here, never cleared. Example: a 126 px bottom
        // inset at density 3.0 is 42 dp, which is above 40, so the container gets 126 px of
        // padding; a 48 px gesture inset is 16 dp and is left alone.
        ViewCompat.setOnApplyWindowInsetsListener(binding.fanWalletLayout) { v, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBarTop
            v.layoutParams = params
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            if (navigationInsets.bottom / resources.displayMetrics.density > BOTTOM_NAV_BAR_HEIGHT_THRESHOLD_DP) {
                val container = binding.fanWalletWebViewContainer
                container.setPadding(
                    container.paddingLeft,
                    container.paddingTop,
                    container.paddingRight,
                    navigationInsets.bottom
                )
            }
            insets
        }
    }

    /**
     * Shows the WebView and loads the wallet host. A second access token is fetched here,
     * independent of the one used for the client token, and it becomes the accessToken passed into
     * the page config.
     */
    fun loadFanWallet() {
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync { accessToken ->
            binding.notSignedInContainer.visibility = View.GONE
            binding.fanWalletWebView.visibility = View.VISIBLE
            var fanWalletHost = getString(com.dranotix.android.shared.R.string.fan_wallet_host)
            Timber.d("FanWallet URL: $fanWalletHost")
            this@FanWalletActivity.accessToken = accessToken ?: ""
            // Instrumentation is attached on every call, right before each load.
            WebViewCapture.instrument(binding.fanWalletWebView)
            binding.fanWalletWebView.loadUrl(fanWalletHost)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the activity has been torn down, which releases its
        // renderer and its JavaScript bridge.
        binding.fanWalletWebView.destroy()
    }

    /**
     * The hardware back key steps back through the WebView history first. It only closes the
     * activity once the WebView has no earlier page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.fanWalletWebView.canGoBack()) {
            binding.fanWalletWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setToolbar(toolBar: View?) {
        // This cast throws if the binding's toolbar view is null or is not a Toolbar.
        val toolbar = toolBar as Toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // The action-bar title is blanked so that the centered TextView added below is the
            // only title shown.
            title = ""
        }

        val toolbarTitle = TextView(this)
        toolbarTitle.text = getString(com.dranotix.android.shared.R.string.tm_fan_wallet)
        toolbarTitle.setTextColor(Color.WHITE)
        toolbarTitle.textSize = TOOLBAR_TITLE_TEXT_SIZE
        toolbarTitle.typeface =
            toolbarTitle.resources.getFont(com.dranotix.android.shared.R.font.averta_semibold)

        val layoutParams = Toolbar.LayoutParams(
            Toolbar.LayoutParams.WRAP_CONTENT,
            Toolbar.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        toolbarTitle.layoutParams = layoutParams
        toolbar.addView(toolbarTitle)
    }

    /**
     * Swipe-to-refresh is turned off, and the page is loaded without cache. The bridge name
     * "AndroidWallet" must match the name the injected script calls. Console forwarding and remote
     * WebView debugging are turned on only in debuggable builds.
     */
    private fun initWebView() {
        binding.swipeRefresh.isEnabled = false
        binding.fanWalletWebView.apply {
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            // This refers to the property declared further down. It is set when the activity
            // object is constructed, so it already exists by the time onCreate calls this method.
            webViewClient = this@FanWalletActivity.webViewClient
            addJavascriptInterface(WalletJsInterface(), "AndroidWallet")
            if (SharedToolkit.isDebuggable()) {
                webChromeClient = object : WebChromeClient() {
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        Timber.e("WebView Console: [${consoleMessage?.messageLevel()}] ${consoleMessage?.message()} at line ${consoleMessage?.lineNumber()} in ${consoleMessage?.sourceId()}")
                        return true
                    }
                }
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
    }

    /**
     * This gets an access token and exchanges it for a client token. The client token is stored in
     * MemberPreference before loadFanWallet, because createFanWalletInitJs reads it back from
     * there. On failure the result is logged and an error with a retry option is shown.
     */
    private fun fetchFanWalletClientToken() {
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync { accessToken ->
            FanWallet.getInstance().fetchClientToken(accessToken)
                .execute(object : NetworkCallback<ClientTokenData> {
                    override fun onSuccess(result: ClientTokenData) {
                        Timber.i("client token received")
                        MemberPreference.setFanWalletClientToken(
                            SharedToolkit.getApplicationContext(),
                            result.clientToken()
                        )
                        loadFanWallet()
                    }

                    override fun onFail(error: NetworkFailure) {
                        Timber.w("error message: %s", error.serverMessage)
                        // The error dialog is posted to the UI thread because it touches views and
                        // builds an AlertDialog.
                        runOnUiThread { showClientTokenError() }
                    }
                })
        }
    }

    /**
     * Does nothing if the activity is already finishing or destroyed, so it never tries to show a
     * dialog on a dead window. Retry re-runs the whole token exchange. Cancel closes the activity,
     * and the dialog cannot be dismissed any other way.
     */
    private fun showClientTokenError() {
        if (isFinishing || isDestroyed) return
        binding.progressbar.visibility = View.GONE
        AlertDialog.Builder(this)
            .setMessage(R.string.tm_dialog_box_generic_error_message)
            .setPositiveButton(com.dranotix.android.shared.R.string.tm_dialog_box_download_market_retry_try_again) { _, _ ->
                binding.progressbar.visibility = View.VISIBLE
                fetchFanWalletClientToken()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    /**
     * The toolbar up button behaves like the back key: it goes back in the WebView history if
     * there is any, and finishes the activity otherwise.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (binding.fanWalletWebView.canGoBack()) {
                binding.fanWalletWebView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Drives the progress indicator around page loads and injects the wallet config and the style
     * fix into pages.
     */
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Timber.d("WebView: onPageStarted: $url")
            binding.progressbar.visibility = View.VISIBLE
            // Inject JavaScript to initialize the fan wallet
            if (isFanWalletOrigin(url)) {
                val jsCode = createFanWalletInitJs()
                // The generated code is wrapped in a function so its var declarations stay local.
                // Only window.xprops becomes visible to the page.
                view?.evaluateJavascript("(function() { $jsCode })();") { result ->
                    Timber.d("WebView Content: $result")
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // Hides the spinner and keeps the WebView visible, so whatever the WebView shows for
            // the failed load stays on screen.
            super.onReceivedError(view, errorCode, description, failingUrl)
            Timber.d("WebView: onReceivedError: $errorCode")
            binding.progressbar.visibility = View.GONE
            binding.fanWalletWebView.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Timber.d("WebView: onPageFinished: $url")
            // Every finished page hides the spinner and the sign-in prompt. A style block is then
            // appended to force scrolling overflow and at least a full viewport height on html and
            // body.
            binding.progressbar.visibility = View.GONE
            binding.notSignedInContainer.visibility = View.GONE
            binding.fanWalletWebView.visibility = View.VISIBLE
            // Remove any overflow or scroll restrictions
            view?.evaluateJavascript(
                "(function() {\n" +
                        "    var style = document.createElement('style');\n" +
                        "    style.textContent = 'html, body { overflow: auto !important; height: auto !important; min-height: 100vh !important; }';\n" +
                        "    document.head.appendChild(style);\n" +
                        "})();", null
            )
        }

        override fun shouldOverrideUrlLoading(view: WebView?, newURL: String?): Boolean {
            Timber.i("shouldOverrideUrlLoading: $newURL")
            // Returning false keeps every navigation inside this WebView. The URL is only logged.
            return false
        }

        override fun onRenderProcessGone(
            view: WebView?,
            detail: RenderProcessGoneDetail?
        ): Boolean {
            // Recovery is left to WebViewCrashHandler. The lambda closes the activity, unless it
            // is already finishing or destroyed.
            return WebViewCrashHandler.handleRenderProcessGone(view, detail) {
                if (!isFinishing && !isDestroyed) {
                    finish()
                }
            }
        }

    }

    /**
     * Returns true only when there is a configured host and the URL's scheme and host match it,
     * ignoring case, and the ports match exactly. A null URL returns false. Uri.getPort gives -1
     * when no port is written, so a URL that states the default port explicitly does not match a
     * configured host that omits it.
     */
    private fun isFanWalletOrigin(url: String?): Boolean {
        if (url == null) return false
        val expected = Uri.parse(getString(com.dranotix.android.shared.R.string.fan_wallet_host))
        val actual = Uri.parse(url)
        return expected.host != null &&
            actual.scheme.equals(expected.scheme, ignoreCase = true) &&
            actual.host.equals(expected.host, ignoreCase = true) &&
            actual.port == expected.port
    }

    /**
     * Exposed to page JavaScript as AndroidWallet, and called by the callbacks the injected script
     * defines. Each method only logs the JSON string it receives. Methods marked
     * JavascriptInterface are called on a WebView background thread, not the main thread.
     */
    inner class WalletJsInterface {
        @JavascriptInterface
        fun onAppInit(eventJson: String) {
            Timber.d("WalletJsInteface: onAppInit: $eventJson")
        }

        @JavascriptInterface
        fun onNoContent(eventJson: String) {
            Timber.d("WalletJsInteface: onNoContent: $eventJson")
        }

        @JavascriptInterface
        fun onModalOpenChange(eventJson: String) {
            Timber.d("WalletJsInteface: onModalOpenChange: $eventJson")
        }

        @JavascriptInterface
        fun onModeChange(eventJson: String) {
            Timber.d("WalletJsInteface: onModeChange: $eventJson")
        }

        @JavascriptInterface
        fun onPaymentMethodRequestableChange(eventJson: String) {
            Timber.d("WalletJsInteface: onPaymentMethodRequestableChange: $eventJson")
        }

        @JavascriptInterface
        fun onPaymentMethodResponse(eventJson: String) {
            Timber.d("WalletJsInteface: onPaymentMethodResponse: $eventJson")
        }

        @JavascriptInterface
        fun onPaymentMethodResponseError(eventJson: String) {
            Timber.d("WalletJsInteface: onPaymentMethodResponseError: $eventJson")
        }

        @JavascriptInterface
        fun onWalletItemChange(eventJson: String) {
            Timber.d("WalletJsInteface: onWalletItemChange: $eventJson")
        }

        @JavascriptInterface
        fun onResize(dimensionsJson: String) {
            Timber.d("WalletJsInteface: onResize: $dimensionsJson")
        }

        @JavascriptInterface
        fun onError(eventJson: String) {
            Timber.d("WalletJsInteface: onError: $eventJson")
        }

        @JavascriptInterface
        fun onUnhandledException(eventJson: String) {
            Timber.d("WalletJsInteface: onUnhandledException: $eventJson")
        }
    }

    /**
     * Builds the JavaScript that assigns the wallet config to window.xprops. The tokens, the API
     * key and the locale are spliced raw into single-quoted JS strings. A missing stored client
     * token becomes an empty authorization string.
     */
    fun createFanWalletInitJs(): String {
        // The US market adds PayPal. For US the funding list is ['creditcard', 'paypal'] and
        // enableMyAccountPayPal and hideCardBrands are true. For any other market the list is
        // ['creditcard'] and both flags are false.
        var isUSDomain = getCurrentMarketDomain() == TMMarketDomain.US
        var paypalInfo: String
        if (isUSDomain) {
            paypalInfo = """, 'paypal'"""
        } else {
            paypalInfo = """"""
        }
        var allowedFundingSources = "['creditcard'$paypalInfo]"
        var fanwalletClientToken =
            MemberPreference.getFanWalletClientToken(baseContext) ?: ""
        var fanWalletApiKey = getString(com.dranotix.android.shared.R.string.fan_wallet_api_key)
        var locale = DeviceLocaleUtil.getDomainLocale()
        // Each event handler forwards its argument to the matching AndroidWallet method as a JSON
        // string. The onAppInit handler also sets FanWalletLoaded to true. The setter-style
        // entries such as clearForm and teardown take the function the page passes in and store it
        // on FanWalletInstanceAPI.
        return """
            var FanWalletLoaded = false;
            var onAppInit = function(event) {
                AndroidWallet.onAppInit(JSON.stringify(event));
                FanWalletLoaded = true;
            };
            var onNoContent = function(event) {
                AndroidWallet.onNoContent(JSON.stringify(event));
            };
            var onModalOpenChange = function(event) {
                AndroidWallet.onModalOpenChange(JSON.stringify(event));
            };
            var onModeChange = function(event) {
                AndroidWallet.onModeChange(JSON.stringify(event));
            };
            var onPaymentMethodRequestableChange = function(event) {
                AndroidWallet.onPaymentMethodRequestableChange(JSON.stringify(event));
            };
            var onPaymentMethodResponse = function(event) {
                AndroidWallet.onPaymentMethodResponse(JSON.stringify(event));
            };
            var onPaymentMethodResponseError = function(event) {
                AndroidWallet.onPaymentMethodResponseError(JSON.stringify(event));
            };
            var onWalletItemChange = function(event) {
                AndroidWallet.onWalletItemChange(JSON.stringify(event));
            };
            var onResize = function(dimensions) {
                AndroidWallet.onResize(JSON.stringify(dimensions));
            };
            var onError = function(event) {
                AndroidWallet.onError(JSON.stringify(event));
            };
            var onUnhandledException = function(event) {
                AndroidWallet.onUnhandledException(JSON.stringify(event));
            };
            var FanWalletInstanceAPI = {};
            var config = {
                authorization: '${fanwalletClientToken}',
                apiKey: '${fanWalletApiKey}',
                accessToken: '${accessToken}',
                integratorId: 'AndroidMobileApp',
                locale: '${locale}',
                theme: 'tm',
                filters: {
                    allowedFundingSources: $allowedFundingSources
                },
                flags: {
                    clawback: false,
                    disableAddMode: false,
                    disableStoredCardCvv: true,
                    enableAndHideSaveCard: true,
                    enableMyAccountPayPal: ${isUSDomain},
                    hideCardBrands: ${isUSDomain},
                    hideCtaButton: false,
                    hideHeader: true,
                    refetchWalletItems: true
                },
                uiType: 'COLLAPSIBLE',
                customStyles: {},
                appError: null,
                initialFormValues: {},
                primaryCountry: 'US',
                onAppInit: onAppInit,
                onError: onError,
                onNoContent: onNoContent,
                onModalOpenChange: onModalOpenChange,
                onModeChange: onModeChange,
                onPaymentMethodRequestableChange: onPaymentMethodRequestableChange,
                onPaymentMethodResponse: onPaymentMethodResponse,
                onPaymentMethodResponseError: onPaymentMethodResponseError,
                onWalletItemChange: onWalletItemChange,
                onResize: onResize,
                onUnhandledException: onUnhandledException,
                clearForm: function(method) {
                    FanWalletInstanceAPI.clearForm = method;
                },
                isFrameLoaded: function(method) {
                    FanWalletInstanceAPI.isFrameLoaded = method;
                },
                isPaymentMethodRequestable: function(method) {
                    FanWalletInstanceAPI.isPaymentMethodRequestable = method;
                },
                requestPaymentMethod: function(method) {
                    FanWalletInstanceAPI.requestPaymentMethod = method;
                },
                setAppError: function(method) {
                    FanWalletInstanceAPI.setAppError = method;
                },
                setFormValues: function(method) {
                    FanWalletInstanceAPI.setFormValues = method;
                },
                setMode: function(method) {
                    FanWalletInstanceAPI.setMode = method;
                },
                teardown: function(method) {
                    FanWalletInstanceAPI.teardown = method;
                }
            };
            window.xprops = config;
            """.trimIndent()
    }
}
