/*
 * Shows a web page inside a themed Compose scaffold with a back-arrow top bar, and reports a
 * result to whoever launched it. Callers build the launch Intent with newInstance, which stores
 * the URL that the lazy url property later reads. The custom WebViewClient lets http and https
 * links load in place and hands other links to an external app when one can open them. The back
 * arrow and the JavaScript bridge both set RESULT_OK with the should-update-tickets flag, and the
 * bridge also returns a toast message and finishes the activity.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.dranotix.tickets.newarchitecture.webview.WebViewData
import com.dranotix.tickets.newarchitecture.webview.WebViewScreen
import com.dranotix.tickets.newarchitecture.webview.closeScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

class InstallmentsWebViewActivity : AppCompatActivity() {

    /**
     * Read on first use, inside composition; an Intent missing the extra makes requireNotNull
     * throw IllegalArgumentException then, not at launch.
     */
    val url: String by lazy { requireNotNull(intent.getStringExtra(URL_EXTRA_KEY)) }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webViewClient = object : WebViewClient() {
            /**
             * Check if there is an app installed handling the url and open it if so.
             */
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url != null && URLUtil.isNetworkUrl(url)) return false

                // Any other URL (for example a custom app scheme) is opened externally only if
                // some activity resolves it; otherwise nothing happens.
                if (url != null && isAppInstalled(url)) {
                    openUrlInExternalApp(url)
                }
                // True is returned for every non-network URL, including null, so the WebView never
                // tries to load those schemes itself, even when no app handled them.
                return true
            }

            /**
             * Verify if there is an app installed handling the url.
             */
            private fun isAppInstalled(uri: String): Boolean {
                // Flags 0 means no extra match filtering; a non-null ResolveInfo means at least
                // one activity accepts ACTION_VIEW for this URI.
                return packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 0) != null
            }

            /**
             * Open the app handling the url
             */
            private fun openUrlInExternalApp(url: String) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }

        setContent {
            val controller = rememberNavController()
            TicketsSDKTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { Tickets() },
                            navigationIcon = {
                                IconButton(onClick = {
                                    controller.closeScreen(this) {
                                        // The flag is always true on the back-arrow path, whether
                                        // or not the page reported any change.
                                        this.setResult(
                                            Activity.RESULT_OK,
                                            Intent().putExtra(
                                                SHOULD_UPDATE_TICKETS_EXTRA_KEY,
                                                true
                                            )
                                        )
                                    }
                                }) {
                                    Icon(
                                        imageVector = Icons.Default.ArrowBack,
                                        contentDescription = ""
                                    )
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = TicketsSDKTheme.colors.primary,
                                titleContentColor = TicketsSDKTheme.colors.onPrimary,
                                navigationIconContentColor = TicketsSDKTheme.colors.onPrimary,
                                actionIconContentColor = TicketsSDKTheme.colors.onSecondary
                            )
                        )
                    },
                ) { paddingValues ->
                    val bridges = listOf(
                        InstallmentsWebViewJSInterface { shouldUpdateTickets, toastMessage ->
                            setResult(
                                Activity.RESULT_OK,
                                Intent()
                                    .putExtra(SHOULD_UPDATE_TICKETS_EXTRA_KEY, shouldUpdateTickets)
                                    .putExtra(TOAST_MESSAGE_EXTRA_KEY, toastMessage)
                            )
                            // setResult runs before finish so the caller receives the flag and
                            // toast message.
                            this.finish()
                        })
                    // The URL-scheme client and the bridge list built above are passed in
                    // together, so page navigation and JavaScript callbacks both go through this
                    // activity.
                    WebViewScreen(
                        webViewClient = webViewClient,
                        data = WebViewData.URL(url = url),
                        modifier = Modifier.padding(paddingValues),
                        javascriptInterfaces = bridges
                    )
                }

            }
        }
    }

    companion object {

        /**
         * Public so the launching screen can read the result extras with the same keys.
         */
        const val SHOULD_UPDATE_TICKETS_EXTRA_KEY = "should_update_tickets_extra_key"
        const val TOAST_MESSAGE_EXTRA_KEY = "toast_message_extra_key"
        /**
         * Private, so newInstance is the only way to supply the URL that the url property
         * requires.
         */
        private const val URL_EXTRA_KEY = "url_extra"

        /**
         * Only builds the Intent; the caller starts it, and must launch it for a result to get the
         * extras set here.
         */
        fun newInstance(context: Context, url: String): Intent {
            val intent = Intent(context, InstallmentsWebViewActivity::class.java)
            intent.putExtra(URL_EXTRA_KEY, url)
            return intent
        }

    }
}
