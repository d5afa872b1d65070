/*
 * Shows a selling web page in a WebView below a toolbar. onCreate gets the WebViewSellViewModel,
 * sets up the views and WebView clients, then observes the view model's access token. Each token
 * goes to ResaleCookieUtil.addFanSellCookies along with this activity, which is also the
 * ValueCallback<Boolean> whose onReceiveValue copies the intent extras into FanSellerRepository
 * and, only the first time, starts observing the URL for the intent's Action. Each URL emission
 * sets sellUrl and loads it. A camera permission request from the page is held until the runtime
 * permission result grants or denies it.
 */
package com.dranotix.mobile.resalesdk.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dranotix.mobile.resalesdk.R
import com.dranotix.mobile.resalesdk.internal.Action
import com.dranotix.mobile.resalesdk.internal.FanSellerRepository
import com.dranotix.mobile.resalesdk.internal.ResaleCookieUtil
import com.dranotix.mobile.resalesdk.internal.ResaleSdkPermissionUtil
import io.lormelix.capture.webview.WebViewCapture

class SellWebViewActivity : AppCompatActivity(), ValueCallback<Boolean> {
    private lateinit var progressbar: ProgressBar
    private lateinit var webView: WebView
    /**
     * Set only when a URL observer fires; shouldOverrideUrlLoading compares each navigation
     * against it to decide whether the WebView keeps it.
     */
    private lateinit var sellUrl: String
    private lateinit var viewModel: WebViewSellViewModel
    /**
     * Holds the latest page permission request across the system permission dialog so
     * onRequestPermissionsResult can answer it; a new request replaces the old one.
     */
    private var permissionRequest: PermissionRequest? = null
    /**
     * Makes onReceiveValue register a URL observer only once, so repeated callbacks don't add
     * another observer that would load the URL again on every emission.
     */
    private var urlObserverAdded = false

    private val webViewClient = object : WebViewClient() {

        // Each page start hides the WebView behind the progress bar, and onPageFinished reverses
        // it, so content shows only between a finish and the next start.
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.i(TAG, "fan seller onPageStarted url:$url")
            progressbar.visibility = View.VISIBLE
            webView.visibility = View.GONE
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            progressbar.visibility = View.GONE
            webView.visibility = View.VISIBLE
            Log.i(TAG, "fan seller onPageFinished url:$url")
        }

        // Both branches hand loading back to WebView, because the base implementation also returns
        // null. Any effect here comes from what handleInterceptRequest does with the activity and
        // the request.
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest?,
        ): WebResourceResponse? {
            Log.i(TAG, "fan seller shouldInterceptRequest request:${request?.url.toString()}")
            return if (viewModel.handleInterceptRequest(this@SellWebViewActivity, request)) {
                null
            } else {
                super.shouldInterceptRequest(view, request)
            }
        }

        // Returning false keeps the navigation inside the WebView. For example, sellUrl followed
        // by a query string contains sellUrl and stays. Any other URL goes to handleOverrideUrl,
        // whose Boolean decides. A null URL also stays.
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            Log.i(TAG, "fan seller shouldOverrideUrlLoading url:$url")
            return if (url != null) {
                if (url.contains(sellUrl)) {
                    false
                } else {
                    viewModel.handleOverrideUrl(this@SellWebViewActivity, url)
                }
            } else {
                false
            }
        }
    }

    private val chromeClient = object : WebChromeClient() {
        // Without camera permission, the request is saved and the system dialog is shown, with the
        // answer arriving in onRequestPermissionsResult. With it, every resource the page asked
        // for is granted, not only the camera.
        override fun onPermissionRequest(request: PermissionRequest) {
            permissionRequest = request
            if (!ResaleSdkPermissionUtil.hasCameraPermission(applicationContext)) {
                ResaleSdkPermissionUtil.requestCameraPermission(this@SellWebViewActivity)
                return
            }
            permissionRequest?.grant(permissionRequest?.resources)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before observeViewModel subscribes to it; ViewModelProviders keeps the same
        // instance across configuration changes of this activity.
        viewModel = ViewModelProviders.of(this)[WebViewSellViewModel::class.java]
        setContentView(R.layout.activity_sell_web_view)
        setupToolbar()
        // !! fails at once if the layout lacks the view, instead of failing later inside the
        // lateinit use.
        progressbar = findViewById(R.id.progressbar)!!
        webView = findViewById(R.id.web_view)!!
        // Clients and settings are set before observeViewModel, so they are in place before
        // anything can start a page load.
        setWebviewSettings(webView)
        observeViewModel()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.resale_tool_bar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(R.string.sell_your_tickets)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Navigation bar back arrow button click
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back steps through the web history first and leaves the activity only when no earlier page
     * remains.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
            return
        }

        super.onBackPressed()
    }

    private fun observeViewModel() {
        viewModel.accessToken.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                ResaleCookieUtil.addFanSellCookies(s, this@SellWebViewActivity, ResaleCookieUtil.FanSellerDomain.NA)
            }
        })
    }

    /**
     * The cookieSet value is not read, so the steps below run on every callback. Each call
     * rewrites the repository from the intent extras, but only the first call adds the URL
     * observer.
     */
    override fun onReceiveValue(cookieSet: Boolean?) {
        val eventId = intent.getStringExtra(FANSELL_EVENT_ID)
        val orderId = intent.getStringExtra(FANSELL_ORDER_ID)
        val postingId = intent.getStringExtra(POSTING_ID)
        val action = intent.getSerializableExtra(ACTION) as Action
        FanSellerRepository.setAction(action)
        eventId?.let {
            FanSellerRepository.setEventId(eventId)
        }
        orderId?.let {
            FanSellerRepository.setOrderId(orderId)
        }
        postingId?.let {
            FanSellerRepository.setPostingId(postingId)
        }
        if (urlObserverAdded) return
        urlObserverAdded = true
        // Each of the three Action values maps to its own LiveData of the view model.
        when (action) {
            Action.SELL_WITH_EVENT -> observeResaleWithEventUrl()
            Action.SELL_WITH_ORDER -> observeResaleWithOrderUrl()
            Action.EDIT_POST -> observeEditPostUrl()
        }
    }

    private fun observeResaleWithEventUrl() {
        viewModel.resaleWithEventUrl.observe(this, object : Observer<String> {
            override fun onChanged(url: String) {
                sellUrl = url
                // Each emission instruments the WebView again right before loading the new
                // sellUrl.
                WebViewCapture.instrument(webView)
                webView.loadUrl(sellUrl)
            }
        })
    }

    private fun observeResaleWithOrderUrl() {
        viewModel.resaleWithOrderUrl.observe(this, object : Observer<String> {
            override fun onChanged(url: String) {
                sellUrl = url
                // Same sequence as for the event URL, but fed from resaleWithOrderUrl.
                WebViewCapture.instrument(webView)
                webView.loadUrl(sellUrl)
            }
        })
    }

    private fun observeEditPostUrl() {
        viewModel.editPostUrl.observe(this, object : Observer<String> {
            override fun onChanged(url: String) {
                sellUrl = url
                // Same sequence, fed from editPostUrl.
                WebViewCapture.instrument(webView)
                webView.loadUrl(sellUrl)
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebviewSettings(webview: WebView) {
        webview.webChromeClient = chromeClient
        webview.webViewClient = webViewClient
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.setAppCacheEnabled(true)
        // Lets a secure page load some insecure subresources instead of blocking all of them.
        webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Remote debugging is turned on for every WebView in the process, but only when the app is
        // built debuggable.
        if (0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked. With no saved request, both branches do nothing, and a
        // saved request is not cleared after it is answered.
        when {
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                permissionRequest?.grant(permissionRequest?.resources)
            }
            else -> {
                permissionRequest?.deny()
            }
        }
    }

    companion object {
        private const val TAG = "TAG"
        private const val FANSELL_EVENT_ID = "FANSELL_EVENT_ID"
        private const val FANSELL_ORDER_ID = "FANSELL_ORDER_ID"
        private const val POSTING_ID = "POSTING_ID"
        private const val ACTION = "ACTION"

        /**
         * Builds the launch intent for selling from an event; onReceiveValue reads back the event
         * id and the action.
         */
        fun getIntentEvent(context: Activity, eventId: String): Intent {
            val intent = Intent(context, SellWebViewActivity::class.java)
            intent.putExtra(FANSELL_EVENT_ID, eventId)
            intent.putExtra(ACTION, Action.SELL_WITH_EVENT)
            return intent
        }

        /**
         * Builds the launch intent for selling from an order, with the order id and
         * SELL_WITH_ORDER.
         */
        fun getIntentOrder(context: Activity, orderId: String): Intent {
            val intent = Intent(context, SellWebViewActivity::class.java)
            intent.putExtra(FANSELL_ORDER_ID, orderId)
            intent.putExtra(ACTION, Action.SELL_WITH_ORDER)
            return intent
        }

        /**
         * EDIT_POST carries both the order id and the posting id, but no event id.
         */
        fun getIntentPost(context: Activity, orderId: String, postingId: String): Intent {
            val intent = Intent(context, SellWebViewActivity::class.java)
            intent.putExtra(FANSELL_ORDER_ID, orderId)
            intent.putExtra(POSTING_ID, postingId)
            intent.putExtra(ACTION, Action.EDIT_POST)
            return intent
        }
    }
}
