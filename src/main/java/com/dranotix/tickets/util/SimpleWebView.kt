/*
 * Hosts a web page in an activity that is set up from intent extras, and links that page to native
 * actions. When a URL extra is present, onCreate sets up the toolbar, loads the page, adds
 * JavaScript interfaces and calls subscribe(), which listens to MoreTicketActionsFlow. An SMS
 * request from that flow is stored in smsData, and then the SEND_SMS permission is requested. The
 * permission callback opens an SMS composer through sendSMS, or falls back to a rationale. The
 * Close state and the toolbar home button both call updateWebViewCloseState, which acts only when
 * observeCloseState is set.
 */
package com.dranotix.tickets.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import android.view.MenuItem
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SimpleWebView : AppCompatActivity() {

    private lateinit var webView: WebView
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Latest SMS request received from the flow. It is kept here because the permission result
     * arrives later, and sendSMS reads it then. Null means there is nothing to send.
     */
    private var smsData: MoreTicketActionsJSInterface.SmsData? = null
    private val binding by lazy { TicketsViewTmxLoginViewBinding.inflate(layoutInflater) }
    /**
     * Read from PARAM_OBSERVE_STATE in onCreate. When it is false, updateWebViewCloseState does
     * nothing.
     */
    private var observeCloseState: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.changeStatusBarColor(window, this)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge(binding.ticketsLoginToolbar)
        webView = getUIComponents(this).webView
        setupHistoryNavigation(webView)

        observeCloseState = intent.getBooleanExtra(PARAM_OBSERVE_STATE, false)
        // Everything in this block, including the JavaScript bridges and the flow subscription,
        // runs only if PARAM_URL was supplied. Without that extra, no page is loaded and the flow
        // is never observed.
        intent.getStringExtra(PARAM_URL)?.also { url ->
            val title: String? = intent.getStringExtra(PARAM_TITLE)
            val observeTransactionEvent = intent.getBooleanExtra(PARAM_OBSERVE_TRANSACTION_EVENT, false)
            val toolbar = getUIComponents(this).toolbar
            val backIcon = getUIComponents(this).backIcon
            setupToolbar(this, toolbar, webView, backIcon, title, url)

            loadPage(webView, url, getProgressWebViewClient(getUIComponents(this).progressBar))
            webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
            if (observeTransactionEvent) {
                // This second bridge uses the lowercase name, separate from "Android" above. It is
                // added only when PARAM_OBSERVE_TRANSACTION_EVENT is true.
                webView.addJavascriptInterface(AppTransactionJSInterface(this), "android")
            }
            lifecycleScope.launch { onCreateBlock() }
            subscribe()
        }

        // The callback receives whether SEND_SMS was granted. If granted, it goes straight to
        // sendSMS; if denied, it takes the rationale path.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                when {
                    isGranted -> sendSMS()

                    else -> showRequestPermissionRationale()
                }
            }
    }

    private fun showRequestPermissionRationale() {
        // The snackbar is shown only when the system says a rationale is due; otherwise a denial
        // ends silently. Pressing its action requests the permission again, which re-enters the
        // launcher callback above.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
            Snackbar.make(webView, R.string.request_permission_sms, Snackbar.LENGTH_LONG)
                .setAction(R.string.tickets_okay) {
                    requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
                }
                .show()
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun sendSMS() {
        // Without stored SMS data there is nothing to compose, so the call returns without doing
        // anything.
        val smsData = this.smsData ?: return
        val packageName = Telephony.Sms.getDefaultSmsPackage(baseContext)
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${smsData.phoneNumber}")).apply {
            // Pins the intent to the default SMS app when one exists. If there is none, any app
            // that handles smsto may answer.
            packageName?.also { setPackage(it) }
            putExtra("sms_body", smsData.message)
        }

        // The activity starts only when some app can handle the intent, so a device with no SMS
        // app does nothing instead of throwing.
        if (intent.resolveActivity(baseContext.packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun subscribe() {
        MoreTicketActionsFlow.smsDataState.onEach {
            smsData = it
            // Each emission replaces smsData and asks for the permission again. The message is
            // sent only from the launcher callback.
            requestPermissionLauncher.launch(Manifest.permission.SEND_SMS)
        }.launchIn(lifecycleScope)
        MoreTicketActionsFlow.moreTicketActionsState.onEach { state ->
            when (val webViewState = state.webViewState) {
                // Idle and Start need no action here.
                MoreTicketActionsState.WebViewState.Idle,
                MoreTicketActionsState.WebViewState.Start -> Unit

                // Reports closure first, then sets result code 5 for the caller, then finishes.
                MoreTicketActionsState.WebViewState.Close -> {
                    updateWebViewCloseState()
                    setResult(5)
                    finish()
                }

                is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                    // Finishes without reporting closure or setting a result.
                    finish()
                }

                MoreTicketActionsState.WebViewState.StartTransferSell -> {
                    // Answers StartTransferSell by sending the page-started event back into the
                    // flow.
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button reports closure before the shared handler processes the item.
            updateWebViewCloseState()
        }
        return optionsItemSelected(this, item)
    }

    private fun updateWebViewCloseState() {
        if (observeCloseState) {
            // Runs updateWebViewCloseBlock in lifecycleScope, and its result is not used.
            lifecycleScope.launch {
                with(updateWebViewCloseBlock()) {}
            }
        }
    }

    companion object {
        private const val TAG = "SimpleWebView"
        /**
         * Extra keys that a caller puts on the Intent that starts this activity.
         */
        const val PARAM_URL: String = "simple_webView_URL"
        const val PARAM_TITLE: String = "simple_webView_TITLE"
        const val PARAM_TOKEN: String = "simple_webView_TOKEN"
        const val PARAM_OBSERVE_STATE: String = "simple_webView_TOKEN_OBSERVE_STATE"
        const val PARAM_OBSERVE_TRANSACTION_EVENT = "simple_webView_OBSERVE_TRANSACTION_EVENT"
    }
}
