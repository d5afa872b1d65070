/*
 * Shows a web page inside an activity, with the URL supplied through newInstance. onCreate sets a
 * token cookie, then builds a toolbar in code and adds it to the root layout. A posted block then
 * places the web view below the toolbar and loads the page. The activity passes itself to the
 * JavaScript interface and keeps any event id that arrives through onPurchaseEventId. When the web
 * client's callback fires, the activity finishes and opens that order or event if an id was
 * stored.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.databinding.EventTicketsFragmentAddOnsViewBinding
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.loadPage

class RoktWebViewActivity : AppCompatActivity(), RoktEventCallback {

    companion object {
        private const val URL_EXTRA_KEY = "url_extra"

        /**
         * This is where the url extra is put, and the lazy url property relies on it being there.
         */
        fun newInstance(context: Context, url: String): Intent {
            return Intent(context, RoktWebViewActivity::class.java).apply {
                putExtra(URL_EXTRA_KEY, url)
            }
        }
    }

    /**
     * The extra is read on first access, which happens inside the posted block. If the extra is
     * missing, requireNotNull throws IllegalArgumentException.
     */
    val url: String by lazy {
        requireNotNull(intent.getStringExtra(URL_EXTRA_KEY))
    }
    private lateinit var binding: EventTicketsFragmentAddOnsViewBinding

    /**
     * Stays null until onPurchaseEventId runs. It is read only when the web client's callback
     * fires.
     */
    private var eventId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EventTicketsFragmentAddOnsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before loadPage so the cookie is already in the CookieManager when the first
        // request goes out.
        setupTokenCookie()

        val toolbar = Toolbar(this).apply {
            // A generated id is needed so the web view can be constrained to the toolbar's bottom.
            id = View.generateViewId()

            setBackgroundColor(TicketsSDKSingleton.clientColors.primary.toArgb())
            setNavigationIcon(R.drawable.tickets_ic_arrow_back)
            setNavigationOnClickListener {
                finish()
            }

            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only the top is constrained. The toolbar's width comes from MATCH_PARENT.
                topToTop = PARENT_ID
            }
        }

        binding.ticketsAddOnsRootView.addView(toolbar)

        // Runs after the toolbar has been added to the root view.
        binding.ticketsAddOnsRootView.post {

            // MATCH_CONSTRAINT on both axes lets the four constraints set the size: full width,
            // from the toolbar's bottom down to the parent's bottom.
            binding.ticketsAddOnsWebview.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                topToBottom = toolbar.id
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                bottomToBottom = PARENT_ID
            }

            binding.ticketsAddOnsWebview.apply {
                // The interface is added under the name "android" before loadPage, so the page can
                // call it as soon as it loads.
                addJavascriptInterface(RoktWebViewJSInterface(this@RoktWebViewActivity), "android")
            }.loadPage(
                url,
                RoktWebViewClient {
                    // Finishes first, then navigates only when a non-empty event id was reported.
                    // A null or empty id just closes the screen.
                    finish()
                    eventId?.takeIf { it.isNotEmpty() }?.let {
                        TicketsSDKSingleton.jumpToOrderOrEvent(applicationContext, it)
                    }
                }
            )
        }
    }

    private fun setupTokenCookie() {
        // Reads the token cookie for EventSource.HOST from TokenManager and writes it under
        // HOST_AM_DOMAIN_COOKIE into the app-wide CookieManager that the web view uses.
        val ssoToken = TokenManager.getInstance().getCookieByToken("SOTC", EventSource.HOST)
        CookieManager.getInstance().run {
            setCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, ssoToken)
        }
    }

    /**
     * Each call overwrites the previous value, so the last id reported before the callback fires
     * is the one used.
     */
    override fun onPurchaseEventId(eventId: String) {
        this.eventId = eventId
    }

}
