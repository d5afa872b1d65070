/*
 * Manages a Custom Tabs connection to one browser package and opens the Google account binding
 * page in it. bind connects through a CustomTabsService that holds this object as its callback.
 * onConnect and onDisconnect then keep or clear the client, and getSession builds one session from
 * that client on demand. openTab assembles the binding URL from the SDK configuration, the web
 * locale and the host environment, then launches it in a tab. unbind clears all connection state
 * so that a later bind can connect again.
 */
package com.dranotix.tickets.safetix

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.LocaleHelper
import org.koin.core.component.inject

class GoogleSignInClient: CustomTabsConnectionCallback, TicketsSdkKoinComponent {

    private lateinit var context: Context
    private var customTabsService: CustomTabsService? = null
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null

    /**
     * Used to pick the preprod start binding URL for the user's app identity.
     */
    private val appIdentityProvider : AppIdentityProvider by inject()

    fun bind(activity: Activity) {
        TMLog.i(LOG_TAG, "Binding to activity: ${activity.componentName}")
        // Only the application context is kept, so the connection is not tied to the activity that
        // asked for it; the context is updated even when already bound.
        context = activity.applicationContext
        if (customTabsService != null) {
            return
        }
        customTabsService = CustomTabsService(this)
        CustomTabsClient.bindCustomTabsService(context, PACKAGE_NAME, customTabsService as CustomTabsServiceConnection)
    }

    fun unbind(activity: Activity) {
        TMLog.i(LOG_TAG, "Unbinding from activity: ${activity.componentName}")
        // Without a prior bind there is no service, so the method returns before reading the
        // lateinit context.
        val service = customTabsService ?: return

        try {
            context.unbindService(service)
        } catch (e: IllegalArgumentException) {
            TMLog.w(LOG_TAG, "unbindService called on a service that was not registered", e)
        }

        customTabsClient = null
        customTabsSession = null
        customTabsService = null
    }

    override fun onConnect(client: CustomTabsClient) {
        TMLog.i(LOG_TAG, "Connecting to customTabsClient")
        this.customTabsClient = client

        // A flags value of 0 asks the browser to warm up with no options, so the first tab opens
        // faster.
        client.warmup(0L)
    }

    override fun onDisconnect() {
        TMLog.i(LOG_TAG, "Disconnecting from customTabsClient")
        customTabsClient = null
        customTabsSession = null
    }

    fun openTab(activity: Activity) {
        // Nothing happens when the SDK has no authentication or configuration.
        TicketsSDKSingleton.getTMAuthentication()?.configuration?.let { configuration ->
            var url = configuration.googleStartBindingURL
            val market = configuration.googleStartBindingMarket
            val locale = LocaleHelper.getLocaleForWeb(activity.applicationContext)
            val configManager = ConfigManager.getInstance()

            //On the US host in preprod, use the market-specific preprod binding page
            if (TicketsSDKSingleton.hostEnvironment == TicketsSDKSingleton.HostEnvironment.US
                && TmxGlobalConstants.environment == TicketsSDKSingleton.SDKEnvironment.Preprod) {
                // The checks run in order, so a Canada config wins over US, and the configured URL
                // stays when none match.
                if (configManager.isCanada) url = "https://binding-ca.preprod.example/start-google-binding"
                else if (configManager.isUS) url = "https://binding-us.preprod.example/start-google-binding"
                else if (appIdentityProvider.isLnApp()) url = "https://binding-ln.preprod.example/start-google-binding"
            }

            url = "$url?locale=$locale" +
                    "&market=$market&client_platform=android&appview_version=6" +
                    "&psdk_version=3.18.1"

            // For example, locale "fr-us" still adds lang=fr-ca, while "en-us" adds nothing.
            if("fr-ca".equals(locale, ignoreCase = true) || "fr-us".equals(locale, ignoreCase = true))
                url += "&lang=fr-ca"

            val intent = CustomTabsIntent.Builder(getSession()).build()
            try {
                val uri: Uri = Uri.parse(url)
                // Pinning the package means a device without that browser throws, which the catch
                // reports in a toast instead of crashing.
                intent.intent.setPackage(PACKAGE_NAME)
                intent.launchUrl(activity, uri)
            } catch (e: Exception) {
                TMLog.e(LOG_TAG, e.toString())
                Toast.makeText(activity, e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun getSession(): CustomTabsSession? {
        // With no connected client the tab opens without a session; otherwise one session is made
        // and reused until a disconnect or unbind clears it.
        if (customTabsClient == null) {
            customTabsSession = null
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient?.newSession(CustomTabsEventMonitor())
        }
        return customTabsSession
    }

    companion object {
        private const val LOG_TAG = "GoogleSignInClient"
        private const val PACKAGE_NAME = "com.android.chrome"
    }
}
